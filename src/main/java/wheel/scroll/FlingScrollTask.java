/*
 * Timer task that moves the wheel a tenth of the remaining offset per tick, so the whole offset is
 * covered in shrinking steps. Each tick sends 1000 for a redraw; once the offset is used up or a
 * non-looping wheel reaches an end, it calls cancelFuture and sends 3000.
 */
package wheel.scroll;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class FlingScrollTask extends TimerTask {
    public final WheelView wheelView;
    public int initialVelocity;
    public int velocity;
    public int scrollStep;

    public FlingScrollTask(WheelView wheelView, int velocity) {
        this.wheelView = wheelView;
        this.initialVelocity = velocity;
        this.velocity = Integer.MAX_VALUE;
        this.scrollStep = 0;
    }

    @Override
    public final void run() {
        // Integer.MAX_VALUE marks the first run, when the starting value is copied in.
        if (this.velocity == Integer.MAX_VALUE) {
            this.velocity = this.initialVelocity;
        }

        this.scrollStep = (int) ((float) this.velocity * 0.1f);
        // Below 10 the tenth truncates to 0, so a step of 1 in the value's direction keeps it
        // shrinking. Starting at 5, the value goes 4, 3, 2, 1, and the task stops after moving 4.
        if (this.scrollStep == 0) {
            if (this.velocity < 0) {
                this.scrollStep = -1;
            } else {
                this.scrollStep = 1;
            }
        }

        if (Math.abs(this.velocity) <= 1) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }

        this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() + this.scrollStep);
        if (!this.wheelView.isLoop()) {
            float itemHeight = this.wheelView.getItemHeight();
            float topLimitation = -this.wheelView.getInitPosition() * itemHeight;
            // The limits run from the first to the last item relative to initPosition: height 40,
            // initPosition 2 and 5 items give -80 to 80. Reaching either limit undoes the step and
            // stops.
            float bottomLimitation = (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;
            if (this.wheelView.getTotalScrollY() <= topLimitation || this.wheelView.getTotalScrollY() >= bottomLimitation) {
                this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - this.scrollStep);
                this.wheelView.cancelFuture();
                this.wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }

        this.wheelView.getHandler().sendEmptyMessage(1000);
        this.velocity = this.velocity - this.scrollStep;
    }
}

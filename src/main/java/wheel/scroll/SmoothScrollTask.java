/*
 * Timer task that scrolls the wheel by a decaying velocity. Each tick subtracts a hundredth of the
 * velocity from totalScrollY, sends 1000 for a redraw and cuts 20 off the velocity's magnitude.
 * Once the magnitude is 20 or less, it calls cancelFuture and sends 2000.
 */
package wheel.scroll;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class SmoothScrollTask extends TimerTask {
    public final WheelView wheelView;
    public final float velocity;
    public float currentVelocity;

    public SmoothScrollTask(WheelView wheelView, float velocity) {
        this.wheelView = wheelView;
        this.velocity = velocity;
        // Sentinel: the starting velocity has not been clamped yet
        this.currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (this.currentVelocity == Integer.MAX_VALUE) {
            // The starting speed is clamped to ±2000, so one step moves at most 20, and a speed of
            // 2000 decays to 20 after 99 ticks.
            if (Math.abs(this.velocity) > 2000.0f) {
                this.currentVelocity = this.velocity > 0.0f ? 2000.0f : -2000.0f;
            } else {
                this.currentVelocity = this.velocity;
            }
        }

        if (Math.abs(this.currentVelocity) >= 0.0f && Math.abs(this.currentVelocity) <= 20.0f) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }

        int n = (int) (this.currentVelocity / 100.0f);
        this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - n);
        if (!this.wheelView.isLoop()) {
            float itemHeight = this.wheelView.getItemHeight();
            float topLimitation = -this.wheelView.getInitPosition() * itemHeight;
            float bottomLimitation = (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;
            // If this step moved toward an end and the wheel is now within a quarter item of it,
            // the limit becomes the position before the step. The check below then puts the wheel
            // back there and sets the speed to ±40, which the decay cuts to ±20, so the next tick
            // stops.
            if (this.wheelView.getTotalScrollY() - itemHeight * 0.25 < topLimitation) {
                topLimitation = this.wheelView.getTotalScrollY() + (float) n;
            } else if (this.wheelView.getTotalScrollY() + itemHeight * 0.25 > bottomLimitation) {
                bottomLimitation = this.wheelView.getTotalScrollY() + (float) n;
            }

            if (this.wheelView.getTotalScrollY() <= topLimitation) {
                this.currentVelocity = 40.0f;
                this.wheelView.setTotalScrollY((int) topLimitation);
            } else if (this.wheelView.getTotalScrollY() >= bottomLimitation) {
                this.wheelView.setTotalScrollY((int) bottomLimitation);
                this.currentVelocity = -40.0f;
            }
        }

        if (this.currentVelocity < 0.0f) {
            this.currentVelocity += 20.0f;
        } else {
            this.currentVelocity -= 20.0f;
        }

        this.wheelView.getHandler().sendEmptyMessage(1000);
    }
}

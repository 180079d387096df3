/*
 * Draws a filled circle at the top centre of its bounds. It can also draw a background band two
 * radii tall behind one half: the right half for a start marker, the left half otherwise. The
 * radius is set only in onBoundsChange, so bounds must be assigned before draw gives a visible
 * result. showBg switches the band on or off and triggers a redraw.
 */
package com.beldarex.service.module.calendar.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.beldarex.hotel.utils.HotelUtils;

/**
 * 颜色圆圈标志
 */
public class ColorCircleDrawable extends Drawable {

    /** 圆圈 */
    private final Paint mPaint;

    /** 背景 */
    private final Paint mBgPaint;

    /**
     * Zero until onBoundsChange runs; draw uses it for both the circle size and the band height.
     */
    private int mRadius = 0;

    private boolean isShowBg = true;

    private final boolean isStart;

    public ColorCircleDrawable(int color, int bgColor, boolean isStart) {
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mPaint.setColor(color);
        this.mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mBgPaint.setColor(bgColor);
        this.isStart = isStart;
    }

    @Override
    public void draw(Canvas canvas) {

        Rect bounds = getBounds();

        if (isShowBg) {
            if (isStart) {
                // A start marker's background runs from the midpoint to the right edge. The
                // midpoint is the horizontal centre of the bounds, where the circle is drawn.
                canvas.drawRect(bounds.centerX(), bounds.top, bounds.right, bounds.top + 2 * mRadius, mBgPaint);
            } else {
                // Non-start markers fill from the left edge to the midpoint instead, so the band
                // sits on the opposite side.
                canvas.drawRect(bounds.left, bounds.top, bounds.centerX(), bounds.top + 2 * mRadius, mBgPaint);
            }
        }

        // The centre is one radius below the top, so the circle spans bounds.top to bounds.top + 2
        // * mRadius, exactly the band's height.
        canvas.drawCircle(bounds.centerX(), bounds.top + mRadius, mRadius, mPaint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Ignores the new bounds size: the radius is always 16 sp in pixels, so the circle is 32
        // sp across whatever the bounds.
        mRadius = (int) HotelUtils.spToPixels(16);

    }

    @Override
    public void setAlpha(int alpha) {
        // Only the circle paint takes alpha and colour filters; the background band keeps its own
        // paint settings.
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    public void showBg(boolean isShowBg) {
        this.isShowBg = isShowBg;
        // Redraws so that turning the band on or off shows at once.
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

/*
 * Paints one solid colour across the full width of its bounds but only the middle three quarters
 * of their height. The alpha and colour filter both go to the same paint.
 */
package com.beldarex.service.module.calendar.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Background of the days between the two selected days: a band of one colour across the middle
 * of the cell.
 */
public class MiddleBgDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MiddleBgDrawable(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // An eighth of the height is trimmed from the top and from the bottom, so an 80 px tall
        // cell gets a band from 10 to 70.
        int inset = bounds.height() / 8;
        canvas.drawRect(bounds.left, bounds.top + inset, bounds.right, bounds.bottom - inset, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the trimmed edges are left uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}

/*
 * Paints an overlay that fills the view with bgColor and then cuts a rounded rectangle out of it,
 * so only the four corners stay colored. Drawing happens in an offscreen bitmap that is cached
 * through a soft reference and reused while the view size is unchanged.
 */
package com.te.advertisement.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.SoftReference;

/**
 * <p/>
 * Description : 遮挡层，四个角可设置半径的圆角
 */
public class CornerCoverView extends View {
    /**
     * Corner radius in pixels, used for both axes; with 0 the cut-out is a plain rectangle, so the
     * whole overlay becomes transparent.
     */
    public int radius;
    public int bgColor = 0;
    public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// bitmap画笔
    /**
     * The bitmap can be reclaimed under memory pressure; draw then creates a new one.
     */
    public SoftReference<Bitmap> sr;
    public CornerCoverView(Context context) {
        super(context);
    }

    public CornerCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = sr == null ? null : sr.get();
        if (bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() == getWidth() && bitmap.getHeight() == getHeight()) {
            // A reused bitmap still holds the last frame, so it is cleared first.
            bitmap.eraseColor(Color.TRANSPARENT);
        } else {
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            sr = new SoftReference<>(bitmap);
        }
        Canvas cvs = new Canvas(bitmap);

        bitmapPaint.setColor(bgColor);
        cvs.drawRect(new RectF(0, 0, getWidth(), getHeight()), bitmapPaint);
        bitmapPaint.setColor(0xff00ff00);
        // DST_OUT clears the bitmap wherever the opaque paint lands, so the green itself never
        // shows.
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        cvs.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, bitmapPaint);
        // Reset so the final draw onto the view's canvas composites normally.
        bitmapPaint.setXfermode(null);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }

    /**
     * Takes effect on the next draw; no redraw is requested here.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}

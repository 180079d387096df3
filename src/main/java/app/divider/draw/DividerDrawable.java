/*
 * Wraps another Drawable and forwards drawing, intrinsic size, opacity, alpha and color filter to
 * it unchanged. Only setBounds differs: when a DividerBounds is present, it first rewrites the
 * requested edges, and the wrapped drawable receives the rewritten rectangle.
 */
package app.divider.draw;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.qualerel.widget.divider.DividerBounds;

public class DividerDrawable extends Drawable {
    public Drawable drawable;
    public DividerBounds bounds;
    public Rect cachedBounds;

    public DividerDrawable(Drawable drawable,
                           DividerBounds bounds) {
        this.drawable = drawable;
        this.bounds = bounds;
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Without a DividerBounds, the requested edges pass straight through to the wrapped
        // drawable.
        if (bounds != null) {
            // The Rect is allocated once and then reused on every later bounds change.
            if (cachedBounds == null) {
                cachedBounds = new Rect();
            }
            // The returned Rect is kept because it may be a different object from the one passed
            // in, and its four edges replace the requested ones.
            cachedBounds = bounds.getBounds(cachedBounds, left, top, right, bottom);
            left = cachedBounds.left;
            top = cachedBounds.top;
            right = cachedBounds.right;
            bottom = cachedBounds.bottom;
        }
        drawable.setBounds(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }
}

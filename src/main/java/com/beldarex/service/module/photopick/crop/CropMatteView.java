/*
 * Paints a matte over the whole view except a crop shape, then outlines that shape. Subclasses
 * supply the shape twice: lockCropRegion adds it to the matte path, and drawCropBorder strokes it.
 * Each draw copies the crop region given to setCropRegionSize into a float rectangle, rebuilds the
 * path from scratch and fills it, so that region must be set before the first draw.
 */
package com.beldarex.service.module.photopick.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 裁剪蒙版View
 */
public abstract class CropMatteView extends View {

    /**
     * Stroke paint for the outline; the border width and color setters change it and redraw.
     */
    private Paint mRegionPaint;
    private Paint mMattePaint;
    private Path mMattePath;

    private RectF mCropRectF;
    private Rect mCropRegionSize;

    /**
     * View size refreshed at the start of every draw, for subclasses to read.
     */
    protected int width;
    protected int height;

    public CropMatteView(Context context) {
        this(context, null);
    }

    public CropMatteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropMatteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mRegionPaint = new Paint();
        mMattePaint = new Paint();

        mRegionPaint.setAntiAlias(true);
        mRegionPaint.setStyle(Paint.Style.STROKE);

        mMattePaint.setAntiAlias(true);
        mMattePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mMattePath = new Path();

        mCropRectF = new RectF();
    }

    public float getCropRegionBorderWidth() {
        return mRegionPaint.getStrokeWidth();
    }

    public void setCropRegionBorderWidth(float width) {
        mRegionPaint.setStrokeWidth(width);
        invalidate();
    }

    public int getCropRegionBorderColor() {
        return mRegionPaint.getColor();
    }

    public void setCropRegionBorderColor(int color) {
        mRegionPaint.setColor(color);
        invalidate();
    }

    public int getMatteColor() {
        return mMattePaint.getColor();
    }

    public void setMatteColor(int color) {
        mMattePaint.setColor(color);
        invalidate();
    }

    public Rect getCropRegionSize() {
        return mCropRegionSize;
    }

    public void setCropRegionSize(Rect cropRegionSize) {

        this.mCropRegionSize = cropRegionSize;

        invalidate();

    }

    public RectF getCropRegionRectF() {
        return mCropRectF;
    }

    /**
     * Returns the live path, which is rebuilt on every draw.
     */
    public Path getMattePath() {
        return mMattePath;
    }

    protected abstract void lockCropRegion(Path target, RectF region);

    protected abstract void drawCropBorder(Canvas canvas, Paint paint, RectF region);

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        width = getWidth();
        height = getHeight();

        resolveCropRect();

        // Reset so that shapes from the previous draw don't accumulate.
        mMattePath.reset();

        // the crop shape and the full view rectangle are wound in opposite directions,
        // so the filled matte leaves the crop region uncovered
        lockCropRegion(mMattePath, mCropRectF);

        // The frame is traced clockwise on screen, where y grows downward; under the path's
        // default non-zero winding fill, it cancels a counter-clockwise crop shape.
        mMattePath.moveTo(0, 0);
        mMattePath.lineTo(width, 0);
        mMattePath.lineTo(width, height);
        mMattePath.lineTo(0, height);
        canvas.drawPath(mMattePath, mMattePaint);

        // Drawn after the matte so the border stays visible on top of it.
        drawCropBorder(canvas, mRegionPaint, mCropRectF);

    }

    private void resolveCropRect() {
        mCropRectF.set(mCropRegionSize);
    }

}

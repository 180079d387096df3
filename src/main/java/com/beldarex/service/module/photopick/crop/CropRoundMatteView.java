/*
 * Supplies a circular crop shape, the largest circle centered in the crop region, used both as the
 * matte hole and as the stroked outline.
 */
package com.beldarex.service.module.photopick.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆形裁剪蒙版
 */
public class CropRoundMatteView extends CropMatteView {

    public CropRoundMatteView(Context context) {
        super(context);
    }

    public CropRoundMatteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropRoundMatteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void lockCropRegion(Path target, RectF region) {

        // Reads the integer crop region rather than the passed rectangle; during a draw both hold
        // the same values.
        Rect cropRegionSize = getCropRegionSize();

        // The center uses integer division, so an odd sum drops half a pixel.
        target.addCircle((cropRegionSize.left + cropRegionSize.right) / 2, (cropRegionSize.top + cropRegionSize.bottom) / 2, radius(), Path.Direction.CCW);
    }

    @Override
    protected void drawCropBorder(Canvas canvas, Paint paint, RectF region) {

        Rect cropRegionSize = getCropRegionSize();

        canvas.drawCircle((cropRegionSize.left + cropRegionSize.right) / 2, (cropRegionSize.top + cropRegionSize.bottom) / 2, radius(), paint);

    }

    private float radius() {

        Rect cropRegionSize = getCropRegionSize();

        int width = cropRegionSize.right - cropRegionSize.left;
        int height = cropRegionSize.bottom - cropRegionSize.top;

        // Half the shorter side, so the circle is inscribed; the division is integer before
        // widening to float, so a 601x400 region gives 200.
        return Math.min(width, height) / 2;

    }

}

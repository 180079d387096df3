/*
 * Supplies a rectangular crop shape: the crop region itself serves as both the matte hole and the
 * outline.
 */
package com.beldarex.service.module.photopick.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 矩形裁剪蒙版
 */
public class CropRectangleMatteView extends CropMatteView {

    public CropRectangleMatteView(Context context) {
        super(context);
    }

    public CropRectangleMatteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropRectangleMatteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void lockCropRegion(Path target, RectF region) {
        // Counter-clockwise winding runs opposite the clockwise view frame, which is what keeps
        // this rectangle out of the matte fill.
        target.addRect(region, Path.Direction.CCW);
    }

    @Override
    protected void drawCropBorder(Canvas canvas, Paint paint, RectF region) {
        canvas.drawRect(region, paint);
    }

}

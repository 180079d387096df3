/*
 * Supplies a five-pointed star crop shape, inscribed in the largest square centered in the crop
 * region, used for both the matte hole and the outline. One helper traces the star's ten vertices
 * into a path, alternating outer and inner points. It starts at the top and goes down the left
 * side first, the counter-clockwise order the matte needs.
 */
package com.beldarex.service.module.photopick.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 五角星裁剪蒙版
 */
public class CropStarMatteView extends CropMatteView {

    public CropStarMatteView(Context context) {
        super(context);
    }

    public CropStarMatteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropStarMatteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void lockCropRegion(Path target, RectF region) {
        lineStarPath(target, region);
    }

    @Override
    protected void drawCropBorder(Canvas canvas, Paint paint, RectF region) {
        // A fresh path per draw keeps the border separate from the matte path.
        Path path = new Path();
        lineStarPath(path, region);
        canvas.drawPath(path, paint);
    }

    /**
     * Offsets are measured upward from the center, so each y is subtracted from cy. With radius
     * 100: shoulderY is about 30.9, innerTopX 22.5, innerRadius 38.2, outerSideX 95.1,
     * outerBottomX 58.8 and outerBottomY -80.9.
     */
    private Path lineStarPath(Path path, RectF region) {

        float cx = (region.right + region.left) / 2;
        float cy = (region.top + region.bottom) / 2;

        float radius = Math.min(region.right - region.left, region.bottom - region.top) / 2;

        // Only the square's top is used, as the y of the top point.
        RectF regionStar = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        // StartLocation: top outer point
        path.moveTo(cx, regionStar.top);

        // height of the upper outer points above the center
        double shoulderY = radius * Math.sin(Math.PI / 10);
        // horizontal offset of the upper inner points
        double innerTopX = Math.tan(Math.PI / 5) * shoulderY;

        // upper inner point, left
        path.lineTo(cx + ((Double) (-innerTopX)).floatValue(), cy - ((Double) shoulderY).floatValue());

        double outerSideX = radius * Math.cos(Math.PI / 10);
        // The upper inner points lie on the line through the two upper outer points, so their
        // distance from the center, about 0.382 of the radius, serves as the radius of every inner
        // point.
        double innerRadius = Math.sqrt(innerTopX * innerTopX + shoulderY * shoulderY);

        // outer point, left
        path.lineTo(cx + ((Double) (-outerSideX)).floatValue(), cy - ((Double) shoulderY).floatValue());

        // The lower left inner point sits on the inner circle, 18 degrees below horizontal.
        double innerSideX = innerRadius * Math.cos(-Math.PI / 10);
        double innerSideY = innerRadius * Math.sin(-Math.PI / 10);

        // lower inner point, left
        path.lineTo(cx + ((Double) (-innerSideX)).floatValue(), cy - ((Double) innerSideY).floatValue());

        double outerBottomX = radius * Math.sin(Math.PI / 5);
        // Negative, so subtracting it from cy places the bottom outer points below the center.
        double outerBottomY = -radius * Math.cos(Math.PI / 5);

        // bottom outer point, left
        path.lineTo(cx + ((Double) (-outerBottomX)).floatValue(), cy - ((Double) outerBottomY).floatValue());

        // bottom inner point
        path.lineTo(cx, cy - ((Double) (-innerRadius)).floatValue());

        // mirrored points on the right side
        path.lineTo(cx + ((Double) outerBottomX).floatValue(), cy - ((Double) outerBottomY).floatValue());
        path.lineTo(cx + ((Double) innerSideX).floatValue(), cy - ((Double) innerSideY).floatValue());
        path.lineTo(cx + ((Double) outerSideX).floatValue(), cy - ((Double) shoulderY).floatValue());
        path.lineTo(cx + ((Double) innerTopX).floatValue(), cy - ((Double) shoulderY).floatValue());
        // Ending on the starting point closes the stroked outline, since the path is never
        // explicitly closed.
        path.lineTo(cx, regionStar.top);

        return path;

    }

}

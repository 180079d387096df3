/*
 * Draws and locks a heart-shaped crop area inside the crop region rectangle. Both methods use the
 * same origin, the region's horizontal centre at one quarter of its height from the top. Both
 * trace the same two curves, stepping x one pixel at a time across the region width.
 * drawCropBorder strokes the curves as short line segments, and lockCropRegion joins them into one
 * path: lower curve left to right, then upper lobes right to left.
 */
package com.beldarex.service.module.photopick.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 心形裁切的Matte项目实现
 * 方式：区域主要靠画
 */

public class CropHeartMatteView extends CropMatteView {

    public CropHeartMatteView(Context context) {
        super(context);
    }

    public CropHeartMatteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropHeartMatteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 画心型，居中，上半圆；左右平分，半径是总宽度的四分之一；下半部分为曲线
     * <p>
     * 随参数影响的方式是缩放 左右scale--width;
     * Y轴使用的方式是 上下颠覆
     */
    @Override
    protected void drawCropBorder(Canvas canvas, Paint paint, RectF cropRegion) {
        float cropRegionWidth = cropRegion.right - cropRegion.left;
        // 全局平移，中心点 (0,0)
        float xTranslateDistance = (cropRegion.right + cropRegion.left) / 2;
        // With a 400×400 region at top 0 the origin sits at y 100; the lobes rise w/4 to y 0 and
        // the point reaches 3w/4 down to y 400, so the heart fills a square region exactly.
        float yTranslateDistance = (cropRegion.top * 3 / 4 + cropRegion.bottom / 4);

        float sourceXDistance = -cropRegionWidth;
        float sourceXAxisOffset = sourceXDistance / 2;
        // 上半圆 r = 1/4 * cropRegionWidth
        float previousX = 0;
        float previousY = 0;
        for (float x1 = sourceXAxisOffset; x1 <= cropRegionWidth / 2; x1++) {
            float x_yOffset = (4 * x1) / cropRegionWidth;
            float y_xOffset = sourceXDistance / 4;
            // Two half circles of radius w/4 centred at x = ±w/4; the negative factor places them
            // above the origin, since canvas y grows downward. At x = 0 and ±w/2 the height is 0.
            float y1 = (float) (y_xOffset * Math.sqrt(1 - (Math.abs(x_yOffset) - 1) * (Math.abs(x_yOffset) - 1)));
            if (x1 == sourceXAxisOffset) {
                canvas.drawPoint(x1 + xTranslateDistance, y1 + yTranslateDistance, paint);
            } else {
                canvas.drawLine(previousX + xTranslateDistance, previousY + yTranslateDistance, x1 + xTranslateDistance, y1 + yTranslateDistance, paint);
            }
            previousX = x1;
            previousY = y1;
        }

        // 下半部分
        for (float x2 = sourceXAxisOffset; x2 <= cropRegionWidth / 2; x2++) {
            float y_xOffset2 = cropRegionWidth * 3 / 4;
            // Lower curve: 3w/4 below the origin at x = 0, falling to 0 at x = ±w/2, where it
            // meets the lobe ends.
            float y2 = (float) (y_xOffset2 * Math.sqrt(1 - Math.sqrt(Math.abs((4 * x2) / cropRegionWidth) / 2)));

            // The first sample starts with a point, so no line is drawn from where the upper curve
            // ended.
            if (x2 == sourceXAxisOffset) {
                canvas.drawPoint(x2 + xTranslateDistance, y2 + yTranslateDistance, paint);
            } else {
                canvas.drawLine(previousX + xTranslateDistance, previousY + yTranslateDistance, x2 + xTranslateDistance, y2 + yTranslateDistance, paint);
            }
            previousX = x2;
            previousY = y2;
        }
    }

    @Override
    protected void lockCropRegion(Path mattePath, RectF cropRegion) {
        float cropRegionWidth = cropRegion.right - cropRegion.left;
        // 全局平移，中心点 (0,0)
        float xTranslateDistance = (cropRegion.right + cropRegion.left) / 2;
        float yTranslateDistance = (cropRegion.top * 3 / 4 + cropRegion.bottom / 4);

        float sourceXDistance = -cropRegionWidth;
        float sourceXAxisOffset = sourceXDistance / 2;

        // 下半部分，从左向右
        for (float x2 = sourceXAxisOffset; x2 <= cropRegionWidth / 2; x2++) {
            float y_xOffset2 = cropRegionWidth * 3 / 4;
            float y2 = (float) (y_xOffset2 * Math.sqrt(1 - Math.sqrt(Math.abs((4 * x2) / cropRegionWidth) / 2)));

            if (x2 == sourceXAxisOffset) {
                mattePath.moveTo(x2 + xTranslateDistance, y2 + yTranslateDistance);
            }
            mattePath.lineTo(x2 + xTranslateDistance, y2 + yTranslateDistance);
        }

        // 上半圆，从右向左闭合路径
        for (float x3 = cropRegionWidth / 2; x3 >= sourceXAxisOffset; x3--) {
            float x_yOffset3 = (4 * x3) / cropRegionWidth;
            float y_xOffset3 = sourceXDistance / 4;
            float y3 = (float) (y_xOffset3 * Math.sqrt(1 - (Math.abs(x_yOffset3) - 1) * (Math.abs(x_yOffset3) - 1)));

            mattePath.lineTo(x3 + xTranslateDistance, y3 + yTranslateDistance);
        }
    }
}

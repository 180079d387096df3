/*
 * Computes the matrix that maps a viewBox rectangle onto a target rectangle. The scale comes from
 * meetOrSlice and align, and the offset aligns the two boxes at their left/top edges, their
 * centres or their right/bottom edges. It reads only its arguments and uses no node state.
 */
package app.svg.text;

import android.graphics.Matrix;
import android.graphics.RectF;

public class ViewBoxHelper extends RenderableNode {
    public static Matrix computeViewBoxMatrix(RectF viewBox, RectF viewBoxRect, String align,
        int meetOrSlice, boolean invert) {
        // viewBox 坐标系 左上角坐标
        float minX = viewBox.left;

        float minY = viewBox.top;

        // viewBox 宽高
        float vbWidth = viewBox.width();

        float vbHeight = viewBox.height();

        // viewBoxRect 坐标系 左上角坐标
        float eMinX = viewBoxRect.left;

        float eMinY = viewBoxRect.top;

        // viewBoxRect 宽高
        float eViewWidth = viewBoxRect.width();

        float eViewHeight = viewBoxRect.height();

        // scaleX 缩放比例
        float scaleX = eViewWidth / vbWidth;

        // scaleY 缩放比例
        float scaleY = eViewHeight / vbHeight;

        // The starting translation lines up the two top-left corners. A zero-width or zero-height
        // viewBox makes the scales above non-finite.
        float translateX = minX - eMinX;

        float translateY = minY - eMinY;

        // 两个坐标系 以左上角开始对齐

        if (2 == meetOrSlice) {
            // Mode 2 always takes the smaller scale and centres on both axes, whatever align says.
            // Both branches below come down to shifting by half of (target size / scale − viewBox
            // size).
            scaleX = Math.min(scaleX, scaleY);

            // Whether enlarging or shrinking, the centering offset is measured in viewBox units.
            if (scaleX > 1) {
                // 如果放大
                // 不考虑缩放下 另一个坐标系 的大小

                float vbWidthE = eViewWidth / scaleX;

                float vbWidthDiff = vbWidthE - vbWidth;

                translateX -= vbWidthDiff / 2;  // X 坐标 居中展示

                float vbHeightE = eViewHeight / scaleX;

                float vbHeightDiff = vbHeightE - vbHeight;

                translateY -= vbHeightDiff / 2;  // Y 坐标 居中展示

                scaleY = scaleX;
            } else {
                // 如果缩小
                float vbWidthDiff = (eViewWidth - vbWidth * scaleX) / scaleX;

                translateX -= vbWidthDiff / 2;  // X 坐标 居中展示

                float newVbHeight = vbHeight * scaleX;

                float vbHeightDiff = (eViewHeight - newVbHeight) / scaleX;

                translateY -= vbHeightDiff / 2;  // Y 坐标 居中展示

                scaleY = scaleX;
            }
        } else {
            // When align is "none", modes 0 and 1 keep the two scales separate, so the content
            // stretches to fill the target. align must not be null here.
            if (!align.equals("none") &&  0 == meetOrSlice) {// meet
                scaleX = Math.min(scaleX, scaleY);
                scaleY = scaleX;
            } else if (!align.equals("none") && 1 == meetOrSlice) {  // slice
                scaleX = Math.max(scaleX, scaleY);
                scaleY = scaleX;
            }

            // Example for xMidYMid meet: a 100x50 viewBox into a 200x200 target gives scales 2 and
            // 4, and meet picks 2. The width shift is 200/2 − 100 = 0 and the height shift is
            // (200/2 − 50)/2 = 25, so y 0..50 lands on 50..150.
            if (align.contains("xMid")) {  // 中间对齐
                float vbWidthE = eViewWidth / scaleX;

                float vbWidthDiff = vbWidthE - vbWidth;

                translateX -= vbWidthDiff / 2;  // X 坐标 居中展示
            }

            if (align.contains("xMax")) {  //  右对齐
                float vbWidthE = eViewWidth / scaleX;

                float vbWidthDiff = vbWidthE - vbWidth;

                translateX -= vbWidthDiff;  // X 坐标 右对齐
            }

            // Matching is case-sensitive, so only a capital-Y YMid or YMax, as in xMidYMid, is
            // recognised.
            if (align.contains("YMid")) {  // 中间对齐
                float newVbHeight = eViewHeight / scaleY;

                float vbHeightDiff = newVbHeight - vbHeight;

                translateY -= vbHeightDiff / 2;  // Y 坐标 居中展示
            }

            if (align.contains("YMax")) {  // 下边对齐
                float newVbHeight = eViewHeight / scaleY;

                translateY -= newVbHeight - vbHeight;  // Y 坐标 下侧对齐
            }
        }

        Matrix matrix = new Matrix();

        float translateFactorX = invert ? scaleX : 1;

        float translateFactorY = invert ? scaleY : 1;

        // 先平移，后缩放；invert 时平移量乘以缩放比例
        matrix.postTranslate(translateFactorX * -translateX, translateFactorY * -translateY);

        // The translation is applied before the scale, so a point maps to scale × (p − translate).
        // With invert, the translation is first multiplied by the scale.
        matrix.postScale(scaleX, scaleY);

        return matrix;
    }
}

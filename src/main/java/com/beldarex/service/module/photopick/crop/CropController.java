/*
 * Turns the region marked by a CropMatteView into a Bitmap cut from what the ImageView currently
 * displays. rectCrop renders the view through BitmapUtils and cuts the plain rectangle. realCrop
 * draws the view onto a canvas, clears the matte path to transparent, then cuts the rectangle,
 * clamped at the right and bottom edges. Both scale the result through
 * BitmapUtils.adjustBitmapSize only when both limits differ from -1.
 */
package com.beldarex.service.module.photopick.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.ImageView;

import com.qualerel.utils.ui.BitmapUtils;

/**
 * 裁切控制器，剪切相应区域，返回Bitmap；
 */

public class CropController {

    private ImageView mImageView;
    private CropMatteView mMatteView;

    public CropController(CropImageView imageView, CropMatteView matteView) {
        this.mImageView = imageView;
        this.mMatteView = matteView;
    }
    /**
     * 裁切规定的矩形区域
     * @param config 裁切bitmap仍要的格式
     * @return 裁切的区域，bitmap
     */
    public Bitmap rectCrop(Bitmap.Config config) {
        // -1 for both limits means the cut is returned at its own size.
        return rectCrop(config, -1, -1);
    }

    /**
     * 裁切规定的矩形区域
     * @param config 裁切bitmap仍要的格式
     * @param permitWidth 最大允许大小
     * @param permitHeight 最大允许大小
     * @return 裁切的区域，bitmap
     */
    public Bitmap rectCrop(Bitmap.Config config, int permitWidth, int permitHeight) {
        Bitmap originBitmap = BitmapUtils.decodeBitmapFromView(mImageView, config);
        // 1、获取裁剪的区域
        RectF rectCropRegion = mMatteView.getCropRegionRectF();
        // Coordinates are truncated to int and not clamped, so the region must lie inside the
        // rendered bitmap or createBitmap throws IllegalArgumentException.
        Bitmap rectBitmap = Bitmap.createBitmap(originBitmap,
                (int) rectCropRegion.left, (int) rectCropRegion.top,
                (int) (rectCropRegion.right - rectCropRegion.left),
                (int) (rectCropRegion.bottom - rectCropRegion.top));
        // A single -1 is enough to skip scaling; limits (800, -1) return the unscaled cut.
        if (permitWidth == -1 || permitHeight == -1) {
            return rectBitmap;
        }
        return BitmapUtils.adjustBitmapSize(rectBitmap, permitWidth, permitHeight);
    }

    public Bitmap realCrop(Bitmap.Config config) {
        return realCrop(config, -1, -1);
    }

    /**
     * @param permitWidth 最大允许大小
     * @param permitHeight 最大允许大小
     * @return 裁切的区域，bitmap
     */
    public Bitmap realCrop(Bitmap.Config config, int permitWidth, int permitHeight) throws IllegalArgumentException {
        // step1  -- bitmap，绘制
        // 1.1 生成原始的bitmap，原始大小
        Bitmap sourceBitmap = Bitmap.createBitmap(mImageView.getWidth(), mImageView.getHeight(), config);
        Canvas sourceCanvas = new Canvas(sourceBitmap);
        mImageView.draw(sourceCanvas);
        // 1.2 生成mask
        // 画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // CLEAR turns every pixel the path covers fully transparent; anti-aliasing softens that
        // edge.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // 用mask路径清除对应区域
        Path mattePath = mMatteView.getMattePath();
        sourceCanvas.drawPath(mattePath, paint);

        // step2 实际的裁剪区域，超出bitmap的部分被截掉
        RectF cropRegion = mMatteView.getCropRegionRectF();
        int tempLeft = (int) cropRegion.left;
        int tempTop = (int) cropRegion.top;
        int tempWidth = (int) (cropRegion.right - cropRegion.left);
        int tempHeight = (int) (cropRegion.bottom - cropRegion.top);
        // Width and height shrink to fit: with a 1000 px wide bitmap, left 900 and width 200,
        // 900+200 exceeds 1000, so the width becomes 100. Left and top are used as given.
        Bitmap realCropBitmap = Bitmap.createBitmap(sourceBitmap, tempLeft, tempTop,
                tempLeft + tempWidth > sourceBitmap.getWidth() ? sourceBitmap.getWidth() - tempLeft : tempWidth,
                tempTop + tempHeight > sourceBitmap.getHeight() ? sourceBitmap.getHeight() - tempTop : tempHeight);

        if (permitWidth == -1 || permitHeight == -1) {
            return realCropBitmap;
        }
        return BitmapUtils.adjustBitmapSize(realCropBitmap, permitWidth, permitHeight);
    }

}

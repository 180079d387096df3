/*
 * Shared image helpers for uploading: a size estimate, a camera output file and Base64 encoding.
 * The estimate and the encoder both sample to the same 1000 by 1000 bound at JPEG quality 60, so
 * the estimate tracks the bytes the encoder compresses.
 */
package com.beldarex.service.module.photoup;

import android.graphics.Bitmap;
import android.os.Environment;

import com.qualerel.lib.core.encode.base64.Base64;
import com.qualerel.utils.ui.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Helper
 */
public class PhotoUpHelper {

    public static final int PHOTO_UPLOAD_REQ_HEIGHT = 1000;
    public static final int PHOTO_UPLOAD_REQ_WIDTH = 1000;
    public static final int PHOTO_COMPRESS_QUARITY = 60;

    /**
     * 计算一张规定大小的图片都需要多少流量
     * @param path 图片的路径
     * @return 图片的大小 KB
     */
    public static int makeMaskFlow(String path) {
        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
        try {
            // Unlike the encoder, this decode reads no rotation and passes 0.
            Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromResource(path, 0, PHOTO_UPLOAD_REQ_WIDTH, PHOTO_UPLOAD_REQ_HEIGHT);
            if(bitmap == null){
                // A file that cannot be decoded counts as 100 KB.
                return 100;
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, PHOTO_COMPRESS_QUARITY, byteOutputStream);
            // Integer division rounds down: 250,000 bytes give 244 KB, and anything under 1024
            // bytes gives 0.
            return (byteOutputStream.toByteArray().length / 1024);
        } finally {
            try {
                byteOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @return 新建一个File来存放将要拍出来的照片
     */
    public static File getCameraPhotoFile() {
        // Only a path is built here and no file is created; the name carries
        // System.currentTimeMillis.
        File storageDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = new File(storageDir, "scenery_photup_" + System.currentTimeMillis() + ".jpg");
        return image;
    }

    /**
     * 借助BitmapUtils转换路径图片为Base64编码字符串
     */
    public static String getImageBaseSixtyFourString(String filePath) {
        // The image's rotation degree is read first and handed to the decoder.
        int rootValue = BitmapUtils.readImageDegree(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromResource(filePath, rootValue, PHOTO_UPLOAD_REQ_WIDTH, PHOTO_UPLOAD_REQ_HEIGHT);
        if(bitmap == null){
           // A decode failure yields an empty string rather than null.
           return "";
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, PHOTO_COMPRESS_QUARITY, baos);
        byte[] bytes = baos.toByteArray();
        return new String(Base64.encode(bytes));
    }
}

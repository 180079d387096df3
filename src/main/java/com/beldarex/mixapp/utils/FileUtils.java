/*
 * Turns a bitmap into PNG bytes and can recycle the bitmap once the bytes exist.
 */
package com.beldarex.mixapp.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片转字节：分享给微信的缩略图
 */
public class FileUtils {

    /**
     * PNG 编码的字节，needRecycle 为 true 时随后回收图片
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the encoder ignores the quality value 100.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // After recycle the bitmap cannot be drawn again, but the returned bytes are
            // unaffected.
            bmp.recycle();
        }
        return output.toByteArray();
    }
}

/*
 * Bitmap helpers for the image pipeline. One decodes a file at a power-of-two sample size and can
 * rotate it, while another reads that rotation from EXIF data. Others shrink a bitmap to fit a
 * box, write it to a file, render a View into a bitmap and decode a raw resource.
 * decodeSampledBitmapFromResource and readImageDegree are meant to pair: the degree read from EXIF
 * is the one passed in to rotate.
 */
package com.qualerel.utils.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapUtils {

    /** Decodes a file scaled down to about reqWidth x reqHeight, turned by degree. */
    public static Bitmap decodeSampledBitmapFromResource(String path, int degree, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size into outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving again still leaves either side at or above the request.
        // For a 4000x3000 image and 1000x1000: 4000/2 >= 1000 gives 2, 4000/4 >= 1000 gives 4,
        // then 500 and 375 stop it, decoding at 1000x750. A non-positive request keeps sample 1.
        while (reqWidth > 0 && reqHeight > 0
                && (options.outWidth / (sample * 2) >= reqWidth || options.outHeight / (sample * 2) >= reqHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // May return null when the file is missing or undecodable; that null is returned as is.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Rotating builds a new bitmap; at 90 or 270 degrees width and height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Rotation recorded in the image's EXIF data, in degrees. */
    public static int readImageDegree(String path) {
        try {
            // Flipped or transposed orientations are not handled and fall to 0, as does any
            // exception, such as an unreadable file.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /** Scales the bitmap to fit within maxWidth x maxHeight, keeping its ratio. */
    public static Bitmap adjustBitmapSize(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null || maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        // The smaller ratio wins so both sides fit: 2000x1000 into 500x500 gives min(0.25, 0.5) =
        // 0.25, which yields 500x250.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        // Only shrinks; a bitmap already inside the box comes back unchanged, never upscaled.
        if (scale >= 1f) {
            return bitmap;
        }
        // Math.max(1, ...) keeps each side at least one pixel after truncation.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }

    /** A write failure throws, as its caller tells the user. */
    public static boolean saveBitmapAsFile(Bitmap bitmap, Bitmap.CompressFormat format, File file) throws java.io.IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; if the folder cannot be made, the FileOutputStream
            // below throws instead.
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 only affects lossy formats; the return value is compress's own success
            // flag.
            return bitmap.compress(format, 100, out);
        }
    }

    /** Draws the view into a new bitmap of its size. */
    public static Bitmap decodeBitmapFromView(View view, Bitmap.Config config) {
        // Size comes from the view's current layout; a view not yet laid out still gets a 1x1
        // bitmap instead of failing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), config);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Decodes a drawable resource through its raw stream. */
    public static Bitmap decodeBitmapFromStream(Context context, int resId) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            // Any failure, including a missing resource, gives null, and the stream is closed
            // either way.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}

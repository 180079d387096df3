/*
 * Stand-in for BGA PhotoPicker 1.2.x (cn.bingoogolapple.photopicker; the registry serves only 1.1.9, which lacks
 * these members): shows photos through the loader the app set; with none set, it decodes the file itself.
 */
package cn.bingoogolapple.photopicker.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public final class BGAImage {
    private static BGAImageLoader sImageLoader;

    private BGAImage() {
    }

    public static void setImageLoader(BGAImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }

    public static void display(ImageView imageView, int loadingResId, String path, int size) {
        if (sImageLoader != null) {
            sImageLoader.display(imageView, path, loadingResId, loadingResId, size, size, null);
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (size > 0 && Math.max(options.outWidth, options.outHeight) / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if (loadingResId != 0) {
            imageView.setImageResource(loadingResId);
        }
    }
}

/*
 * Implements the image loader with Picasso. Each path becomes a file Uri and is loaded into the
 * view, with the same default drawable used as both placeholder and error image.
 */
package com.beldarex.mixapp.takephoto.imageloader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.beldarex.R;
import com.qualerel.lib.picasso.Picasso;

import java.io.File;

public class PicassoImageLoader  implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        File file = new File(path);
        // Resizing to width by height and then centre-cropping fills the target box exactly: a
        // 4000x3000 photo shown at 200x200 is scaled to cover the box and the excess width is cut
        // off.
        Picasso.with(activity)
                .load(Uri.fromFile(file))
                .placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image)
                .resize(width, height)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView) {
        File file = new File(path);
        // No resize is requested here, so the image is loaded without a target size and the
        // ImageView's own scale type decides how it fits.
        Picasso.with(activity)
                .load(Uri.fromFile(file))
                .placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        File file = new File(path);
        // Uses the same resize and centre crop as the sized displayImage variant.
        Picasso.with(activity)
                .load(Uri.fromFile(file))
                .placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image)
                .resize(width, height)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }
}

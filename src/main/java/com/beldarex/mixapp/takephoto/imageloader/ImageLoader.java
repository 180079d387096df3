/*
 * Declares how picker screens draw a local image path into an ImageView, either sized to a target
 * width and height or unsized, plus a hook for clearing cached images.
 */
package com.beldarex.mixapp.takephoto.imageloader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader  extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
    void displayImage(Activity activity, String path, ImageView imageView);
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);
    void clearMemoryCache();
}

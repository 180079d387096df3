/*
 * Stand-in for the app's Picasso fork (com.qualerel.lib.picasso, not available): the members the app
 * calls, loading through the served Glide.
 */
package com.qualerel.lib.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Receives a loaded bitmap instead of a view. */
public interface Target {

    void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from);

    void onBitmapFailed(Drawable errorDrawable);

    void onPrepareLoad(Drawable placeHolderDrawable);
}

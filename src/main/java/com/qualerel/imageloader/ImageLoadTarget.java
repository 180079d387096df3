package com.qualerel.imageloader;

import android.graphics.drawable.Drawable;

import com.qualerel.lib.picasso.Target;

/** Receives the loaded bitmap itself (to save it, crop it, …) instead of showing it in a view. */
public interface ImageLoadTarget extends Target {

    /** Its users show no placeholder. */
    @Override
    default void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}

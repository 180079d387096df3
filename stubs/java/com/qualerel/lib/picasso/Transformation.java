/*
 * Stand-in for the app's Picasso fork (com.qualerel.lib.picasso, not available): the members the app
 * calls, loading through the served Glide.
 */
package com.qualerel.lib.picasso;

import android.graphics.Bitmap;

/** Changes a loaded bitmap before it is shown; key() names the change for caching. */
public interface Transformation {

    Bitmap transform(Bitmap source);

    String key();
}

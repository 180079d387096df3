/*
 * Stand-in for the app's Picasso fork (com.qualerel.lib.picasso, not available): the members the app
 * calls, loading through the served Glide.
 */
package com.qualerel.lib.picasso.trend;

/** Told the sizes of each image shown in a view. */
public interface PicDateListener {

    void onPicDate(PicDate date);
}

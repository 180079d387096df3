/*
 * Stand-in for the app's Picasso fork (com.qualerel.lib.picasso, not available): the members the app
 * calls, loading through the served Glide.
 */
package com.qualerel.lib.picasso;

/** Told once an image is in its view, or failed to load. */
public interface Callback {

    void onSuccess();

    void onError();
}

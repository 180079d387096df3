package com.qualerel.imageloader;

/** Told once an image is shown, or failed to load. */
public interface ImageCallback {

    void onSuccess();

    void onError();
}

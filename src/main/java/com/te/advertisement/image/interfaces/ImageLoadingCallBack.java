/*
 * Callback for image loading: start with URI, completion with result, failure reason.
 */
package com.te.advertisement.image.interfaces;

public interface ImageLoadingCallBack {
    void onLoadingComplete(Object res);
    void onLoadingStarted(String imageUri);
    void onLoadingFailed(String failReason);
}

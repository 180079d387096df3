/*
 * Adapts the wrapper's download listener, an X5 listener type, to the system engine's download
 * interface by passing every argument on unchanged.
 */
package com.qualerel.webview;

/** Hands the system engine's download events to the wrapper's listener. */
class DownloadListenerProxy implements android.webkit.DownloadListener {

    private final DownloadListener mListener;

    DownloadListenerProxy(DownloadListener listener) {
        mListener = listener;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // With a null listener, download events are dropped.
        if (mListener != null) {
            mListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        }
    }
}

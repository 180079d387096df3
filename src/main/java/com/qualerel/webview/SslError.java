package com.qualerel.webview;

/** An SSL error of either engine: its primary error code and the url. */
public class SslError {

    private final int mPrimaryError;
    private final String mUrl;

    public SslError(int primaryError, String url) {
        mPrimaryError = primaryError;
        mUrl = url;
    }

    public int getPrimaryError() {
        return mPrimaryError;
    }

    public String getUrl() {
        return mUrl;
    }
}

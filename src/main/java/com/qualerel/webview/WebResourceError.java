/*
 * An immutable error code and description that both page-event proxies build from their engine's
 * error, so the wrapper's client gets one type.
 */
package com.qualerel.webview;

/** A resource load error of either engine. */
public class WebResourceError {

    private final int mErrorCode;
    private final CharSequence mDescription;

    public WebResourceError(int errorCode, CharSequence description) {
        mErrorCode = errorCode;
        mDescription = description;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public CharSequence getDescription() {
        return mDescription;
    }
}

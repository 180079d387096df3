/*
 * Holds a mime type, an encoding and a data stream. toSystem and toX5 build the matching engine
 * response from those same three values, so one instance can answer shouldInterceptRequest for
 * either engine.
 */
package com.qualerel.webview;

import java.io.InputStream;

/** A resource the app answers itself instead of the engine loading it. */
public class WebResourceResponse {

    private final String mMimeType;
    private final String mEncoding;
    private final InputStream mData;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        mMimeType = mimeType;
        mEncoding = encoding;
        // The stream is passed on to the engine response unread.
        mData = data;
    }

    android.webkit.WebResourceResponse toSystem() {
        return new android.webkit.WebResourceResponse(mMimeType, mEncoding, mData);
    }

    com.tencent.smtt.export.external.interfaces.WebResourceResponse toX5() {
        return new com.tencent.smtt.export.external.interfaces.WebResourceResponse(mMimeType, mEncoding, mData);
    }
}

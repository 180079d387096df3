/*
 * Holds a request's url, main-frame flag, method and headers, built by both page-event proxies
 * from their engine's request. The header map is stored as given rather than copied, and is
 * returned the same way.
 */
package com.qualerel.webview;

import android.net.Uri;

import java.util.Map;

/** A resource request of either engine. */
public class WebResourceRequest {

    private final Uri mUrl;
    private final boolean mForMainFrame;
    private final String mMethod;
    private final Map<String, String> mHeaders;

    public WebResourceRequest(Uri url, boolean forMainFrame, String method, Map<String, String> headers) {
        mUrl = url;
        mForMainFrame = forMainFrame;
        mMethod = method;
        mHeaders = headers;
    }

    public Uri getUrl() {
        return mUrl;
    }

    public boolean isForMainFrame() {
        return mForMainFrame;
    }

    public String getMethod() {
        return mMethod;
    }

    public Map<String, String> getRequestHeaders() {
        return mHeaders;
    }
}

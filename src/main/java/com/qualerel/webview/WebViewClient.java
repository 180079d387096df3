/*
 * Base callback class that callers subclass and pass to WebView.setWebViewClient, which wraps it
 * in an engine-specific proxy. Every method here is an empty default except the three with return
 * values or actions below.
 */
package com.qualerel.webview;

import android.graphics.Bitmap;

public class WebViewClient {
    /**
     * android.webkit.WebViewClient
     */
    public void onPageStarted(WebView view,String url, Bitmap favicon) {
    }
    /**
     * android.webkit.WebViewClient
     */
    public void onPageFinished(WebView view,String url) {
    }
    /**
     * android.webkit.WebViewClient
     */
    public WebResourceResponse shouldInterceptRequest(WebView view,String url) {
        // Returning null supplies no replacement response for the request.
        return null;
    }
    /**
     * android.webkit.WebViewClient
     */
    public void onReceivedError(WebView view,int errorCode, String description, String failingUrl) {
    }

    /**
     * android.webkit.WebViewClient
     */
    public void onReceivedSslError(WebView view,SslErrorHandler handler, SslError error) {
        // By default every SSL error cancels through the handler unless a subclass overrides this
        // method.
        handler.cancel();
    }

    /**
     * android.webkit.WebViewClient
     */
    public boolean shouldOverrideUrlLoading(WebView view,String url) {
        // Returning false leaves the URL to the engine instead of claiming it for the app.
        return false;
    }

    /**
     * android.webkit.WebViewClient
     */
    public void onReceivedError(WebView view,WebResourceRequest request, WebResourceError error) {
    }
}

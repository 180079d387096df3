/*
 * Bridges the system engine's page callbacks to the wrapper's WebViewClient. Each overridden
 * callback is forwarded with the wrapper WebView. The engine's request, error and SSL types are
 * copied into the wrapper's own classes. An intercepted response travels the other way and is
 * turned back into a system response. WebClientProxyX5 does the same for the X5 engine, so one
 * client serves both engines.
 */
package com.qualerel.webview;

import android.graphics.Bitmap;

/** Hands the system engine's page events to the wrapper's client. */
class WebClientProxy extends android.webkit.WebViewClient {

    private final WebViewClient mClient;
    private final WebView mWebView;

    WebClientProxy(WebViewClient client, WebView webView) {
        mClient = client;
        mWebView = webView;
    }

    @Override
    public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
        mClient.onPageStarted(mWebView, url, favicon);
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        mClient.onPageFinished(mWebView, url);
    }

    @Override
    public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
        // A null response from the client lets the engine load the url itself. Otherwise the
        // wrapper's mime type, encoding and stream are rebuilt as a system response.
        WebResourceResponse response = mClient.shouldInterceptRequest(mWebView, url);
        return response == null ? null : response.toSystem();
    }

    @Override
    public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
        mClient.onReceivedError(mWebView, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                android.webkit.WebResourceError error) {
        // The request and error are copied field by field into wrapper objects, so the client sees
        // the same types whichever engine raised the error.
        mClient.onReceivedError(mWebView,
                new WebResourceRequest(request.getUrl(), request.isForMainFrame(), request.getMethod(), request.getRequestHeaders()),
                new WebResourceError(error.getErrorCode(), error.getDescription()));
    }

    @Override
    public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler,
                                   android.net.http.SslError error) {
        // The anonymous handler calls straight through to the engine's handler, so the client's
        // proceed or cancel decides the load. The SslError keeps only the primary error code and
        // the url.
        mClient.onReceivedSslError(mWebView, new SslErrorHandler() {
            @Override
            public void proceed() {
                handler.proceed();
            }

            @Override
            public void cancel() {
                handler.cancel();
            }
        }, new SslError(error.getPrimaryError(), error.getUrl()));
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        // The client's answer is returned unchanged: true means the client took the url and the
        // engine does not load it.
        return mClient.shouldOverrideUrlLoading(mWebView, url);
    }
}

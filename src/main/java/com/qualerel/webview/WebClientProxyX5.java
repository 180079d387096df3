/*
 * Bridges the X5 engine's page callbacks to the wrapper's WebViewClient. Each overridden callback
 * is forwarded with the wrapper WebView instead of the X5 view. X5 request, error and SSL objects
 * are copied into the wrapper's classes. Responses from shouldInterceptRequest are converted back
 * to the X5 type. It mirrors WebClientProxy for the system engine, so the same client code handles
 * both.
 */
package com.qualerel.webview;

import android.graphics.Bitmap;

/** Hands the X5 engine's page events to the wrapper's client. */
class WebClientProxyX5 extends com.tencent.smtt.sdk.WebViewClient {

    private final WebViewClient mClient;
    private final WebView mWebView;

    WebClientProxyX5(WebViewClient client, WebView webView) {
        mClient = client;
        mWebView = webView;
    }

    @Override
    public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
        mClient.onPageStarted(mWebView, url, favicon);
    }

    @Override
    public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
        mClient.onPageFinished(mWebView, url);
    }

    @Override
    public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(
            com.tencent.smtt.sdk.WebView view, String url) {
        WebResourceResponse response = mClient.shouldInterceptRequest(mWebView, url);
        // A null response leaves the load to X5. Otherwise toX5 builds an X5 response from the
        // same mime type, encoding and stream.
        return response == null ? null : response.toX5();
    }

    @Override
    public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
        mClient.onReceivedError(mWebView, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(com.tencent.smtt.sdk.WebView view,
                                com.tencent.smtt.export.external.interfaces.WebResourceRequest request,
                                com.tencent.smtt.export.external.interfaces.WebResourceError error) {
        // The X5 request and error are copied into the wrapper types, so the client's error
        // handling does not depend on the engine.
        mClient.onReceivedError(mWebView,
                new WebResourceRequest(request.getUrl(), request.isForMainFrame(), request.getMethod(), request.getRequestHeaders()),
                new WebResourceError(error.getErrorCode(), error.getDescription()));
    }

    @Override
    public void onReceivedSslError(com.tencent.smtt.sdk.WebView view,
                                   final com.tencent.smtt.export.external.interfaces.SslErrorHandler handler,
                                   com.tencent.smtt.export.external.interfaces.SslError error) {
        // The wrapper handler forwards proceed and cancel to the X5 handler it captures. The
        // SslError keeps the primary error code and the url.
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
    public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
        // True from the client stops X5 from loading the url; false lets it load.
        return mClient.shouldOverrideUrlLoading(mWebView, url);
    }
}

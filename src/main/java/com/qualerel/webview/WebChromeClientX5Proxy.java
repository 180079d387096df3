/*
 * Acts as the X5 engine's chrome client and forwards progress and title to the wrapper's client.
 * The X5 view argument is ignored, and the wrapper WebView is passed instead.
 */
package com.qualerel.webview;

/** Hands the X5 engine's chrome events to the wrapper's client. */
class WebChromeClientX5Proxy extends com.tencent.smtt.sdk.WebChromeClient {

    private final WebView mWebView;
    private final WebChromeClient mClient;

    WebChromeClientX5Proxy(WebView webView, WebChromeClient client) {
        mWebView = webView;
        mClient = client;
    }

    @Override
    public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
        // The client is used without a null check, so it must be set.
        mClient.onProgressChanged(mWebView, newProgress);
    }

    @Override
    public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
        mClient.onReceivedTitle(mWebView, title);
    }
}

/*
 * Acts as the system engine's chrome client and forwards each callback to the wrapper's client.
 * The wrapper WebView is passed in place of the engine's view, so client code only sees the
 * wrapper type.
 */
package com.qualerel.webview;

/** Hands the system engine's chrome events to the wrapper's client. */
class WebChromeClientProxy extends android.webkit.WebChromeClient {

    private final WebView mWebView;
    private final WebChromeClient mClient;

    WebChromeClientProxy(WebView webView, WebChromeClient client) {
        mWebView = webView;
        mClient = client;
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        // The client is used without a null check, so it must be set.
        mClient.onProgressChanged(mWebView, newProgress);
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        mClient.onReceivedTitle(mWebView, title);
    }
}

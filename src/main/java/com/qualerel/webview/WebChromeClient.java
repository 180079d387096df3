package com.qualerel.webview;

/** Page progress and title of the wrapper, whichever engine runs it. */
public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}

package com.ly.tmcservices.sonic

import android.os.Bundle
import android.webkit.WebView
import com.tencent.sonic.sdk.SonicSessionClient

/**
 * Lets a Sonic session load pages into the bound WebView.
 */
class SonicSessionClientImpl : SonicSessionClient() {
    private var webView: WebView? = null

    fun bindWebView(webView: WebView) {
        this.webView = webView
    }

    fun getWebView(): WebView? = webView

    override fun loadUrl(url: String, extraData: Bundle?) {
        webView?.loadUrl(url)
    }
}

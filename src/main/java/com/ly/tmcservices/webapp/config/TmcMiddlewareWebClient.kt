package com.ly.tmcservices.webapp.config

import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.blankj.utilcode.util.LogUtils
import com.just.agentweb.MiddlewareWebClientBase

/**
 * Sits in front of TmcWebViewClient: logs each page load and hands it on.
 */
class TmcMiddlewareWebClient : MiddlewareWebClientBase() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        LogUtils.d("middleware load ${request.url}")
        return super.shouldOverrideUrlLoading(view, request)
    }
}

/*
 * Answers the WebView's resource requests from local files when it can, and otherwise hands them
 * to an optional Sonic session. Both lookup maps are built once, when the client is created. Each
 * intercepted request goes through solveUrl, which tries three sources in order: a matching HTML
 * rule, then a cached file named by the URL's last path segment, then the session. Page-finish
 * events go to the same session, and SSL errors stop the load.
 */
package com.ly.tmcservices.webapp.config

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.utils.TmcUtils
import app.zendalin.ZendaLin
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.just.agentweb.WebViewClient
import com.ly.tmcservices.base.BaseActivity
import com.tencent.sonic.sdk.SonicSession
import java.io.File
import java.io.FileInputStream

/**
 * session may be null, and then every fallback yields null, so the WebView fetches the resource
 * itself.
 */
class TmcWebViewClient(val activity: BaseActivity, private val session: SonicSession? = null) :
    WebViewClient() {

    /**
     * Keys are last path segments of resource URLs, and values are read as file paths.
     */
    private var cacheMap: HashMap<String, String>? = null

    /**
     * Built from cacheMap; values are used as HTML file paths.
     */
    private var ruleMap: HashMap<String, String>? = null

    init {
        cacheMap = ZendaLin.saveMap()
        ruleMap = ZendaLin.htmlRule(cacheMap)
    }

    private fun getCacheFile(url: String): File = File(cacheMap?.get(url).toString())

    private fun hasCache(url: String): Boolean {
        return cacheMap?.containsKey(url) == true
    }

    private fun solveUrl(url: String): WebResourceResponse? {
        /**
         * 这种情况做一个白名单过滤
         */
        var key = ""
        // Keeps the rules whose key, appended to the base H5 URL, occurs in url. key is left at
        // the last match, or empty when none match. For base B and rule key "order/index.html",
        // the URL B + "order/index.html?id=1" matches.
        val subMap = ruleMap?.entries?.filter {
            val b = url.contains(TmcUtils.getBaseH5Url() + it.key)
            if (b) key = it.key
            b }?.associate { it.key to it.value }
        LogUtils.e("$ruleMap subMap $subMap")
        // Html js css
        val enable_cache = SPStaticUtils.getBoolean("enable_html")
        val headers = mapOf(
            "Access-Control-Allow-Method" to "GET,OPTIONS",
            "Access-Control-Allow-Origin" to "*"
        )

        // Needs a matched rule whose file path is not empty.
        if (subMap?.get(key)?.isEmpty() == false && enable_cache) {
            try {
                val fileByPath = FileUtils.getFileByPath(subMap?.get(key))
                val inputStream = FileInputStream(fileByPath)
                LogUtils.d("== webViewClient == shouldInterceptRequest Html 使用本地缓存")
                val response = WebResourceResponse("text/html", "UTF-8", inputStream)
                // Adds the cross-origin headers to any existing ones instead of replacing them.
                if (response.responseHeaders.isNullOrEmpty()) response.responseHeaders = headers
                else response.responseHeaders.putAll(headers)
                return response
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e("== webViewClient == shouldInterceptRequest Html 异常IO")
                // A missing or unreadable file falls back to the session. The as? cast yields null
                // when the result is not a WebResourceResponse.
                return session?.sessionClient?.requestResource(url) as? WebResourceResponse
            }
        }
        val substringAfterLast = url.substringAfterLast('/')
        if (hasCache(substringAfterLast)) {
            try {
                // "app.js" gives application/x-javascript, "site.css" gives text/css, and anything
                // else gives text/html.
                val contentType =
                    if (url.endsWith(".js")) {
                        "application/x-javascript"
                    } else {
                        if (url.endsWith(".css")) "text/css" else "text/html"
                    }
                val cacheFile = getCacheFile(substringAfterLast)
                val inputStream = FileInputStream(cacheFile)

                LogUtils.d("== webViewClient == shouldInterceptRequest js/css 使用本地缓存")
                val response =
                    WebResourceResponse(contentType, "UTF-8", inputStream)
                if (response.responseHeaders.isNullOrEmpty()) response.responseHeaders = headers
                else response.responseHeaders.putAll(headers)
                return response
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e("== webViewClient == shouldInterceptRequest js/css 异常IO")
                return session?.sessionClient?.requestResource(url) as? WebResourceResponse
            }
        } else {
            // Uncached resources go to the session, or load normally when it returns null.
            LogUtils.d("== webViewClient == shouldInterceptRequest js/css 使用sonic")
            return session?.sessionClient?.requestResource(url) as? WebResourceResponse
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Tells the session that the page load has ended.
        session?.sessionClient?.pageFinish(url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        LogUtils.i("BaseWebActivity onPageStarted ${scheme!!}")
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        LogUtils.e("onReceivedSslError error:$error")
        // Cancelling aborts the load instead of going on past the failed certificate.
        handler.cancel()
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        LogUtils.d("webViewClient shouldInterceptRequest $url")
        // Both overloads share solveUrl, so the URL-based and request-based callbacks take the
        // same path.
        return solveUrl(url.toString())
    }

    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        LogUtils.d("shouldOverrideUrlLoading old  $url ")
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        LogUtils.d("== webViewClient == shouldInterceptRequest ${request?.url}")
        return solveUrl(request?.url.toString())
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        LogUtils.d("shouldOverrideUrlLoading scheme:${request.url}")
        return super.shouldOverrideUrlLoading(view, request)
    }
}

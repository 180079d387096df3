/*
 * Shows a web page inside a WebView, with a toolbar and a progress bar. The page's URL comes in
 * through an intent extra. onCreate runs its steps in a fixed order: it finds the views, makes the
 * toolbar the action bar, configures the WebView, then loads the URL. That order matters because
 * the later steps unwrap the view fields with !! and would throw if they ran before initView.
 * While a page loads, a WebViewClient shows the progress bar; when the page finishes, it hides the
 * bar and copies the page's non-empty title into the toolbar.
 */
package com.ly.tmcservices.webapp

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.ly.tmcservices.R

/**
 * Registers the activity with ARouter under this path, so it can be opened by route instead of by
 * class.
 */
@Route(path = "/tmcservice/webapp/common_web_activity")
class CommonWebActivity : AppCompatActivity() {
    /**
     * These stay null until initView runs, and every later use unwraps them with !!.
     */
    private var mWebView: WebView? = null
    private var mProgressBar: ProgressBar? = null
    private var mToolbar: Toolbar? = null

    private fun initConfig() {
        //配置相关
        val settings = mWebView!!.settings
        //设置是js可用
        settings.javaScriptEnabled = true
        //开启 Application Cache 功能
        settings.setAppCacheEnabled(true)
        //缩放操作
        settings.loadWithOverviewMode = true
        //允许 https 页面中加载部分 http 内容
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        //默认禁用滚动条
        mWebView!!.isVerticalScrollBarEnabled = false
        mWebView!!.webChromeClient = WebChromeClient()
    }

    private fun initData() {
        val url = intent.getStringExtra(INTENT_EXTRA_URL)
        // A missing or empty URL closes the activity at once, because there is nothing to show.
        if (url == null || url.isEmpty()) {
            finish()
            return
        }
        loadUrl(url)
    }

    private fun initView() {
        mWebView = findViewById(R.id.wv_web_service)
        mToolbar = findViewById(R.id.toolbar_web_service)
        mProgressBar = findViewById(R.id.pb_web_service)
    }

    private fun loadUrl(url: String) {
        mWebView!!.loadUrl(url)
        mWebView!!.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // INVISIBLE rather than GONE keeps the bar's space in the layout.
                mProgressBar!!.visibility = View.INVISIBLE
                val title = view.title
                // A page without a title leaves the toolbar's previous title in place.
                if (!TextUtils.isEmpty(title)) {
                    mToolbar!!.title = title
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                mProgressBar!!.visibility = View.VISIBLE
            }

            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                val requestInfo = "request.getUrlParam():" + request.url
                return super.shouldInterceptRequest(view, request)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        initView()
        setSupportActionBar(mToolbar)
        val actionBar = this.supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_arrow_20dp)//替换返回键
        }
        initConfig()
        initData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) button closes the activity, and the item is still passed to the
        // superclass, whose result is returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Key of the intent extra that callers must set to the URL; initData reads it.
         */
        const val INTENT_EXTRA_URL = "url"
    }
}

/*
 * Receives navigation-bar, toolbar, history and share calls from H5 pages. Each method logs the
 * payload and hands the raw string to a new BarPlugin created with a fixed action name. Parsing
 * and acting on the JSON is left to the plugin.
 */
package app.web.handler

import android.webkit.JavascriptInterface

import com.blankj.utilcode.util.EncodeUtils

import com.blankj.utilcode.util.LogUtils
import com.ly.tmcservices.webapp.core.IWebJsAssist
import com.ly.tmcservices.webapp.plugins.BarPlugin

import app.web.bridge.BridgeHandler

/**
 * -------------------------------------------------------------------------------
 * <p>功    能：用于处理topBar、bottom等相关的js回调
 */
class BarJsHandler(iWebJsAssist: IWebJsAssist) : BridgeHandler(iWebJsAssist) {

    /**
     * [set_navbar] 设置页面标题
     */
    @JavascriptInterface
    fun set_navbar(_json: String) {
        // Only the URL-decoded form is logged here, while the other methods log the raw string as
        // well; the decoding serves the log only.
        LogUtils.d("set_navbar url解码后：${EncodeUtils.urlDecode(_json)}\n")
        // A new BarPlugin is built for each call, and the argument stays URL-encoded if H5 sent it
        // that way.
        runPlugin(_json, BarPlugin("bar_set_title"))
    }

    /**
     * [set_navbar_hidden] 隐藏页面标题栏
     */
    @JavascriptInterface
    fun set_navbar_hidden(_json: String) {
        LogUtils.d("set_navbar_hidden $_json \n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, BarPlugin("bar_nav_hidden"))
    }

    /**
     * [set_toolbar_hidden] 隐藏底部菜单栏
     */
    @JavascriptInterface
    fun set_toolbar_hidden(_json: String) {
        LogUtils.d("set_toolbar_hidden $_json \n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, BarPlugin("bar_toolbar_hidden"))
    }

    /**
     * [set_webview_back] 页面后退
     */
    @JavascriptInterface
    fun set_webview_back(_json: String) {
        LogUtils.d("set_webview_back $_json \n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, BarPlugin("bar_go_back"))
    }

    /**
     * [set_webview_forward] 页面前进
     */
    @JavascriptInterface
    fun set_webview_forward(_json: String) {
        LogUtils.d("set_webview_forward $_json \n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, BarPlugin("bar_forward"))
    }

    /**
     * [shareInfoFromH5] 页面分享
     */
    @JavascriptInterface
    fun shareInfoFromH5(_json: String) {
        LogUtils.d("shareInfoFromH5 $_json \n url解码后：${EncodeUtils.urlDecode(_json)}")
        // Like the other methods here, this runs on WebView's JavaScript bridge thread, not the UI
        // thread.
        runPlugin(_json, BarPlugin("bar_share_info"))
    }
}

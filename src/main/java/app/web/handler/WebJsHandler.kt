/*
 * Handles page-flow calls from H5: marking a page, jumping back to a mark, opening a new URL with
 * or without closing the current page, clearing cache, and data callbacks, including one aimed at
 * RN. Each method logs the raw and decoded payload at error level and runs a new WebPlugin with
 * its own key.
 */
package app.web.handler

import android.webkit.JavascriptInterface

import com.blankj.utilcode.util.EncodeUtils

import com.blankj.utilcode.util.LogUtils
import com.ly.tmcservices.webapp.core.IWebJsAssist

import app.web.bridge.BridgeHandler
import app.web.plugin.WebPlugin

/**
 * -------------------------------------------------------------------------------
 * <p>功    能：web 回调处理器  callback open mark clear
 */
class WebJsHandler(jsAssist: IWebJsAssist) : BridgeHandler(jsAssist) {

    /**
     * [set_webview_mark] 设置页面标记
     */
    @JavascriptInterface
    fun set_webview_mark(_json: String) {
        LogUtils.e("set_webview_mark: ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        // set_webview_mark and jump_webview_mark go to the plugin as separate keys, so a mark only
        // exists if the page made this call first.
        runPlugin(_json, WebPlugin("type_set_mark"))
    }

    /**
     * [jump_webview_mark] 跳转到标记的页面
     */
    @JavascriptInterface
    fun jump_webview_mark(_json: String) {
        LogUtils.e("jump_webview_mark: ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, WebPlugin("type_jump_mark"))
    }

    /**
     * [open_newurl] 打开新的页面
     */
    @JavascriptInterface
    fun open_newurl(_json: String) {
        LogUtils.e("open_newurl: ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, WebPlugin("type_open_new_url"))
    }

    /**
     * [open_with_close] 打开新的页面, 且关闭当前页面
     */
    @JavascriptInterface
    fun open_with_close(_json: String) {
        LogUtils.e("open_with_close: ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        // Differs from open_newurl only in its key: type_open_with_close instead of
        // type_open_new_url.
        runPlugin(_json, WebPlugin("type_open_with_close"))
    }

    /**
     * [clear_cache] 清理缓存
     */
    @JavascriptInterface
    fun clear_cache(_json: String) {
        LogUtils.e("clear_cache: ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, WebPlugin("type_clear_cache"))
    }

    /**
     * [data_callback] 数据回调
     */
    @JavascriptInterface
    fun data_callback(_json: String) {
        LogUtils.e("data_callback: ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, WebPlugin("type_data_callback"))
    }

    /**
     * [h5_callback_rn] H5 回调 RN方法
     */
    @JavascriptInterface
    fun h5_callback_rn(_json: String) {
        LogUtils.e("h5_callback_rn: ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        // Any RN-side handling happens inside WebPlugin; this method only logs the payload and
        // forwards it.
        runPlugin(_json, WebPlugin("type_h5_callback_rn"))
    }
}

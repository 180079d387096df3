/*
 * Handles utility calls from H5 pages: phone dialing, online check-in checks, data and cache reads
 * and writes, H5 host and network type queries, analytics page and event marks, dialogs, toasts,
 * photo upload and opening URLs through WeChat. Every method logs the raw and decoded payload at
 * error level, then runs a new UtilsPlugin with its own type key. That key is the only difference
 * between the methods.
 */
package app.web.handler

import android.webkit.JavascriptInterface

import com.blankj.utilcode.util.EncodeUtils

import com.blankj.utilcode.util.LogUtils
import com.ly.tmcservices.webapp.core.IWebJsAssist

import app.web.bridge.BridgeHandler
import app.web.plugin.UtilsPlugin

/**
 *  ----
 * <p>use ：用于处理工具相关的方法，包括toast Dialog等
 */
class UtilJsHandler(jsAssist: IWebJsAssist) : BridgeHandler(jsAssist) {

    /**
     * [call_tel] 电话拨打
     */
    @JavascriptInterface
    fun call_tel(_json: String) {
        // The log line goes out at error level on every call; it records the call, not a failure.
        LogUtils.e("call_tel: ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, UtilsPlugin("type_call_tel"))
    }

    /**
     * [check_online_entry] 用于检测在线值机信息
     */
    @JavascriptInterface
    fun check_online_entry(_json: String) {
        LogUtils.e("check_online_entry: ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        // The JS method name and the plugin key need not share wording; here check_online_entry
        // maps to type_online_entry.
        runPlugin(_json, UtilsPlugin("type_online_entry"))
    }

    /**
     * [get_data] 获取数据
     */
    @JavascriptInterface
    fun get_data(_json: String) {
        LogUtils.e("get_data:${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        // get_data and get_webapp_cache are separate entries, so the plugin receives different
        // type keys for them: type_get_data and type_get_cache.
        runPlugin(_json, UtilsPlugin("type_get_data"))
    }

    /**
     * [get_h5_host] 获取H5环境
     */
    @JavascriptInterface
    fun get_h5_host(_json: String) {
        LogUtils.e("get_h5_host: ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, UtilsPlugin("type_h5_host"))
    }

    /**
     * [get_network_type] 获取网络类型
     * */
    @JavascriptInterface
    fun get_network_type(_json: String) {
        LogUtils.e("get_network_type: ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, UtilsPlugin("type_network_type"))
    }

    /**
     * [get_webapp_cache] 获取数据缓存
     */
    @JavascriptInterface
    fun get_webapp_cache(_json: String) {
        LogUtils.e("get_webapp_cache: ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, UtilsPlugin("type_get_cache"))
    }

    /**
     * [set_category_event] 分析埋点数据
     */
    @JavascriptInterface
    fun set_category_event(_json: String) {
        LogUtils.e("set_category_event: ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        // set_category_event and set_event are separate entries, with the keys
        // type_set_category_event and type_set_event.
        runPlugin(_json, UtilsPlugin("type_set_category_event"))
    }

    /**
     * [set_event] 分析埋点数据
     */
    @JavascriptInterface
    fun set_event(_json: String) {
        LogUtils.e("set_event: ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, UtilsPlugin("type_set_event"))
    }

    /**
     * [set_page] 埋点页面
     */
    @JavascriptInterface
    fun set_page(_json: String) {
        LogUtils.e("set_page: ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, UtilsPlugin("type_set_page"))
    }

    /**
     * [set_webapp_cache] 设置缓存
     */
    @JavascriptInterface
    fun set_webapp_cache(_json: String) {
        LogUtils.e("set_webapp_cache: ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        // Paired with get_webapp_cache: writes go under type_set_cache and reads under
        // type_get_cache.
        runPlugin(_json, UtilsPlugin("type_set_cache"))
    }
    /**
     * [show_dialog] 弹出确认对话框
     */
    @JavascriptInterface
    fun show_dialog(_json: String) {
        LogUtils.e("show_dialog: ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        // This runs on WebView's bridge thread, so the dialog itself has to be shown on the UI
        // thread.
        runPlugin(_json, UtilsPlugin("type_show_dialog"))
    }
    /**
     * [show_tips_dialog] 显示提示对话框
     */
    @JavascriptInterface
    fun show_tips_dialog(_json: String){
        LogUtils.e("show_tips_dialog: ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, UtilsPlugin("type_show_tips_dialog"))
    }
    /**
     * [show_toast] 显示Toast
     */
    @JavascriptInterface
    fun show_toast(_json: String) {
        LogUtils.e("show_toast: ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        // The payload is passed on still encoded if the page encoded it; only the log line is
        // decoded.
        runPlugin(_json, UtilsPlugin("type_show_toast"))
    }

    /**
     * [upload_photo] 上传图片
     */
    @JavascriptInterface
    fun upload_photo(_json: String) {
        LogUtils.e("upload_photo: ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, UtilsPlugin("type_upload_photo"))
    }

    /**
     * [wx_open_url] 微信打开url
     */
    @JavascriptInterface
    fun wx_open_url(_json: String) {
        LogUtils.e("wx_open_url: ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        // As in the other methods, a new UtilsPlugin is built for this call, and this handler
        // holds no reference to it after runPlugin returns.
        runPlugin(_json, UtilsPlugin("type_wx_open_url"))
    }
}

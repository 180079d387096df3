/*
 * Serves H5 requests for device info, contacts, frequent flight passengers and login. Each payload
 * is logged at debug level, and the raw string goes to a new UserInfoPlugin with that method's
 * type key.
 */
package app.web.handler

import android.webkit.JavascriptInterface

import com.blankj.utilcode.util.EncodeUtils

import com.blankj.utilcode.util.LogUtils
import com.ly.tmcservices.webapp.core.IWebJsAssist

import app.web.bridge.BridgeHandler
import app.web.plugin.UserInfoPlugin

/**
 * -------------------------------------------------------------------------------
 * <p>功    能：用于处理 获取用户相关信息
 */
class UserJsHandler(jsAssist: IWebJsAssist) : BridgeHandler(jsAssist) {

    /**
     * [get_device_info] 获取设备信息
     */
    @JavascriptInterface
    fun get_device_info(_json: String) {
        LogUtils.d("get_device_info : ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        // Like every @JavascriptInterface method, this runs on WebView's background bridge thread,
        // not the main thread.
        runPlugin(_json, UserInfoPlugin("type_device"))
    }
    /**
     * [get_contacts] 获取通讯录
     */
    @JavascriptInterface
    fun get_contacts(_json: String) {
        LogUtils.d("get_contacts : ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, UserInfoPlugin("type_contacts"))
    }
    /**
     * [pick_flight_common_contacts] 选择机票常旅客
     */
    @JavascriptInterface
    fun pick_flight_common_contacts(_json: String) {
        LogUtils.d("pick_flight_common_contacts : ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, UserInfoPlugin("type_flight_passenger"))
    }
    /**
     * [user_login] 登录
     */
    @JavascriptInterface
    fun user_login(_json: String) {
        LogUtils.d("user_login ${_json}\n url解码后：${EncodeUtils.urlDecode(_json)}")
        // Returns Unit, so the calling script gets no value from this call itself; the plugin
        // receives the IWebJsAssist along with the payload.
        runPlugin(_json, UserInfoPlugin("type_login"))
    }
}

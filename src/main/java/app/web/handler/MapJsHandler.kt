/*
 * Provides the single entry through which H5 pages ask for the device location; the call is logged
 * and passed to a new MapPlugin, which takes no action name.
 */
package app.web.handler

import android.webkit.JavascriptInterface

import com.blankj.utilcode.util.EncodeUtils

import com.blankj.utilcode.util.LogUtils
import com.ly.tmcservices.webapp.core.IWebJsAssist
import com.ly.tmcservices.webapp.plugins.MapPlugin

import app.web.bridge.BridgeHandler

/**
 * -------------------------------------------------------------------------------
 * <p>功    能：页面获取地图位置信息
 */
class MapJsHandler(jsAssist: IWebJsAssist) : BridgeHandler(jsAssist) {

    /**
     * [app_locate] 获取位置信息
     */
    @JavascriptInterface
    fun app_locate(_json: String) {
        // Logged at error level, as in the util and web handlers.
        LogUtils.e("app_locate ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, MapPlugin())
    }
}

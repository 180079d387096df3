/*
 * Handles H5 location requests. The JSON is parsed into MapH5Param. Then, on the activity's UI
 * thread, the permission state is logged and location starts with a MapLocationCallback bound to
 * that param and AgentWeb, which later replies to the page. Without a hosting activity the request
 * is dropped.
 */
package com.ly.tmcservices.webapp.plugins

import android.Manifest
import com.blankj.utilcode.util.LogUtils
import com.just.agentweb.AgentWeb
import com.ly.tmcservices.webapp.WebActivity
import app.web.bridge.WebPluginBase
import com.ly.tmcservices.webapp.core.IWebJsAssist
import com.ly.tmcservices.webapp.entity.map.H5LocationData
import com.ly.tmcservices.webapp.entity.map.MapH5Param
import app.web.util.JsonUtil

class MapPlugin: WebPluginBase() {

    override fun subHandler(_json: String, jsAssist: IWebJsAssist) {
        val webActivity = jsAssist.webActivity
        val agentWeb = jsAssist.webView
        val mapH5Param = JsonUtil.parseJson(_json, MapH5Param::class.java)
        webActivity?.let { act ->
            act.runOnUiThread(Runnable {
                LogUtils.d("subHandler 位置权限是否获取： ${act.checkRxPermission(Manifest.permission.ACCESS_FINE_LOCATION)} " +
                        "group:${act.checkRxPermission(Manifest.permission_group.LOCATION)} currentThread ${Thread.currentThread()}")
                initLocation(act, mapH5Param, agentWeb)
            })
        }
    }

    private fun initLocation(activity: WebActivity, param: MapH5Param, web: AgentWeb) {
        activity.initWebLocation(MapLocationCallback(param, web))
    }

    /**
     * 定位结果回调
     */
    interface IH5LocationCallback {
        fun onLocationSuccess(locationData: H5LocationData)

        fun onLocationFailed()
    }
}

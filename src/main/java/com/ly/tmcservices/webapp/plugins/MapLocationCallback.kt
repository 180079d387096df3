/*
 * Answers an H5 location request. On success it serialises the location to JSON, wraps it as the
 * param of a reply addressed by the request's callback plugin and tag names, and sends it to the
 * page through JsBridge. Failure is only logged, so H5 gets no reply.
 */
package com.ly.tmcservices.webapp.plugins

import com.blankj.utilcode.util.LogUtils
import com.just.agentweb.AgentWeb
import com.ly.tmcservices.webapp.entity.map.H5DataMap
import com.ly.tmcservices.webapp.entity.map.H5LocationData
import com.ly.tmcservices.webapp.entity.map.MapH5Param
import app.web.util.JsBridge
import app.web.util.JsonUtil

internal
class MapLocationCallback(private val param: MapH5Param, private val web: AgentWeb) :
    MapPlugin.IH5LocationCallback {

    override fun onLocationSuccess(locationData: H5LocationData) {
        // 定位成功，将位置信息回传给H5
        val mapData = H5DataMap()
        mapData.pluginname = param.getCBPluginName()
        mapData.tagname = param.getCBTagName()
        // The location is nested as a JSON string inside the outer JSON, so the page must parse it
        // twice.
        val paramBean = H5DataMap.ParamBean(JsonUtil.toJson(locationData))
        mapData.param = paramBean
        val h5LocationJson = JsonUtil.toJson(mapData)
        JsBridge.sendJson(web, h5LocationJson)
        LogUtils.i("MapPlugin onGranted onLocationSuccess ${locationData.locationInfo.address}")
    }

    override fun onLocationFailed() {
        LogUtils.e("MapPlugin onGranted == onLocationFailed")
    }

}

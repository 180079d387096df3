/*
 * Handles the flight-list query response for the React side: it takes the first flight returned,
 * asks the activity to look up a point of interest for that flight's arrival terminal, and sends
 * the flight and place fields together in one map. An empty or missing list yields an empty map at
 * once; otherwise the map is filled only after the lookup answers.
 */
package com.ly.tmc.rn.module

import com.amap.api.services.core.PoiItem
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.ly.tmc.rn.RNActivity
import com.ly.tmc.biz.flight.persistence.rsp.FlightListRsp
import com.ly.tmcservices.network.IHttpCallBack
import com.qualerel.netframe.entity.JsonResponse

/**
 * 获取航班信息及到达航站楼位置回调
 */
class FlightLocationCallback(val callback: Callback?, val activity: RNActivity) : IHttpCallBack {

    /**
     * A failed query only shows a toast and logs; the React callback is not invoked on this path.
     */
    override fun onFailed(error: String) {
        ToastUtils.showShort(error)
        LogUtils.e("queryFlightList $error")
    }

    override fun onSuccess(response: JsonResponse) {
        val body = response.getResponseBody(FlightListRsp::class.java)
        val flights = body.carScheduleFlights
        val param = Arguments.createMap()
        // Null and empty lists are treated alike.
        if (flights == null || flights.isEmpty()) {
            callback?.invoke(param)
        } else {
            val flight = flights[0]
            // The search text is the arrival airport name, then its terminal code, then the
            // terminal suffix; for example, name X with code T2 gives XT2航站楼.
            val keyword = flight.endAirportChineseName + flight.endTerminalCode + "航站楼"
            activity.poi(keyword, "150104", object : RNActivity.IPoiCallback {
                override fun onPoiOk(poi: PoiItem?) {
                    param.putString("airCompanyCode", flight.airCompanyCode)
                    param.putString("airCompanyChineseShortName", flight.airCompanyChineseShortName)
                    param.putString("airCompanyType", flight.airCompanyType.toString())
                    param.putString("startAirportCode", flight.startAirportCode)
                    param.putString("startAirportChineseName", flight.startAirportChineseName)
                    param.putString("startTerminalCode", flight.startTerminalCode)
                    param.putString("endAirportCode", flight.endAirportCode)
                    param.putString("endAirportChineseName", flight.endAirportChineseName)
                    param.putString("endTerminalCode", flight.endTerminalCode)
                    param.putString("flightNo", flight.flightNo)
                    param.putString("depTime", flight.depTime)
                    param.putString("arrTime", flight.arrTime)
                    param.putString("depDate", flight.depDate)
                    param.putString("arrDate", flight.arrDate)
                    param.putString("planeType", flight.planeType)
                    // Non-string flight fields are passed as strings through toString.
                    param.putString("threeDaysLater", flight.threeDaysLater.toString())

                    param.putString("cityName", poi?.cityName)
                    param.putString("cityCode", poi?.cityCode)
                    param.putString("name", poi?.title)
                    param.putString("address", poi?.snippet)
                    // With a null poi or point, the safe call yields null, and toString turns it
                    // into the text null.
                    param.putString("latitude", poi?.latLonPoint?.latitude.toString())
                    param.putString("longitude", poi?.latLonPoint?.longitude.toString())
                    callback?.invoke(param)
                }
            })
        }
    }
}

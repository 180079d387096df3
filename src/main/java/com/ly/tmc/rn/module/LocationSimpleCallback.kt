/*
 * Reports a location fix to the callback as city, city code, place name, address and string
 * coordinates.
 */
package com.ly.tmc.rn.module

import com.amap.api.location.AMapLocation
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.WritableMap
import com.ly.tmc.rn.RNActivity

/**
 * 获取定位回调，包含城市、名称、地址及经纬度
 */
class LocationSimpleCallback(val callback: Callback) : RNActivity.IRNLocationCallback {
    override fun onSuccess(location: AMapLocation) {
        val params: WritableMap = Arguments.createMap()
        params.putString("cityName", location.city)
        params.putString("cityCode", location.cityCode)
        // The name key carries the fix's poiName.
        params.putString("name", location.poiName)
        params.putString("address", location.address)
        params.putString("latitude", location.latitude.toString())
        params.putString("longitude", location.longitude.toString())
        callback.invoke(params)
    }

    override fun onLocateFailed() {
        // Failure invokes the callback with an empty map, so the caller receives one map on either
        // path.
        callback.invoke(Arguments.createMap())
    }
}

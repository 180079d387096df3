/*
 * Sends a point of interest's city, name, address and coordinates to the callback; a null poi
 * leaves the names null and turns the coordinates into the text null.
 */
package com.ly.tmc.rn.module

import com.amap.api.services.core.PoiItem
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.ly.tmc.rn.RNActivity

class PoiResultCallback(private val callback: Callback?) : RNActivity.IPoiCallback {
    override fun onPoiOk(poi: PoiItem?) {
        val params = Arguments.createMap()
        params.putString("cityName", poi?.cityName)
        params.putString("cityCode", poi?.cityCode)
        params.putString("name", poi?.title)
        params.putString("address", poi?.snippet)
        params.putString("latitude", poi?.latLonPoint?.latitude.toString())
        params.putString("longitude", poi?.latLonPoint?.longitude.toString())
        // Nothing is sent when the callback is null.
        callback?.invoke(params)
    }
}

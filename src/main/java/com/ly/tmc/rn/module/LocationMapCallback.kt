/*
 * Fills the caller-supplied map with city, place and coordinate fields from the location data and
 * passes it to the callback; on failure the same map is passed back without these additions.
 */
package com.ly.tmc.rn.module

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.WritableMap
import com.ly.tmc.rn.RNActivity
import com.ly.tmc.rn.entity.RNLocationData

class LocationMapCallback(private val map: WritableMap, private val callback: Callback) : RNActivity.IRNLocationCallback {
    override fun onLocateSuccess(data: RNLocationData) {
        map.putString("cityName", data.cityName)
        map.putString("cityCode", data.cityCode)
        map.putString("name", data.locationName)
        map.putString("address", data.locationAddress)
        map.putString("latitude", data.latitude)
        map.putString("longitude", data.longitude)
        callback.invoke(map)
    }

    override fun onLocateFailed() {
        callback.invoke(map)
    }
}

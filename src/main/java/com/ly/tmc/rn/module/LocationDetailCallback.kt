/*
 * Turns a successful location fix into a map of address and coordinate fields and hands it to the
 * callback held in a shared reference.
 */
package com.ly.tmc.rn.module

import com.amap.api.location.AMapLocation
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.ly.tmc.rn.RNActivity

import kotlin.jvm.internal.Ref

/**
 * 获取定位详细信息
 */
class LocationDetailCallback(private val ref: Ref.ObjectRef<Callback?>) : RNActivity.IRNLocationCallback {
    override fun onSuccess(location: AMapLocation) {
        val params = Arguments.createMap()
        params.putString("cityName", location.city)
        params.putString("provinceName", location.province)
        params.putString("countryName", location.country)
        params.putString("formatted_address", location.address)
        params.putString("latitude", location.latitude.toString())
        params.putString("longitude", location.longitude.toString())
        params.putString("POIName", location.poiName)
        params.putString("AOIName", location.aoiName)
        params.putString("streetNumber", location.streetNum)
        params.putString("streetName", location.street)
        params.putString("district", location.district)
        ref.element?.invoke(params)
        // Clearing the shared reference means a later fix finds null and invokes nothing, since a
        // React Native callback may be called only once.
        ref.element = null
    }

    override fun onLocateFailed() {
        // Failure sends an empty map and leaves the reference set.
        ref.element?.invoke(Arguments.createMap())
    }
}

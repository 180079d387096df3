/*
 * Sends city lookup results to the callback held in a shared reference and clears the reference
 * after success, so it fires once; failure sends an empty map.
 */
package com.ly.tmc.rn.module

import com.blankj.utilcode.util.LogUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.WritableMap
import com.ly.tmc.rn.RNActivity
import com.ly.tmc.rn.entity.RNLocationData

import kotlin.jvm.internal.Ref

class LocationRefCallback(val ref: Ref.ObjectRef<Callback?>) : RNActivity.IRNLocationCallback {
    override fun onLocateAndConvertSuccess(data: RNLocationData) {
        val params = Arguments.createMap()
        val checkKeyInfo: WritableMap = Arguments.createMap()
        checkKeyInfo.putString("checkCityId", data.cityId)
        checkKeyInfo.putString("type", data.type)
        // The nested checkKeyInfo map repeats cityId (as checkCityId) and type, so both values
        // appear at top level and inside it.
        params.putMap("checkKeyInfo", checkKeyInfo)
        params.putString("cityId", data.cityId)
        params.putString("cityName", data.cityName)
        params.putString("sectionId", data.sectionId)
        params.putString("toggle", data.toggle)
        params.putString("type", data.type)
        LogUtils.i("成功定位啦，，，，")
        ref.element?.invoke(params)
        ref.element = null
    }

    override fun onLocateFailed() {
        LogUtils.e("定位失败啦~~~~")
        // The reference stays set after failure.
        ref.element?.invoke(Arguments.createMap())
    }
}

/*
 * Reports a single chosen day as both fromDate and toDate, formatted yyyy-MM-dd in the default
 * locale, so receivers can read it as a one-day range.
 */
package com.ly.tmc.rn.module

import com.blankj.utilcode.util.TimeUtils

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.ly.tmcservices.calendar.TmcCalendarPicker

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 单日期选择回调
 */
class SingleDateSelectCallback(private val callback: Callback?) : TmcCalendarPicker.ISingleDateCallback {
    override fun onSelectedSingle(dateInMillis: Long) {
        super.onSelectedSingle(dateInMillis)
        val params = Arguments.createMap()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        params.putString("fromDate", TimeUtils.millis2String(dateInMillis, sdf))
        params.putString("toDate", TimeUtils.millis2String(dateInMillis, sdf))
        try {
            // A null callback skips the call; exceptions thrown while invoking are printed and
            // swallowed.
            callback?.invoke(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

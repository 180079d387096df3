/*
 * Formats a selected date range as yyyy-MM-dd strings in fromDate and toDate and passes them to
 * the callback.
 */
package com.ly.tmc.rn.module

import com.blankj.utilcode.util.TimeUtils

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.ly.tmcservices.calendar.TmcCalendarPicker

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 范围日期选择回调
 */
class RangeDateSelectCallback(val callback: Callback?) : TmcCalendarPicker.IRangeDateCallback {
    override fun onSelectedRange(startTimeInMillis: Long, endTimeInMillis: Long) {
        super.onSelectedRange(startTimeInMillis, endTimeInMillis)
        val params = Arguments.createMap()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        params.putString("fromDate", TimeUtils.millis2String(startTimeInMillis, sdf))
        params.putString("toDate", TimeUtils.millis2String(endTimeInMillis, sdf))
        try {
            // A null callback makes !! throw, which the catch below only prints, so nothing is
            // sent; errors from invoke are printed the same way.
            callback!!.invoke(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

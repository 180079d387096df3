/*
 * Follows the same flow as the single date callback: the chosen day is formatted yyyy-MM-dd in the
 * default locale and sent as both ends of a one-day range.
 */
package com.ly.tmc.rn.module

import com.blankj.utilcode.util.TimeUtils

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.ly.tmcservices.calendar.TmcCalendarPicker

import java.text.SimpleDateFormat
import java.util.Locale

class SingleDateSelectCallbackAlt(
        private val callback: Callback?) : TmcCalendarPicker.ISingleDateCallback {
    override fun onSelectedSingle(dateInMillis: Long) {
        super.onSelectedSingle(dateInMillis)
        val params = Arguments.createMap()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        params.putString("fromDate", TimeUtils.millis2String(dateInMillis, sdf))
        params.putString("toDate", TimeUtils.millis2String(dateInMillis, sdf))
        try {
            // The call is skipped when the callback is null; any exception from invoking is
            // printed, not rethrown.
            callback?.invoke(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

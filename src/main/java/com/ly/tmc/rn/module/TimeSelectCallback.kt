/*
 * Turns a picked time into three strings for the callback: the full date-time, a
 * month-day-hour-minute display text, and a flag marking whether the pick falls near the present.
 */
package com.ly.tmc.rn.module

import android.view.View

import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils

import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.LogUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeSelectCallback(val callback: Callback) : OnTimeSelectListener {
    override fun onTimeSelect(date: Date?, v: View?) {
        val dateTime = TimeUtils.date2String(date)
        val showTime = TimeUtils.date2String(date, SimpleDateFormat("MM月dd日 HH时mm分", Locale.getDefault()))
        // 以分钟为单位计算与当前时间的差
        val span = TimeUtils.getTimeSpan(date, Date(), TimeConstants.MIN)
        // A span under ten minutes counts as now; for example, a span of 5 gives 1 and a span of
        // 30 gives 0.
        val isNow = if (span < 10) "1" else "0"
        LogUtils.i("选择用车时间：$date span=$span")
        val params = Arguments.createMap()
        params.putString("dateTime", dateTime)
        params.putString("isNow", isNow)
        params.putString("showTime", showTime)
        callback.invoke(params)
    }
}

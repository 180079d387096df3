package app.flight.format

import c.d.a.a.y

import com.ly.tmc.biz.flight.persistence.rsp.FlightListRsp

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 航班展示相关的文案格式化工具
 */
object FlightTextFormatter {

    /** 出发航站楼文案：北京首都机场T3航站楼 */
    @JvmStatic
    fun startTerminalText(bean: FlightListRsp.FlightItemBean): String =
        if (bean.startAirportChineseName.isNullOrEmpty()) "-- --"
        else "${bean.startAirportChineseName}${bean.startTerminalCode}航站楼"

    /** 到达航站楼文案：上海虹桥机场T2航站楼 */
    @JvmStatic
    fun endTerminalText(bean: FlightListRsp.FlightItemBean): String =
        if (bean.endAirportChineseName.isNullOrEmpty()) "-- --"
        else "${bean.endAirportChineseName}${bean.endTerminalCode}航站楼"

    /** 到达跨天文案：到达比出发晚N天（N>0）时返回"+N天"，否则返回空串 */
    @JvmStatic
    fun dayOffsetText(bean: FlightListRsp.FlightItemBean): String {
        // 86400000 is 24 × 60 × 60 × 1000, the milliseconds in one day.
        val dayCount = y.a(
            bean.arrDate,
            bean.depDate,
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()),
            86400000
        )
        // Zero or negative counts give no suffix; a count of 2 gives "+2天".
        return if (dayCount > 0) "+${dayCount}天" else ""
    }

    /** 日期展示：2017-12-15 12:00:00 -> 12月15日 */
    @JvmStatic
    fun formatMonthDay(dateStr: String): String {
        return y.a(
            y.c(dateStr, yyyyMMddHHmmss()),
            SimpleDateFormat("M月d日", Locale.getDefault())
        )
    }

    /** 日期标签：前天 / 昨天 / 今天 / 明天 / 后天 / 周五 */
    @JvmStatic
    fun relativeDayLabel(dateStr: String): String {
        val format = yyyyMMddHHmmss()
        val diff = y.a(dateStr, format, 86400000)
        // Offsets outside -2..2 use the y.a text with 星期 shortened to 周, as in 星期五 -> 周五.
        return when (diff) {
            -2L -> "前天"
            -1L -> "昨天"
            0L -> "今天"
            1L -> "明天"
            2L -> "后天"
            else -> y.a(dateStr, format).replace("星期", "周")
        }
    }

    /**
     * A new instance per call, because SimpleDateFormat is not safe to share across threads.
     */
    private fun yyyyMMddHHmmss(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
}

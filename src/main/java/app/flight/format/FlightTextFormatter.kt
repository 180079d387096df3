package app.flight.format

import android.content.Context
import android.net.Uri
import android.view.View
import app.databinding.flight.TripDetailUtils
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.ly.tmc.biz.flight.persistence.rsp.FlightListRsp
import com.ly.tmc.home.R
import com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO
import com.ly.tmcservices.webapp.WebActivity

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
        // TimeConstants.DAY is 86400000, 24 × 60 × 60 × 1000, the milliseconds in one day.
        val dayCount = TimeUtils.getTimeSpan(
            bean.arrDate,
            bean.depDate,
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()),
            TimeConstants.DAY
        )
        // Zero or negative counts give no suffix; a count of 2 gives "+2天".
        return if (dayCount > 0) "+${dayCount}天" else ""
    }

    /** 日期展示：2017-12-15 12:00:00 -> 12月15日 */
    @JvmStatic
    fun formatMonthDay(dateStr: String): String {
        return TimeUtils.millis2String(
            TimeUtils.string2Millis(dateStr, yyyyMMddHHmmss()),
            SimpleDateFormat("M月d日", Locale.getDefault())
        )
    }

    /** 日期标签：前天 / 昨天 / 今天 / 明天 / 后天 / 周五 */
    @JvmStatic
    fun relativeDayLabel(dateStr: String): String {
        val format = yyyyMMddHHmmss()
        val diff = TimeUtils.getTimeSpanByNow(dateStr, format, TimeConstants.DAY)
        // Offsets outside -2..2 use the TimeUtils.getChineseWeek text with 星期 shortened to 周, as in 星期五 -> 周五.
        return when (diff) {
            -2L -> "前天"
            -1L -> "昨天"
            0L -> "今天"
            1L -> "明天"
            2L -> "后天"
            else -> TimeUtils.getChineseWeek(dateStr, format).replace("星期", "周")
        }
    }

    /**
     * A new instance per call, because SimpleDateFormat is not safe to share across threads.
     */
    private fun yyyyMMddHHmmss(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    // ---- home trip cards (times come as yyyy/MM/dd HH:mm:ss or yyyy-MM-dd HH:mm:ss)

    /** "yyyy/MM/dd HH:mm:ss" -> "MM-dd", "" when too short */
    private fun monthDay(time: String?): String =
        if (time == null || time.length < 10) "" else time.substring(5, 10).replace('/', '-')

    /** "yyyy/MM/dd HH:mm:ss" -> "HH:mm", "" when too short */
    private fun hourMinute(time: String?): String =
        if (time == null || time.length < 16) "" else time.substring(11, 16)

    /** Task card date: 12-15, or 12-15 全天 for an all-day task. */
    @JvmStatic
    fun formatTaskDate(task: WaitDTO.ItemResponseDTO?): String {
        if (task == null) return ""
        val day = monthDay(task.startTime)
        return if (task.fullDayFlag == 1) "$day 全天" else day
    }

    /** 21:00 - 22:00 */
    @JvmStatic
    fun formatTimeRange(startTime: String?, endTime: String?): String {
        val begin = hourMinute(startTime)
        val end = hourMinute(endTime)
        return if (end.isEmpty()) begin else "$begin - $end"
    }

    @JvmStatic
    fun playVoice(view: View, url: String?) = TripDetailUtils.playAudioWithAnimation(view, url)

    /** G2 12-15 */
    @JvmStatic
    fun getTrainNoText(trainNo: String?, planBeginDate: String?): String =
        "${trainNo ?: ""} ${monthDay(planBeginDate)}".trim()

    /** 12-15 - 12-16, one day when both are the same */
    @JvmStatic
    fun getDateRange(begin: String?, end: String?): String {
        val from = monthDay(begin)
        val to = monthDay(end)
        return if (to.isEmpty() || to == from) from else "$from - $to"
    }

    /** The passenger and the train's stations: 张伟 上海虹桥 - 北京南 */
    @JvmStatic
    fun getStatusText(train: WaitDTO.TrainOrderResponseDTO?, passenger: String?): CharSequence {
        if (train == null) return passenger ?: ""
        return "${passenger ?: ""} ${train.fromStation ?: ""} - ${train.toStation ?: ""}".trim()
    }

    /** Opens an order page; an empty URL opens nothing. */
    @JvmStatic
    fun openUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            WebActivity.openPage(url)
        }
    }

    /** 12-15 入住 / 12-16 离店 */
    @JvmStatic
    fun formatHotelTime(time: String?, checkIn: Boolean): String =
        if (time.isNullOrEmpty()) "" else monthDay(time) + if (checkIn) " 入住" else " 离店"

    /** The guest and the hotel's address. */
    @JvmStatic
    fun buildHotelDetail(hotel: WaitDTO.HotelOrderResponseDTO?, passenger: String?): CharSequence {
        if (hotel == null) return passenger ?: ""
        return listOfNotNull(passenger, hotel.roomName, hotel.hotelAddress).filter { it.isNotEmpty() }.joinToString(" ")
    }

    /** The hotel's order page: its own URL, otherwise the (international) hotel order detail. */
    @JvmStatic
    fun openHotelOrder(context: Context, isInter: Boolean, hotel: WaitDTO.HotelOrderResponseDTO?) {
        if (hotel == null) return
        if (!hotel.url.isNullOrEmpty()) {
            openUrl(hotel.url)
            return
        }
        val path = if (isInter) "ihotel/iHotelOrderDetail" else "hotel/hotelOrderDetail"
        WebActivity.openPage(app.utils.TmcUtils.getBaseH5Url() + path + "?orderId=" + (hotel.orderId ?: hotel.orderNo ?: ""))
    }

    /** The order's total price: ¥1280, "" when there is none. */
    @JvmStatic
    fun formatPrice(flight: WaitDTO.FlightOrderResponseDTO?): String =
        if (flight?.totalPrice.isNullOrEmpty()) "" else "¥${flight?.totalPrice}"

    /** A segment's price: ¥640, "" when there is none. */
    @JvmStatic
    fun formatPrice(segment: WaitDTO.FlightOrderResponseDTO.AppSegmentInfoResponseDTO?): String =
        if (segment?.price.isNullOrEmpty()) "" else "¥${segment?.price}"

    /** The passenger and the first segment's cities: 张伟 北京 - 上海 */
    @JvmStatic
    fun formatRoute(flight: WaitDTO.FlightOrderResponseDTO?, passenger: String?): CharSequence {
        val segments = flight?.appSegmentInfoResponseDTOList
        if (segments.isNullOrEmpty()) return passenger ?: ""
        val first = segments[0]
        val last = segments[segments.size - 1]
        val from = first.depCityName ?: first.depPortShortName ?: ""
        val to = last.arrCityName ?: last.arrPortShortName ?: ""
        return "${passenger ?: ""} $from - $to".trim()
    }

    /** CA1501, the airline's code put in front of a bare number. */
    @JvmStatic
    fun formatFlightNo(segment: WaitDTO.FlightOrderResponseDTO.AppSegmentInfoResponseDTO?): String {
        val no = segment?.flightNo ?: return ""
        val airline = segment.airlineCompanyCode ?: ""
        return if (no.startsWith(airline)) no else airline + no
    }

    /** 12-15 */
    @JvmStatic
    fun formatDepartureDate(segment: WaitDTO.FlightOrderResponseDTO.AppSegmentInfoResponseDTO?): String =
        monthDay(segment?.depTime)

    /** 经停 X, "" for a direct flight */
    @JvmStatic
    fun formatTransfer(segment: WaitDTO.FlightOrderResponseDTO.AppSegmentInfoResponseDTO?): String =
        if (segment?.transfer.isNullOrEmpty()) "" else "经停 ${segment?.transfer}"

    /** 共享, when the flight is a shared one ("1") */
    @JvmStatic
    fun formatShare(segment: WaitDTO.FlightOrderResponseDTO.AppSegmentInfoResponseDTO?): String =
        if (segment?.share == "1") "共享" else ""

    /** 2h15m between departure and arrival, "" when a time is missing */
    @JvmStatic
    fun formatDuration(depTime: String?, arrTime: String?): String {
        if (depTime.isNullOrEmpty() || arrTime.isNullOrEmpty()) return ""
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return try {
            val minutes = (format.parse(arrTime.replace('/', '-'))!!.time - format.parse(depTime.replace('/', '-'))!!.time) / 60000
            if (minutes < 0) "" else "${minutes / 60}h${minutes % 60}m"
        } catch (e: java.text.ParseException) {
            ""
        }
    }

    /** The product offered with a card: 预订 上海 酒店 */
    @JvmStatic
    fun getRecommendText(dto: WaitDTO.RecommendResponseDTO?): String {
        if (dto == null) return ""
        val product = when (dto.toProductCode) {
            "DH1", "IH1" -> "酒店"
            "DC1" -> "用车"
            "DT1" -> "火车票"
            else -> "机票"
        }
        return "预订 ${dto.cityName ?: ""} $product".replace("  ", " ")
    }

    /** The icon of the product offered. */
    @JvmStatic
    fun getIconRes(productCode: String?): Int = when (productCode) {
        "DH1" -> R.drawable.ic_hotel
        "IH1" -> R.drawable.ic_int_hotel
        "DC1" -> R.drawable.icon_car_header_home
        "DT1" -> R.drawable.icon_train_header_home
        else -> R.drawable.icon_flight_header_home
    }

    /** Opens the product offered: an RN page (tctmc://react/page) or an H5 page. */
    @JvmStatic
    fun onRecommendClick(dto: WaitDTO.RecommendResponseDTO?) {
        val url = dto?.url
        if (url.isNullOrEmpty()) return
        if (url.contains("tctmc://react/page")) {
            ARouter.getInstance().build("/rn/rn_activity").setUri(Uri.parse(url)).navigation()
        } else {
            WebActivity.openPage(url)
        }
    }
}

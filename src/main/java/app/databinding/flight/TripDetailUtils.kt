/*
 * Builds the text shown on history-trip cards and opens the matching order-detail web pages. Date
 * fields arrive as strings. Each formatter parses them with TimeUtils.string2Millis and prints
 * them again with a new SimpleDateFormat in the default locale. Most use
 * DateFormats.tripDatePattern, and the car info line uses carDatePattern. Detail pages are URLs
 * made from TmcUtils.getBaseH5Url plus a route and the order id, passed to WebActivity.openPage.
 * The voice helper ties a compound-drawable animation to VoicePlayer's prepare and error
 * callbacks. No state is kept between calls.
 */
package app.databinding.flight

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.home.voice.VoicePlayer
import app.utils.DateFormats
import app.utils.TmcUtils
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.ly.tmc.home.R
import com.ly.tmc.home.persistence.rsp.HistoryTripListRsp
import com.ly.tmcservices.webapp.WebActivity
import java.text.SimpleDateFormat
import java.util.Locale

object TripDetailUtils {


    @JvmStatic
    fun openFlightDetail(dto: HistoryTripListRsp.AppItineraryGroups.CardDTOS.FlightOrderRedisAppResponseDTO?) {
        // A null order opens nothing. Otherwise, orderNo "123" opens base +
        // "flight/orderDetail?orderId=123&type=trip"; the separate "&type" and "=" appends still
        // join into "&type=trip".
        if (dto == null) return
        val builder = StringBuilder()
        builder.append(TmcUtils.getBaseH5Url())
            .append("flight/orderDetail?")
            .append("orderId=").append(dto.orderNo)
            .append("&type").append("=").append("trip")
        WebActivity.openPage(builder.toString())
    }

    @JvmStatic
    fun formatIntFlightInfo(dto: HistoryTripListRsp.AppItineraryGroups.CardDTOS.IntFlightOrderRedisAppResponseDTO?): String {
        // Null gives a four-part dash placeholder, matching formatFlightSegment, so empty cards
        // keep the same shape.
        if (dto == null) return "-- -- -- --"
        // The departure time string is read with TimeUtils' default pattern, then printed with the
        // trip date pattern after airline and flight number.
        val date = TimeUtils.string2Millis(dto.firstChengDepTime)
        val format = SimpleDateFormat(DateFormats.tripDatePattern(), Locale.getDefault())
        return dto.factFirstSegmentAirLine + " " +
                dto.firstSegmentFightNo + " " +
                TimeUtils.millis2String(date, format)
    }

    @JvmStatic
    fun formatCarCity(city: String?, time: String?): String {
        // Either value missing gives an empty string, never a partial line. Otherwise the result
        // is city, the str_home_shift text, a space and the formatted time.
        if (city == null || time == null) return ""
        val date = TimeUtils.string2Millis(time)
        val simpleDate = SimpleDateFormat(DateFormats.tripDatePattern(), Locale.getDefault())
        return city + Utils.getApp().resources.getString(R.string.str_home_shift) + " " + TimeUtils.millis2String(date, simpleDate)
    }

    @JvmStatic
    fun openIntFlightDetail(dto: HistoryTripListRsp.AppItineraryGroups.CardDTOS.IntFlightOrderRedisAppResponseDTO?) {
        // International flights use the iflight route and orderNo, with the same "&type=trip"
        // suffix as domestic flights.
        if (dto == null) return
        val builder = StringBuilder()
        builder.append(TmcUtils.getBaseH5Url())
            .append("iflight/interorderDetail?")
            .append("orderId=").append(dto.orderNo)
            .append("&type").append("=").append("trip")
        WebActivity.openPage(builder.toString())
    }

    @JvmStatic
    fun openHotelDetail(dto: HistoryTripListRsp.AppItineraryGroups.CardDTOS.HotelOrderRedisAppResponseDTO?) {
        if (dto == null) return
        // Hotel URLs use orderId instead of orderNo and carry no type parameter; the international
        // hotel route below works the same way.
        val builder = StringBuilder()
        builder.append(TmcUtils.getBaseH5Url())
            .append("hotel/hotelOrderDetail?")
            .append("orderId=").append(dto.orderId)
        WebActivity.openPage(builder.toString())
    }

    @JvmStatic
    fun formatMillisDate(dateTime: String?): String {
        // A null input gives an empty string. formatMillisDateTime below uses the same pattern, so
        // the two produce identical text.
        if (dateTime == null) return ""
        val format = SimpleDateFormat(DateFormats.tripDatePattern(), Locale.getDefault())
        return TimeUtils.millis2String(TimeUtils.string2Millis(dateTime), format)
    }

    @JvmStatic
    fun openIntlHotelDetail(dto: HistoryTripListRsp.AppItineraryGroups.CardDTOS.IntlHotelOrderRedisAppResponseDTO?) {
        if (dto == null) return
        val builder = StringBuilder()
        builder.append(TmcUtils.getBaseH5Url())
            .append("ihotel/iHotelOrderDetail?")
            .append("orderId=").append(dto.orderId)
        WebActivity.openPage(builder.toString())
    }

    @JvmStatic
    fun formatCarInfo(dto: HistoryTripListRsp.AppItineraryGroups.CardDTOS.CarOrderRedisAppResponseDTO?): String {
        // A null order gives an empty string. Otherwise the result is the use-car type followed by
        // departureTime in carDatePattern, the only formatter here using that pattern.
        if (dto == null) return ""
        val date = TimeUtils.string2Millis(dto.departureTime)
        val format = SimpleDateFormat(DateFormats.carDatePattern(), Locale.getDefault())
        return dto.useCarType + " " + TimeUtils.millis2String(date, format)
    }

    @JvmStatic
    fun openTrainDetail(dto: HistoryTripListRsp.AppItineraryGroups.CardDTOS.TrainOrderRedisAppResponseDTO?) {
        if (dto == null) return
        // Matching orderId and originOrderId open the normal train order page. Differing ids, for
        // example orderId "B" with originOrderId "A", open the changeBackDetailTrain page for that
        // orderId.
        val url = if (dto.orderId == dto.originOrderId) {
            TmcUtils.getBaseH5Url() + "train/trainOrderDetail" + "?" +
                    "orderId=" + dto.orderId +
                    "&type=trip"
        } else {
            TmcUtils.getBaseH5Url() + "train/changeBackDetailTrain" + "?" +
                    "orderId=" + dto.orderId +
                    "&type=trip"
        }
        WebActivity.openPage(url)
    }

    @JvmStatic
    fun openCarDetail(dto: HistoryTripListRsp.AppItineraryGroups.CardDTOS.CarOrderRedisAppResponseDTO?) {
        // Car orders, like flights, are keyed by orderNo and carry no type parameter.
        if (dto == null) return
        val builder = StringBuilder()
        builder.append(TmcUtils.getBaseH5Url())
            .append("car/carOrderDetail?")
            .append("orderId=").append(dto.orderNo)
        WebActivity.openPage(builder.toString())
    }

    @JvmStatic
    fun calculateSpanDays(startDate: String?, endDate: String?): String {
        var value = ""
        if (startDate == null || endDate == null) return value
        // 按天计算间隔
        var spanDays = TimeUtils.getTimeSpan(endDate, startDate, TimeConstants.DAY)
        // Zero or negative spans, such as endDate on the same day as startDate or before it, leave the
        // result empty.
        if (spanDays > 0) {
            value = spanDays.toString()
        }
        return value
    }

    @JvmStatic
    fun formatFlightSegment(segment: HistoryTripListRsp.AppItineraryGroups.CardDTOS.FlightOrderRedisAppResponseDTO.FlightSegment?): String {
        // A null segment gives the same four-part dash placeholder as formatIntFlightInfo.
        // Otherwise the result is airline, flight number and planBeginDate in the trip pattern.
        if (segment == null) return "-- -- -- --"
        val date = TimeUtils.string2Millis(segment.planBeginDate)
        val format = SimpleDateFormat(DateFormats.tripDatePattern(), Locale.getDefault())
        return segment.airlineCompany + " " +
                segment.flightNo + " " +
                TimeUtils.millis2String(date, format)
    }

    @JvmStatic
    fun formatTrainNo(trainNo: String?, planBeginDate: String?): String {
        // Only a null train number gives the placeholder. A null date still returns the number
        // followed by a space, because formatMillisDate returns "".
        if (trainNo == null) return "-- --"
        return trainNo + " " + formatMillisDate(planBeginDate)
    }

    @JvmStatic
    fun formatMillisDateTime(dateTime: String?): String {
        if (dateTime == null) return ""
        val format = SimpleDateFormat(DateFormats.tripDatePattern(), Locale.getDefault())
        return TimeUtils.millis2String(TimeUtils.string2Millis(dateTime), format)
    }

    @JvmStatic
    fun formatCityRoute(startCity: String?, endCity: String?): String {
        // Equal cities collapse to one name: "X", "X" gives "X", while "X", "Y" gives "X - Y".
        return if (startCity == endCity) {
            startCity.toString()
        } else {
            "$startCity - $endCity"
        }
    }

    /**
     * 播放地址音频，并添加播放动画
     */
    @JvmStatic
    fun playAudioWithAnimation(view: View, url: String?) {
        if (url == null) return
        // 播放语音时图标播放声音动画
        var tempDrawable: Drawable? = null
        // The animation only applies to an AppCompatTextView whose start-side compound drawable,
        // index 0, is an AnimationDrawable. Any other view plays audio with no animation.
        if (view is AppCompatTextView) {
            tempDrawable = view.compoundDrawables[0]
            if (tempDrawable is AnimationDrawable) {
                tempDrawable.start()
            }
        }
        // The icon animates while the audio prepares. It stops once playback starts or preparation fails.
        VoicePlayer.playUrlVoice(view.context, url, object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer) {
                // Playback can begin only here, after VoicePlayer reports the player prepared.
                mp.start()
                // 语音准备完成后关闭图标播放声音动画
                tempDrawable?.run {
                    if (this is AnimationDrawable) {
                        stop()
                        (view as TextView).setCompoundDrawablesWithIntrinsicBounds(tempDrawable, null, null, null)
                    }
                }
            }
        }, object : MediaPlayer.OnErrorListener {
            override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
                (tempDrawable as? AnimationDrawable)?.stop()
                // The animation is stopped first. The result then comes from
                // PlaybackErrorListener, which always reports the error as handled.
                return PlaybackErrorListener.onError(mp, what, extra)
            }
        })
    }

}

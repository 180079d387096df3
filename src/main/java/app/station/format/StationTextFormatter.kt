/*
 * Turns AirStationListRsp train and flight itinerary items into display text. This covers HH:mm
 * times, date-and-number labels, station and airport names, and +N天 cross-day tags. Each function
 * reads only the item it is given, and none of them share state. The fixed substring offsets,
 * 0..11 for the date and 11..16 for the time, assume plan dates shaped like yyyy-MM-dd HH:mm:ss.
 * For example, "2019-12-08 12:30:00" gives the label prefix "2019-12-08 " and the time "12:30".
 */
package app.station.format

import com.ly.tmc.biz.list.persistence.rsp.AirStationListRsp

/**
 * 行程车站相关的文案格式化工具（航班 / 火车）
 */
object StationTextFormatter {

    // ---------- 火车 ----------

    /** 火车起始日期 HH:mm */
    @JvmStatic
    fun trainPlanBeginTime(train: AirStationListRsp.TrainItineraryItem): String =
        train.planBeginDate?.substring(11, 16).orEmpty()

    /** 火车到达日期 HH:mm */
    @JvmStatic
    fun trainPlanEndTime(train: AirStationListRsp.TrainItineraryItem): String =
        train.planEndDate?.substring(11, 16).toString()

    /** 火车跨天：非空且不为"0"返回"+N天"，否则返回空串 */
    @JvmStatic
    fun trainAcrossDaysText(train: AirStationListRsp.TrainItineraryItem): String = when {
        // acrossDays is compared as text and used as given, never parsed. A null, empty or "0"
        // value gives no tag, while "1" gives +1天.
        train.acrossDays.isNullOrEmpty() -> ""
        train.acrossDays == "0" -> ""
        else -> "+${train.acrossDays}天"
    }

    /** 火车标签：2019-12-08 G6535次 */
    @JvmStatic
    fun trainLabel(train: AirStationListRsp.TrainItineraryItem): String =
        "${train.planBeginDate?.substring(0, 11)}${train.trainNo}次"

    /** 火车出发站：北京站 */
    @JvmStatic
    fun trainFromStationText(train: AirStationListRsp.TrainItineraryItem): String = "${train.fromStation}站"

    /** 火车到达站：上海虹桥站 */
    @JvmStatic
    fun trainToStationText(train: AirStationListRsp.TrainItineraryItem): String = "${train.toStation}站"


    // ---------- 机票 ----------

    /** 机票标签：2018-07-11 中国国航CA1054 */
    @JvmStatic
    fun flightLabel(flight: AirStationListRsp.FlightItineraryItem): String =
        "${flight.planBeginDate?.substring(0, 11)}${flight.airlineCompany}${flight.flightNo}"

    /** 机票出发站：广州白云机场T1航站楼 */
    @JvmStatic
    fun flightStartLocationText(flight: AirStationListRsp.FlightItineraryItem): String {
        // A null or empty terminal adds nothing. So 广州 + 白云机场 gives 广州白云机场, and with startTerminal
        // "T1" the result is 广州白云机场T1航站楼.
        val terminal = if (flight.startTerminal.isNullOrEmpty()) "" else "${flight.startTerminal}航站楼"
        return "${flight.startCityName}${flight.startPort}${terminal}"
    }

    /** 机票到达站：北京首都国际机场T3航站楼 */
    @JvmStatic
    fun flightEndLocationText(flight: AirStationListRsp.FlightItineraryItem): String {
        // Same rule on the end fields: 北京 + 首都国际机场 + "T3" gives 北京首都国际机场T3航站楼.
        val terminal = if (flight.endTerminal.isNullOrEmpty()) "" else "${flight.endTerminal}航站楼"
        return "${flight.endCityName}${flight.endPort}${terminal}"
    }

    /** 机票起始日期 HH:mm */
    @JvmStatic
    fun flightPlanBeginTime(flight: AirStationListRsp.FlightItineraryItem): String =
        flight.planBeginDate?.substring(11, 16).orEmpty()

    /** 机票到达日期 HH:mm */
    @JvmStatic
    fun flightPlanEndTime(flight: AirStationListRsp.FlightItineraryItem): String =
        flight.planEndDate?.substring(11, 16).toString()

    /** 机票跨天：非空且不为"0"返回"+N天"，否则返回空串 */
    @JvmStatic
    fun flightAcrossDaysText(flight: AirStationListRsp.FlightItineraryItem): String = when {
        // Same rule as trainAcrossDaysText: "2" gives +2天, and null, empty or "0" give an empty
        // string.
        flight.acrossDays.isNullOrEmpty() -> ""
        flight.acrossDays == "0" -> ""
        else -> "+${flight.acrossDays}天"
    }
}

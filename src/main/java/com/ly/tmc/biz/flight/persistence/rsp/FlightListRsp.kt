package com.ly.tmc.biz.flight.persistence.rsp

/**
 * Answer of the scheduled flight query: the flights of the day (by number or between two cities).
 */
class FlightListRsp {
    var carScheduleFlights: List<FlightItemBean>? = null

    /** One flight; depDate/arrDate yyyy-MM-dd, depTime/arrTime HH:mm. */
    class FlightItemBean {
        var flightNo: String? = null
        var airCompanyCode: String? = null
        var airCompanyChineseShortName: String? = null
        var airCompanyType: Int = 0
        var startCityName: String? = null
        var endCityName: String? = null
        var startAirportCode: String? = null
        var startAirportChineseName: String? = null
        var startTerminalCode: String? = null
        var endAirportCode: String? = null
        var endAirportChineseName: String? = null
        var endTerminalCode: String? = null
        var depDate: String? = null
        var depTime: String? = null
        var arrDate: String? = null
        var arrTime: String? = null
        var planeType: String? = null
        var threeDaysLater: String? = null
    }
}

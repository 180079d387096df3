package com.ly.tmc.home.persistence.rsp

/**
 * Answer of the weather query: the city's forecast for the day.
 */
class WeatherRsp {
    var cityId: String? = null
    var date: String? = null
    var forecasts: Forecast? = null

    class Forecast {
        var mainInfo: String? = null
        var temperature: String? = null
    }
}

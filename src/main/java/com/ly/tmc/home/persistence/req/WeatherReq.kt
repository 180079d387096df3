package com.ly.tmc.home.persistence.req

/**
 * Body of the weather query: a city and a day (yyyy-MM-dd).
 */
class WeatherReq(val cityId: String, val date: String)

package com.ly.tmc.biz.flight.persistence.req

/**
 * Body of the scheduled flight query: the day (yyyy-MM-dd) and a flight number, or the cities
 * between which to fly.
 */
class FlightListReq(
    val token: String,
    val flightDate: String,
    val flightNo: String? = null,
    val from: String? = null,
    val to: String? = null
)

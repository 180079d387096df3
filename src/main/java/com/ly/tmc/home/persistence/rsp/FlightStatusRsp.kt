package com.ly.tmc.home.persistence.rsp

/**
 * Answer of the flight state query: the state label of the flight.
 */
class FlightStatusRsp {
    var flightNo: String? = null
    var flyState: String = ""
}

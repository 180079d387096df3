package com.ly.tmc.home.persistence.req

/**
 * Body of the flight state query: the flight number on its departure date, with the airports.
 */
class FlightStatusReq(val date: String?, val flightNo: String, val depCode: String?, val arrCode: String?)

/*
 * Holds one flight's fixed details as read-only constructor values, plus six writable place fields
 * that start null and are filled after construction. toHashMap copies all 22 values into a new map
 * on each call, under keys equal to the property names, so it should run after the place fields
 * are set.
 */
package com.ly.tmcservices.bus.events

/**
 * A scheduled flight picked from the flight list. Sent through RxBus; toHashMap gives the fields by name.
 */
class FlightItemEvent(
    val airCompanyCode: String?,
    val airCompanyChineseShortName: String?,
    val airCompanyType: Int,
    val startAirportCode: String?,
    val startAirportChineseName: String?,
    val startTerminalCode: String?,
    val endAirportCode: String?,
    val endAirportChineseName: String?,
    val endTerminalCode: String?,
    val flightNo: String?,
    val depTime: String?,
    val arrTime: String?,
    val depDate: String?,
    val arrDate: String?,
    val planeType: String?,
    val threeDaysLater: String?
) {
    /** The place found for the departure airport. */
    var cityName: String? = null
    /**
     * Like cityName, these stay null until assigned after construction, and go into the map as
     * null if never set.
     */
    var cityCode: String? = null
    var address: String? = null
    var name: String? = null
    var latitude: String? = null
    var longitude: String? = null

    /**
     * airCompanyType is the only non-string value and is boxed as an Int in the map.
     */
    fun toHashMap(): HashMap<String, Any?> = hashMapOf(
        "airCompanyCode" to airCompanyCode,
        "airCompanyChineseShortName" to airCompanyChineseShortName,
        "airCompanyType" to airCompanyType,
        "startAirportCode" to startAirportCode,
        "startAirportChineseName" to startAirportChineseName,
        "startTerminalCode" to startTerminalCode,
        "endAirportCode" to endAirportCode,
        "endAirportChineseName" to endAirportChineseName,
        "endTerminalCode" to endTerminalCode,
        "flightNo" to flightNo,
        "depTime" to depTime,
        "arrTime" to arrTime,
        "depDate" to depDate,
        "arrDate" to arrDate,
        "planeType" to planeType,
        "threeDaysLater" to threeDaysLater,
        "cityName" to cityName,
        "cityCode" to cityCode,
        "address" to address,
        "name" to name,
        "latitude" to latitude,
        "longitude" to longitude,
    )
}

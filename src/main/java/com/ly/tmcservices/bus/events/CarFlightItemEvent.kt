package com.ly.tmcservices.bus.events

/**
 * A flight of the user's trips picked for a car order. With the place found for it, sent through RxBus; toHashMap gives the fields by name.
 */
class CarFlightItemEvent(
    val flightNo: String?,
    val acrossDays: String?,
    val airlineCompany: String?,
    val endCityName: String?,
    val endPortCode: String?,
    val endPort: String?,
    val endTerminal: String?,
    val planBeginDate: String?,
    val planEndDate: String?,
    val startCityName: String?,
    val startPort: String?,
    val startPortCode: String?,
    val startTerminal: String?,
    val threeDaysLater: String?
) {
    /** The place found for the airport or station. */
    var cityName: String? = null
    var cityCode: String? = null
    var address: String? = null
    var name: String? = null
    var latitude: String? = null
    var longitude: String? = null

    fun toHashMap(): HashMap<String, Any?> = hashMapOf(
        "flightNo" to flightNo,
        "acrossDays" to acrossDays,
        "airlineCompany" to airlineCompany,
        "endCityName" to endCityName,
        "endPortCode" to endPortCode,
        "endPort" to endPort,
        "endTerminal" to endTerminal,
        "planBeginDate" to planBeginDate,
        "planEndDate" to planEndDate,
        "startCityName" to startCityName,
        "startPort" to startPort,
        "startPortCode" to startPortCode,
        "startTerminal" to startTerminal,
        "threeDaysLater" to threeDaysLater,
        "cityName" to cityName,
        "cityCode" to cityCode,
        "address" to address,
        "name" to name,
        "latitude" to latitude,
        "longitude" to longitude,
    )
}

package com.ly.tmcservices.bus.events

/**
 * A train of the user's trips picked for a car order. With the place found for it, sent through RxBus; toHashMap gives the fields by name.
 */
class CarTrainItemEvent(
    val fromStation: String?,
    val toStation: String?,
    val planBeginDate: String?,
    val planEndDate: String?,
    val trainNo: String?,
    val threeDaysLater: String?,
    val acrossDays: String?
) {
    /** The place found for the airport or station. */
    var cityName: String? = null
    var cityCode: String? = null
    var address: String? = null
    var name: String? = null
    var latitude: String? = null
    var longitude: String? = null

    fun toHashMap(): HashMap<String, Any?> = hashMapOf(
        "fromStation" to fromStation,
        "toStation" to toStation,
        "planBeginDate" to planBeginDate,
        "planEndDate" to planEndDate,
        "trainNo" to trainNo,
        "threeDaysLater" to threeDaysLater,
        "acrossDays" to acrossDays,
        "cityName" to cityName,
        "cityCode" to cityCode,
        "address" to address,
        "name" to name,
        "latitude" to latitude,
        "longitude" to longitude,
    )
}

package com.ly.tmcservices.bus.events

/**
 * A train station picked: the station and the place found for it. Sent through RxBus; toHashMap gives the fields by name.
 */
class PickTrainStationEvent(
    val stationId: String?,
    val stationThirdCode: String?,
    val stationName: String?,
    val prefixLetter: String?,
    val cityName: String?,
    val cityCode: String?,
    val title: String?,
    val address: String?,
    val latitude: String?,
    val longitude: String?
) {
    fun toHashMap(): HashMap<String, Any?> = hashMapOf(
        "stationId" to stationId,
        "stationThirdCode" to stationThirdCode,
        "stationName" to stationName,
        "prefixLetter" to prefixLetter,
        "cityName" to cityName,
        "cityCode" to cityCode,
        "title" to title,
        "address" to address,
        "latitude" to latitude,
        "longitude" to longitude,
    )
}

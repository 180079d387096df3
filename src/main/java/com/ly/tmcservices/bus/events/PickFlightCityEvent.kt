package com.ly.tmcservices.bus.events

/**
 * A flight city picked. Sent through RxBus; toHashMap gives the fields by name.
 */
class PickFlightCityEvent(
    val firstLetter: String?,
    val cityName: String?,
    val cityCode: String?,
    val fullPY: String?,
    val provinceName: String?
) {
    fun toHashMap(): HashMap<String, Any?> = hashMapOf(
        "firstLetter" to firstLetter,
        "cityName" to cityName,
        "cityCode" to cityCode,
        "fullPY" to fullPY,
        "provinceName" to provinceName,
    )
}

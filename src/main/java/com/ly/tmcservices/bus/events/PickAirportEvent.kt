package com.ly.tmcservices.bus.events

/**
 * An airport (terminal) picked: the terminal, its airport, and the place found for it. Sent through RxBus; toHashMap gives the fields by name.
 */
class PickAirportEvent(
    val airportTerminalId: String?,
    val airportTerminalCode: String?,
    val airportTerminalName: String?,
    val prefixLetter: String?,
    val airportCode: String?,
    val cityName: String?,
    val cityCode: String?,
    val title: String?,
    val address: String?,
    val latitude: String?,
    val longitude: String?
) {
    fun toHashMap(): HashMap<String, Any?> = hashMapOf(
        "airportTerminalId" to airportTerminalId,
        "airportTerminalCode" to airportTerminalCode,
        "airportTerminalName" to airportTerminalName,
        "prefixLetter" to prefixLetter,
        "airportCode" to airportCode,
        "cityName" to cityName,
        "cityCode" to cityCode,
        "title" to title,
        "address" to address,
        "latitude" to latitude,
        "longitude" to longitude,
    )
}

package com.ly.tmcservices.bus.events

/**
 * Rooms and guests chosen for an international hotel: adults, rooms, children and their ages. Sent through RxBus; toHashMap gives the fields by name.
 */
class HotelRoomsEvent(
    val personNum: String,
    val roomNum: String,
    val childNum: String,
    val childAges: String
) {
    fun toHashMap(): HashMap<String, Any?> = hashMapOf(
        "personNum" to personNum,
        "roomNum" to roomNum,
        "childNum" to childNum,
        "childAges" to childAges,
    )
}

package com.ly.tmcservices.bus.events

/**
 * A train of the user's trips picked for a car order. Sent through RxBus; toHashMap gives the fields by name.
 */
class CarTrainItemEvent(
    val fromStation: String?,
    val toStation: String?,
    val planBeginDate: String?,
    val planEndDate: String?,
    val trainNo: String?,
    val threeDaysLater: String?,
    val acrossDays: Int
) {
    fun toHashMap(): HashMap<String, Any?> = hashMapOf(
        "fromStation" to fromStation,
        "toStation" to toStation,
        "planBeginDate" to planBeginDate,
        "planEndDate" to planEndDate,
        "trainNo" to trainNo,
        "threeDaysLater" to threeDaysLater,
        "acrossDays" to acrossDays,
    )
}

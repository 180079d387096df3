package com.ly.tmc.mine.persistence.remote.rsp

/**
 * Answer of the mileage query: the user's mileage when the company keeps it, and how the card is
 * bound (bindType).
 */
class MileageRsp {
    var totalMileage: Int? = null
    var bindType: Int = 0
}

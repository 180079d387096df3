package com.ly.tmc.home.persistence.req

/**
 * Body of the trip list queries (trips to come and history): one page of pageSize trips, in the
 * language asked for.
 */
class TripListReq(val pageNum: Int, val pageSize: Int, val token: String) {
    var lang: String? = null
}

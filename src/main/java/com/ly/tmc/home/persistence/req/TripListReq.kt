package com.ly.tmc.home.persistence.req

import com.ly.tmcservices.network.req.TokenReq

/**
 * Body of the trip list queries (trips to come and history): one page of pageSize trips, in the
 * language asked for.
 */
class TripListReq(val pageNum: Int, val pageSize: Int, token: String) : TokenReq(token) {
    var lang: String? = null
}

package com.ly.tmc.home.persistence.req

import com.ly.tmcservices.network.req.TokenReq

/**
 * Body of the task card delete: the task's itinerary item id.
 */
class DeleteTaskReq(token: String, val itineraryItemId: Long) : TokenReq(token)

package com.ly.tmc.home.persistence.req

/**
 * Body of the task card delete: the task's itinerary item id.
 */
class DeleteTaskReq(val token: String, val itineraryItemId: Long)

package com.ly.tmc.home.persistence.req

/**
 * Body of the message list query: one page of the user's messages (queryType 1) of a product
 * category (1 car, 2 flight, 3 international hotel, 4 hotel, 5 international flight, 8 train; 0 any)
 * and, when messageType is set, of one message type (1 system, 2 order, 3 approval).
 */
class MsgListReq(
    val token: String,
    val pageNum: Int,
    val pageSize: Int,
    val queryType: Int,
    val productType: Int
) {
    var messageType: Int = 0
}

package com.ly.tmc.home.persistence.req

import com.ly.tmcservices.network.req.TokenReq

/**
 * Body of the message list query: one page of the messages of a type (1 system, 2 order,
 * 3 approval) and, for order messages, of one product category (1 car, 2 flight, 3 international
 * hotel, 4 hotel, 5 international flight, 8 train; 0 all).
 */
class MsgListReq(
    token: String,
    val pageNum: Int,
    val pageSize: Int,
    val messageType: Int,
    val productType: Int
) : TokenReq(token)

package com.ly.tmc.home.persistence.req

import com.ly.tmcservices.network.req.TokenReq

/**
 * Body of the message delete: the message's type and id.
 */
class DeleteMsgReq(token: String, val messageType: Int, val messageId: String?) : TokenReq(token)

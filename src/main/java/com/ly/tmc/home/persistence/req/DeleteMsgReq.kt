package com.ly.tmc.home.persistence.req

/**
 * Body of the message delete: the message's type and id.
 */
class DeleteMsgReq(val token: String, val messageType: Int, val messageId: String?)

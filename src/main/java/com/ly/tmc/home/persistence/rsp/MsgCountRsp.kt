package com.ly.tmc.home.persistence.rsp

/**
 * Answer of the unread message count: one count per message type (1 system, 2 order, 3 approval).
 */
class MsgCountRsp {
    private var noReadCountDTOS: List<NoReadCountDTO>? = null

    fun getNoReadCountDTOS(): List<NoReadCountDTO>? = noReadCountDTOS

    class NoReadCountDTO {
        var messageType: Int = 0
        var count: Int = 0
    }
}

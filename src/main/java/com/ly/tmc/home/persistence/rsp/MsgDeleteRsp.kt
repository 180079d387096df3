package com.ly.tmc.home.persistence.rsp

/**
 * Answer of the message delete: data 1 when the message was deleted.
 */
class MsgDeleteRsp {
    var data: Int = 0
    var extra: String? = null
}

package com.ly.tmc.home.persistence.rsp

/**
 * Answer of the to-do count: the number and the kinds waiting ("1" approvals, "2" a train trip,
 * "3" a trip).
 */
class TodoNumRsp {
    var number: Int = 0
    var todoListCodes: List<String>? = null
}

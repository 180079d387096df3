package com.ly.tmc.home.persistence.rsp

/**
 * Answer of the to-do list query: the to-dos of the user (todoListCode "1" an approval, "2" a
 * train trip, "3" a trip), each with its message and link.
 */
class TodoListRsp {
    var totalNum: Int = 0
    var todoResponseDTOS: List<TodoResponseDTOS>? = null

    class TodoResponseDTOS {
        var todoListCode: String? = null
        var msg: String? = null
        var curTime: String? = null
        var link: String? = null
        var orderId: String? = null
        var depCity: String? = null
        var arrCity: String? = null
        var itineraryNo: String? = null
        var itineraryName: String? = null
    }
}

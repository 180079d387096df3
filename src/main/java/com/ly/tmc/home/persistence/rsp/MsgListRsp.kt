package com.ly.tmc.home.persistence.rsp

/**
 * Answer of the message list query: the page given, the number of pages and the messages.
 */
class MsgListRsp {
    var currentPage: Int = 0
    var totalPage: Int = 0
    var totalNum: Int = 0
    var msgPageQueryDetailDTOS: List<MsgPageQueryDetailDTOS>? = null

    /** One message; dateTime yyyy/MM/dd HH:mm:ss, readStatus 1 read. */
    class MsgPageQueryDetailDTOS {
        var messageId: String? = null
        var messageType: Int = 0
        var title: String? = null
        var content: String? = null
        var relateNo: String? = null
        var statusLocalizedName: String? = null
        var link: String? = null
        var dateTime: String? = null
        var readStatus: Int = 0
    }
}

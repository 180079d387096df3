package com.ly.tmcservices.network.rsp

import com.google.gson.annotations.SerializedName

/**
 * The parts of a gateway answer with a business error that HttpApi reads: the header's code.
 */
class BizErrorRsp {
    var response: Response = Response()

    class Response {
        var header: Header = Header()
    }

    class Header {
        @SerializedName("rspCode")
        var code: String = ""
        var rspDesc: String = ""
    }
}

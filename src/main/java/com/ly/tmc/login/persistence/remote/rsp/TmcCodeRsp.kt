package com.ly.tmc.login.persistence.remote.rsp

/**
 * Answer of the company-code query.
 */
class TmcCodeRsp {
    var tmcCode: String = ""
}

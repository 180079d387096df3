package com.ly.tmc.login.persistence.remote.rsp

/**
 * Answer of the query of an account's masked phone number and e-mail address (empty when none).
 */
class QueryPhoneEmailRsp {
    var maskPhone: String = ""
    var maskEmail: String = ""
}

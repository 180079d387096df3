package com.ly.tmc.login.persistence.remote.rsp

/**
 * Answer of the requests that only report an outcome: data holds it ("1" when an account may
 * reset its password), extra what a later step needs (the SMS-code check's reset key).
 */
class StatusRsp {
    var data: String = ""
    var extra: String = ""
}

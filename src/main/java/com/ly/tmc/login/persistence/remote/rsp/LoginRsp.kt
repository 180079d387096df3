package com.ly.tmc.login.persistence.remote.rsp

/**
 * Answer of a login: the user's token, and whether the password must be changed first.
 */
class LoginRsp {
    var token: String = ""
    var resetPwd: Boolean = false
}

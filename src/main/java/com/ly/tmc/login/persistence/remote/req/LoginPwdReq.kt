package com.ly.tmc.login.persistence.remote.req

/**
 * Body of the account + password login.
 */
class LoginPwdReq(val loginName: String, val password: String, val tmcUrl: String)

package com.ly.tmc.login.persistence.remote.req

/**
 * Body of the check of a password-reset SMS code.
 */
class VerifySmsReq(val loginName: String, val tmcCode: String, val smsCode: String)

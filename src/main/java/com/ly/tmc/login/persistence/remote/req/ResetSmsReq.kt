package com.ly.tmc.login.persistence.remote.req

/**
 * Body of the request for a password-reset SMS code.
 */
class ResetSmsReq(val loginName: String, val tmcCode: String)

package com.ly.tmc.login.persistence.remote.req

/**
 * Body of the check whether an account may reset its password.
 */
class VerifyAccountReq(val loginName: String, val tmcCode: String)

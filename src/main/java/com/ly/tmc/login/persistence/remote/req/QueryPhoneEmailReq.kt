package com.ly.tmc.login.persistence.remote.req

/**
 * Body of the query of an account's masked phone and e-mail; also sends the reset e-mail.
 */
class QueryPhoneEmailReq(val loginName: String, val tmcCode: String)

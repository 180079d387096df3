package com.ly.tmc.login.persistence.remote.req

/**
 * Body of the SMS-code login, for the account picked after the company query.
 */
class LoginSmsReq(val loginName: String, val mobile: String?, val smsCode: String?)

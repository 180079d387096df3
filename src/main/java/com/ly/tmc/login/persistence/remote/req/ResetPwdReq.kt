package com.ly.tmc.login.persistence.remote.req

/**
 * Body of the password reset; extra is what the SMS-code check answered.
 */
class ResetPwdReq(val extra: String, val newPassword: String)

package com.ly.tmc.login.persistence.remote.req

/**
 * Body of the password change of a logged-in user.
 */
class ModifyPwdReq(val token: String, val curPassword: String, val updatePassword: String)

package com.ly.tmc.login.persistence.remote.req

/**
 * Body of the request for a login SMS code.
 */
class SmsReq(val mobile: String)

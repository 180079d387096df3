package com.ly.tmc.login.persistence.remote.req

/**
 * Body of the query of the companies (accounts) a mobile number belongs to, checked with its SMS code.
 */
class QueryCompanyReq(val mobile: String?, val smsCode: String?)

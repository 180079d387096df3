package com.ly.tmc.login.persistence.remote.req

/**
 * Body of the query of the company code (tmcCode) served at this portal address.
 */
class TmcCodeReq(val tmcUrl: String)

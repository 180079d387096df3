package com.ly.tmcservices.network.req

/**
 * Body of the gateway requests that only carry the user's token.
 */
open class TokenReq(val token: String)

package com.ly.tmcservices.webapp.entity.user

/**
 * Result code of a login answer: [SUCCESS_CODE] or "0".
 */
data class HyResponse(val code: String)

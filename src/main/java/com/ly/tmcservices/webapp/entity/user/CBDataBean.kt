package com.ly.tmcservices.webapp.entity.user

/**
 * The login answer H5 reads from CBData: the result code and the member's token.
 */
data class CBDataBean(val response: HyResponse, val memberInfo: MemberInfoBean)

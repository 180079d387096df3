/*
 * Gives TokenReq a second name, UserInfoReq, for the same type.
 */
package com.ly.tmcservices.network.req

typealias UserInfoReq = TokenReq

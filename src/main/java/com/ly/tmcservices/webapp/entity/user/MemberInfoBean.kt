/*
 * Holds the member token read from a login answer; the token may be null.
 */
package com.ly.tmcservices.webapp.entity.user

data class MemberInfoBean(val token: String?)

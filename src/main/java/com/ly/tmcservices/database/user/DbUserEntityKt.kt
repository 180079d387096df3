/*
 * Lets code refer to DbUserEntity as UserInfoRsp; both names denote one class.
 */
@file:JvmName("DbUserEntityKt")

package com.ly.tmcservices.database.user

typealias UserInfoRsp = DbUserEntity

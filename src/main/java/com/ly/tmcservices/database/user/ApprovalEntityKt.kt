/*
 * Lets code refer to ApprovalEntity as ApprovalDataRsp; both names denote one class.
 */
@file:JvmName("ApprovalEntityKt")

package com.ly.tmcservices.database.user

typealias ApprovalDataRsp = ApprovalEntity

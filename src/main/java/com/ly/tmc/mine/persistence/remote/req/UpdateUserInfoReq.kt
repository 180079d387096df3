package com.ly.tmc.mine.persistence.remote.req

import com.ly.tmcservices.network.req.TokenReq

/**
 * Body of the user info update: the fields the user can edit.
 */
class UpdateUserInfoReq(
    val birthday: String?,
    val email: String?,
    val mobile: String?,
    val realNameZh: String?,
    val qq: String?,
    val sex: Int,
    val tel: String?,
    token: String,
    val werChat: String?
) : TokenReq(token)

package com.ly.tmc.mine.persistence.remote.req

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
    val token: String,
    val werChat: String?
)

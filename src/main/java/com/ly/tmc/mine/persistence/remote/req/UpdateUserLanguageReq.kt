package com.ly.tmc.mine.persistence.remote.req

/**
 * Body of the user language update: 0 Chinese, 1 English.
 */
class UpdateUserLanguageReq(val language: Int, val token: String)

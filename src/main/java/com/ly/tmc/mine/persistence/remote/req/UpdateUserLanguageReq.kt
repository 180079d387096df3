package com.ly.tmc.mine.persistence.remote.req

import com.ly.tmcservices.network.req.TokenReq

/**
 * Body of the user language update: 0 Chinese, 1 English.
 */
class UpdateUserLanguageReq(val language: Int, token: String) : TokenReq(token)

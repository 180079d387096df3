package com.ly.tmc.mine.persistence.remote.req

import com.ly.tmcservices.network.req.TokenReq

/**
 * Body of the feedback: its text and the mobile number to answer on.
 */
class FeedbackReq(val content: String, val mobile: String, token: String) : TokenReq(token)

package com.ly.tmc.mine.persistence.remote.req

/**
 * Body of the feedback: its text and the mobile number to answer on.
 */
class FeedbackReq(val content: String, val mobile: String, val token: String)

package com.ly.tmc.home.persistence.req

import com.ly.tmcservices.network.req.TokenReq

/**
 * Body of the to-do list query: one page of pageSize to-dos.
 */
class TodoListReq(token: String, val pageNum: Int, val pageSize: Int) : TokenReq(token)

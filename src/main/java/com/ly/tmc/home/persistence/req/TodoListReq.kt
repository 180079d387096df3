package com.ly.tmc.home.persistence.req

/**
 * Body of the to-do list query: one page of pageSize to-dos.
 */
class TodoListReq(val token: String, val pageNum: Int, val pageSize: Int)

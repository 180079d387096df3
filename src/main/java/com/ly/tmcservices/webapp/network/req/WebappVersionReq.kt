package com.ly.tmcservices.webapp.network.req

//是否使用h5服务器
internal const val NOT_USE_DEBUG_H5 = 0
/**
 * Internal, so both flag values are visible only inside this module.
 */
internal const val CAN_USE_DEBUG_H5 = 1

/**
 * Body of getwebappversionincrementpackagev750: the version of the H5 package in use, its project
 * (5001) and whether it is the international one (0/1).
 */
class WebappVersionReq(val dataVersion: String?, val projectId: Int, val isInterReq: Int)

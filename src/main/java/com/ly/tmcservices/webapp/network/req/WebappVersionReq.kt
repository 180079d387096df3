package com.ly.tmcservices.webapp.network.req

//是否使用h5服务器
internal const val NOT_USE_DEBUG_H5 = 0
/**
 * Internal, so both flag values are visible only inside this module.
 */
internal const val CAN_USE_DEBUG_H5 = 1

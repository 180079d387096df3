package com.ly.tmc.biz.list.persistence.req

/**
 * Body of the query of the flights (listType 0) or trains (1) of a traveller's trips to come.
 */
class AirStationListReq(val token: String, val listType: Int, val employeeId: String)

package com.ly.tmc.biz.list.persistence.req

import com.ly.tmcservices.network.req.TokenReq

/**
 * Body of the query of the flights (listType 0) or trains (1) of a traveller's trips to come.
 */
class AirStationListReq(token: String, val listType: Int, val employeeId: String) : TokenReq(token)

/*
 * Sends a station list query, for flights or trains, to the QUERY_AIR_OR_TRAINS endpoint through
 * HttpApi.
 */
package app.station.request

import com.ly.tmc.biz.list.persistence.req.AirStationListReq
import com.ly.tmcservices.network.HttpApi
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.network.config.ServerApiConfig

/**
 * 行程车站 (航班/火车) 列表接口封装
 */
object StationListApi {

    /**
     * The result is delivered to callback, not returned.
     */
    fun queryStations(body: AirStationListReq, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.QUERY_AIR_OR_TRAINS, body, callback)
    }
}

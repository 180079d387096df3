/*
 * Sends a flight-list query to the QUERY_CITY_FLIGHTS endpoint through HttpApi.
 */
package app.flight.request

import com.ly.tmc.biz.flight.persistence.req.FlightListReq
import com.ly.tmcservices.network.HttpApi
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.network.config.ServerApiConfig

/**
 * 航班列表接口封装
 */
object FlightListApi {

    /**
     * The response arrives through callback, not as a return value.
     */
    fun queryFlights(body: FlightListReq, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.QUERY_CITY_FLIGHTS, body, callback)
    }
}

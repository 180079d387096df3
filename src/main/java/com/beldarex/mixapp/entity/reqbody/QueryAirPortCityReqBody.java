/*
 * Request body holding one airport city name, empty unless set.
 */
package com.beldarex.mixapp.entity.reqbody;

public class QueryAirPortCityReqBody {

    /**
     * 航站楼城市名称
     */
    public String airportCityName = "";
}

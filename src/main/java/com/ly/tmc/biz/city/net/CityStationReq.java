/*
 * Plain holder of two public strings, a token and a station name.
 */
package com.ly.tmc.biz.city.net;

import androidx.annotation.Keep;

/**
 * 搜索火车站请求数据
 */
@Keep
public class CityStationReq {

    public String token;
    public String stationName;

}

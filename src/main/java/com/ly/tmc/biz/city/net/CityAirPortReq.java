/*
 * Plain holder of two public strings, a token and a terminal name.
 */
package com.ly.tmc.biz.city.net;

import androidx.annotation.Keep;

/**
 * 搜索机场请求数据
 */
@Keep
public class CityAirPortReq {

    public String token;
    public String airportTerminalName;

}

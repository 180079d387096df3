/*
 * Carries a start station pick; bean starts as an empty station object, poiItem and outName null.
 */
package com.beldarex.mixapp.eventbusevent;

import com.amap.api.services.core.PoiItem;
import com.ly.tmc.biz.city.net.CityStationRes;

/**
 * 起始站事件
 */
public class StartStationCityEvent {
    public PoiItem poiItem;
    public CityStationRes.CarStationsBean bean = new CityStationRes.CarStationsBean();
    public String outName;
}

/*
 * Carries an arrival station pick; bean starts as an empty station object, while poiItem and
 * outName start null.
 */
package com.beldarex.mixapp.eventbusevent;

import com.amap.api.services.core.PoiItem;
import com.ly.tmc.biz.city.net.CityStationRes;

/**
 * 到达站选择事件
 */
public class ArriveStationCityEvent {
    public PoiItem poiItem;
    public CityStationRes.CarStationsBean bean = new CityStationRes.CarStationsBean();
    public String outName;
}

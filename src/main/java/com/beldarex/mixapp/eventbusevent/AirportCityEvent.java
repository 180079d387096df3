/*
 * Airport terminal selection result: a terminal bean, a map POI, and an outName string.
 */
package com.beldarex.mixapp.eventbusevent;

import com.amap.api.services.core.PoiItem;
import com.ly.tmc.biz.city.net.CityAirportRes;

public class AirportCityEvent {
    public CityAirportRes.CarAirportTerminalsBean bean;
    public PoiItem poiItem;
    public String outName;
}

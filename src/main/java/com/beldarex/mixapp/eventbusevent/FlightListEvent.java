/*
 * Serializable pick from the car flight schedule list, with the related POI, an int type and
 * outName.
 */
package com.beldarex.mixapp.eventbusevent;

import com.amap.api.services.core.PoiItem;
import com.beldarex.mixapp.network.res.AirListRes;

import java.io.Serializable;

/**
 * 选择接机航班
 */
public class FlightListEvent implements Serializable {
    public AirListRes.CarScheduleFlightsBean bean;
    public PoiItem point;//地址也得传过去 起飞地，降落地
    public int type;
    public String outName;
}

/*
 * Pairs a map POI with a train itinerary item; requestCode picks the boarding or alighting point
 * and its colleague variant.
 */
package com.beldarex.mixapp.eventbusevent;

import com.amap.api.services.core.PoiItem;
import com.beldarex.mixapp.network.res.AirStationRes;

public class CarTrainStationEvent {
    public PoiItem point;
    public AirStationRes.TrainItineraryItemsBean bean;
    /**
     * 1 上车点(getOn) 0 下车点(getOff) 2 上车点（选定是否同事） 3 下车点（选定是否同事）
     */
    public int requestCode;
    /**
     * 同事带人姓名
     */
    public String outName;
}

/*
 * Registers the seven activity routes of group "biz" into the path-keyed map that ARouter passes
 * in. After this runs, a navigation to any of these paths can resolve its activity class. The
 * app's root table maps the group name "biz" to this class, and ARouter loads the group through
 * that entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ly.tmc.biz.city.activity.PickAirportActivity;
import com.ly.tmc.biz.city.activity.PickFlightCityActivity;
import com.ly.tmc.biz.city.activity.PickTrainStationActivity;
import com.ly.tmc.biz.flight.SearchFlightActivity;
import com.ly.tmc.biz.hotel.HotelSelectRoomActivity;
import com.ly.tmc.biz.list.activity.AirStationListActivity;
import com.ly.tmc.biz.map.activity.LocationMapActivity;

import java.util.Map;

/**
 * ARouter's routes of the group "biz" (the form arouter-compiler generates).
 */
public class ARouter$$Group$$biz implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key repeats the path argument, and the group argument is the path's first segment. The
    // last three arguments are a null parameter map, priority -1 and extra Integer.MIN_VALUE, the
    // same shape for every route in this group.
    atlas.put("/biz/air_station_activity", RouteMeta.build(RouteType.ACTIVITY, AirStationListActivity.class, "/biz/air_station_activity", "biz", null, -1, -2147483648));
    atlas.put("/biz/choose_room_activity", RouteMeta.build(RouteType.ACTIVITY, HotelSelectRoomActivity.class, "/biz/choose_room_activity", "biz", null, -1, -2147483648));
    atlas.put("/biz/location_map_activity", RouteMeta.build(RouteType.ACTIVITY, LocationMapActivity.class, "/biz/location_map_activity", "biz", null, -1, -2147483648));
    atlas.put("/biz/pick_airport_activity", RouteMeta.build(RouteType.ACTIVITY, PickAirportActivity.class, "/biz/pick_airport_activity", "biz", null, -1, -2147483648));
    atlas.put("/biz/pick_flight_city_activity", RouteMeta.build(RouteType.ACTIVITY, PickFlightCityActivity.class, "/biz/pick_flight_city_activity", "biz", null, -1, -2147483648));
    atlas.put("/biz/pick_train_station_activity", RouteMeta.build(RouteType.ACTIVITY, PickTrainStationActivity.class, "/biz/pick_train_station_activity", "biz", null, -1, -2147483648));
    // The path says search_airline while the class is SearchFlightActivity, so callers must use
    // this exact path string.
    atlas.put("/biz/search_airline_activity", RouteMeta.build(RouteType.ACTIVITY, SearchFlightActivity.class, "/biz/search_airline_activity", "biz", null, -1, -2147483648));
  }
}

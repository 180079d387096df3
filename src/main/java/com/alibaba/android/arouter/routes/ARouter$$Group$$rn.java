/*
 * Registers the one route of group "rn" together with a map of extra names to ARouter type codes,
 * which describes what RNActivity can receive.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ly.tmc.rn.RNActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * ARouter's routes of the group "rn" (the form arouter-compiler generates): the RN page and its string extras.
 */
public class ARouter$$Group$$rn implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    Map<String, Integer> params = new HashMap<>();
    // Seventeen names get code 8, the string kind in ARouter's TypeKind order, and appCtrl then
    // gets 3, the int kind.
    for (String name : new String[]{"projectId", "mode", "immersive", "host", "routerKey", "tripNo", "control", "currentTab",
        "oaNo", "carType", "productCode", "cityId", "cityName", "arriveTime", "arriveDes", "controlItemId", "trafficNo"}) {
      params.put(name, 8);
    }
    params.put("appCtrl", 3);
    // Unlike the routes without parameters, this route's extra is -100 rather than
    // Integer.MIN_VALUE.
    atlas.put("/rn/rn_activity", RouteMeta.build(RouteType.ACTIVITY, RNActivity.class, "/rn/rn_activity", "rn", params, -1, -100));
  }
}

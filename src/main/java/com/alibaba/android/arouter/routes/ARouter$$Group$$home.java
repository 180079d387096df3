/*
 * Registers the four activity routes of group "home" into ARouter's path-keyed map; the app's root
 * table names this class for that group. A second put of the same path would replace the first
 * entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ly.tmc.home.ui.HistoryTripActivity;
import com.ly.tmc.home.ui.ShowMapActivity;
import com.ly.tmc.home.ui.message.MsgCenterActivity;
import com.ly.tmc.home.ui.task.RecordActivity;

import java.util.Map;

/**
 * ARouter's routes of the group "home" (the form arouter-compiler generates).
 */
public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Same argument shape as the other groups: no parameter map, priority -1 and extra
    // Integer.MIN_VALUE. The key "/home/map_activity" is the path callers use to reach
    // ShowMapActivity.
    atlas.put("/home/history_trip_activity", RouteMeta.build(RouteType.ACTIVITY, HistoryTripActivity.class, "/home/history_trip_activity", "home", null, -1, -2147483648));
    atlas.put("/home/map_activity", RouteMeta.build(RouteType.ACTIVITY, ShowMapActivity.class, "/home/map_activity", "home", null, -1, -2147483648));
    atlas.put("/home/msg_activity", RouteMeta.build(RouteType.ACTIVITY, MsgCenterActivity.class, "/home/msg_activity", "home", null, -1, -2147483648));
    atlas.put("/home/record_activity", RouteMeta.build(RouteType.ACTIVITY, RecordActivity.class, "/home/record_activity", "home", null, -1, -2147483648));
  }
}

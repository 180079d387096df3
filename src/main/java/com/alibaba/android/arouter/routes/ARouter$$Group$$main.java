/*
 * Registers the single route of group "main", the path of MainActivity, into ARouter's path map;
 * the app's root table names this class for that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ly.tmc.main.ui.MainActivity;

import java.util.Map;

/**
 * ARouter's routes of the group "main" (the form arouter-compiler generates).
 */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No parameters, priority -1 and extra Integer.MIN_VALUE, as in the other groups.
    atlas.put("/main/main_activity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/main_activity", "main", null, -1, -2147483648));
  }
}

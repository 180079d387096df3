/*
 * Puts three activity routes of the group "account" into the atlas map that ARouter passes in.
 * Each map key equals the path given to RouteMeta, and a later put with the same key would replace
 * the earlier one.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ly.tmc.login.ui.ForgotPwdActivity;
import com.ly.tmc.login.ui.LoginActivity;
import com.ly.tmc.login.ui.ModifyPwdActivity;

import java.util.Map;

/**
 * ARouter's routes of the group "account" (the form arouter-compiler generates).
 */
public class ARouter$$Group$$account implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments after the group are null for the params type, -1 for priority and an extra
    // int. The extra is Integer.MIN_VALUE for login and validate_account, and -100 for modify_pwd.
    atlas.put("/account/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/account/login", "account", null, -1, -2147483648));
    atlas.put("/account/modify_pwd", RouteMeta.build(RouteType.ACTIVITY, ModifyPwdActivity.class, "/account/modify_pwd", "account", null, -1, -100));
    atlas.put("/account/validate_account", RouteMeta.build(RouteType.ACTIVITY, ForgotPwdActivity.class, "/account/validate_account", "account", null, -1, -2147483648));
  }
}

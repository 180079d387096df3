/*
 * Exposes login, device-info and contact pickers to JavaScript. Each method forwards its JSON
 * string to a plugin through the base handler, which names the call after the method.
 */
package com.beldarex.service.module.webapp.core.jsinterface;

import android.webkit.JavascriptInterface;

import com.beldarex.service.module.webapp.core.plugin.user.GetDeviceInfoPlugin;
import com.beldarex.service.module.webapp.core.plugin.user.UserLoginPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.js.EJsInterfaceApi;
import com.beldarex.service.module.webapp.plugin.user.GetContactsPlugin;

/**
 * 用户授权相关的插件
 */
public class WebappUser extends BaseJsInterface {
    public WebappUser(IWebapp iWebapp, EJsInterfaceApi jsInterfaceApi) {
        super(iWebapp, jsInterfaceApi);
    }
    /**
     * 用户登录授权
     */
    @JavascriptInterface
    public void user_login(String formatString) {
        // The API name "user_login" comes from this method's name through the stack lookup.
        handler(formatString, UserLoginPlugin.class);
    }

    /**
     * 获取设备机器信息
     */
    @JavascriptInterface
    public void get_device_info(String formatString) {
        handler(formatString, GetDeviceInfoPlugin.class);
    }

    /**
     * 内部机票常用联系人选择插件
     */
    @JavascriptInterface
    public void pick_flight_common_contacts(String formatString) {
        // Uses the class-name overload, so this class holds no compile-time reference to the
        // contacts plugin and the plugin manager receives only the name string.
        handler(formatString ,"com.qualerel.go.project.internalflight.traveler.plugin.PickFlightCommonContactsPlugin");
    }

    /**
     * 获取联系人插件
     * @param formatString  selectAll	String	1( 全部展示) or 2(部分展示) 是
     */
    @JavascriptInterface
    public void get_contacts(String formatString) {
        handler(formatString, GetContactsPlugin.class);
    }
}

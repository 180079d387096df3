/*
 * Exposes a single location bridge method that hands its JSON string to AppLocatePlugin through
 * the base handler.
 */
package com.beldarex.service.module.webapp.core.jsinterface;

import android.webkit.JavascriptInterface;

import com.beldarex.service.module.webapp.core.plugin.map.AppLocatePlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.js.EJsInterfaceApi;

/**
 * 地图相关插件
 */
public class WebappMap extends BaseJsInterface {
    public WebappMap(IWebapp iWebapp, EJsInterfaceApi jsInterfaceApi) {
        super(iWebapp, jsInterfaceApi);
    }

    /**
     * 原生返回坐标给H5
     *
     * @param formatString
     */
    @JavascriptInterface
    public void app_locate(String formatString) {
        // The API name "app_locate" is taken from this method's name by the stack lookup in
        // handler.
        handler(formatString, AppLocatePlugin.class);
    }
}

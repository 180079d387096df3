/*
 * Exposes two calendar pickers to JavaScript. Each bridge method forwards its JSON string to its
 * own plugin class through the base handler, which posts the plugin call to the UI thread.
 */
package com.beldarex.service.module.webapp.core.jsinterface;

import android.webkit.JavascriptInterface;

import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.js.EJsInterfaceApi;
import com.beldarex.service.module.webapp.plugin.datetime.PickCommonCalendarPlugin;
import com.beldarex.service.module.webapp.plugin.datetime.PickNewDatePlugin;

/**
 * 时间相关的插件
 */
public class WebappDateTime extends BaseJsInterface {
    public WebappDateTime(IWebapp iWebapp, EJsInterfaceApi jsInterfaceApi) {
        super(iWebapp, jsInterfaceApi);
    }

    /**
     * 推出时间选择器
     *
     * @param formatString {
     *                     "available_days": 90,
     *                     "language_settings": "-1,30",
     *                     "is_big_title": "1",
     *                     "is_interval": "1"
     *                     hasCancelBtn  是否显示取消按钮
     *                     startPeriod   日历起始显示的月份  格式 yyyy-mm
     *                     }
     */
    @JavascriptInterface
    public void pick_common_calendar(String formatString) {
        // Called directly from the bridge method, so the stack lookup yields
        // "pick_common_calendar" as the API name.
        handler(formatString, PickCommonCalendarPlugin.class);
    }


    /**
     * 新的日历插件
     *
     * @param formatString H5传递的json字符串
     */
    @JavascriptInterface
    public void pick_new_date(String formatString) {
        // The API name resolves to "pick_new_date" in the same way.
        handler(formatString, PickNewDatePlugin.class);
    }
}

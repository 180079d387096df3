/*
 * Exposes general helpers to JavaScript: data and cache access, network and entry checks, dialogs,
 * toasts, phone calls, photo upload and tracking. Most methods forward their JSON string to a
 * plugin through the base handler, which runs the plugin on the UI thread. The three tracking
 * methods build the call content themselves and pass its stringFormat() result straight to
 * WebappTraceTools on the bridge thread. They skip the plugin manager, the UI-thread post and the
 * base class's exception handling.
 */
package com.beldarex.service.module.webapp.core.jsinterface;

import android.webkit.JavascriptInterface;

import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.plugin.utils.CheckOnlineEntryPlugin;
import com.beldarex.service.module.webapp.core.plugin.utils.GetDataPlugin;
import com.beldarex.service.module.webapp.core.plugin.utils.GetNetworkTypePlugin;
import com.beldarex.service.module.webapp.core.plugin.utils.GetWebappCachePlugin;
import com.beldarex.service.module.webapp.core.plugin.utils.SetWebappCachePlugin;
import com.beldarex.service.module.webapp.core.plugin.utils.ShowDialogPlugin;
import com.beldarex.service.module.webapp.core.plugin.utils.ShowTipsDialogPlugin;
import com.beldarex.service.module.webapp.core.plugin.utils.ShowToastPlugin;
import com.beldarex.service.module.webapp.core.utils.WebappTraceTools;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.js.EJsInterfaceApi;
import com.beldarex.service.module.webapp.plugin.utils.CallTelPlugin;
import com.beldarex.service.module.webapp.plugin.utils.UploadPhotoPlugin;

/**
 * 功能函数相关的插件
 */
public class WebappUtils extends BaseJsInterface {
    public WebappUtils(IWebapp iWebapp, EJsInterfaceApi jsInterfaceApi) {
        super(iWebapp, jsInterfaceApi);
    }

    /**
     * 获取数据
     *
     * @param formatString
     */
    @JavascriptInterface
    public void get_data(String formatString) {
        // The API name "get_data", taken from this method's name, goes to GetDataPlugin.
        handler(formatString, GetDataPlugin.class);
    }

    /**
     * 获取WEB缓存
     *
     * @param formatString
     */
    @JavascriptInterface
    public void get_webapp_cache(String formatString) {
        handler(formatString, GetWebappCachePlugin.class);
    }

    @JavascriptInterface
    public void set_webapp_cache(String formatString) {
        // Paired with get_webapp_cache above; each of the two goes to its own plugin class.
        handler(formatString, SetWebappCachePlugin.class);
    }

    /**
     * 获取当前网络状况
     *
     * @param formatString
     */
    @JavascriptInterface
    public void get_network_type(String formatString) {
        handler(formatString, GetNetworkTypePlugin.class);
    }

    /**
     * 获取当前设备在线入口是否可用
     *
     * @param formatString
     */
    @JavascriptInterface
    public void check_online_entry(String formatString) {
        handler(formatString, CheckOnlineEntryPlugin.class);
    }

    /**
     * 展示提示框
     *
     * @param formatString
     */
    @JavascriptInterface
    public void show_tips_dialog(String formatString) {
        handler(formatString, ShowTipsDialogPlugin.class);
    }

    /**
     * 展示大一号的提示框
     *
     * @param formatString
     */
    @JavascriptInterface
    public void show_dialog(String formatString) {
        // show_dialog and show_tips_dialog go to separate plugin classes.
        handler(formatString, ShowDialogPlugin.class);
    }

    /**
     * 展示Toast
     *
     * @param formatString
     */
    @JavascriptInterface
    public void show_toast(String formatString) {
        handler(formatString, ShowToastPlugin.class);
    }

    /**
     * 页面埋点统计
     * @param formatString
     */
    @JavascriptInterface
    public void set_page(String formatString) {
        // The API name is written out as "set_page" rather than read from the stack. The call runs
        // synchronously on the bridge thread, so an exception here propagates out of this method.
        WebappTraceTools.set_page(iWebapp, H5CallContent.createH5CallContent(jsInterfaceApi, "set_page", formatString).stringFormat());
    }

    /**
     * 页面内埋点
     * @param formatString
     */
    @JavascriptInterface
    public void set_event(String formatString) {
        // Same direct path as set_page, under the name "set_event".
        WebappTraceTools.set_event(iWebapp, H5CallContent.createH5CallContent(jsInterfaceApi, "set_event", formatString).stringFormat());
    }

    /**
     * 类别参数的页面内埋点
     * @param formatString
     */
    @JavascriptInterface
    public void set_category_event(String formatString) {
        // Same direct path, under "set_category_event". The literal is not tied to the method
        // name, so renaming the method leaves the tracked name unchanged.
        WebappTraceTools.set_category_event(iWebapp, H5CallContent.createH5CallContent(jsInterfaceApi, "set_category_event", formatString).stringFormat());
    }

    /**
     * 拨打电话
     *
     * @param formatString
     */
    @JavascriptInterface
    public void call_tel(String formatString) {
        // Dispatched as "call_tel" to CallTelPlugin on the UI thread.
        handler(formatString, CallTelPlugin.class);
    }

    /**
     * 上传图片
     *
     * @param formatString
     */
    @JavascriptInterface
    public void upload_photo(String formatString) {
        // Dispatched as "upload_photo". As with every plugin call, handler returns before the
        // upload plugin runs.
        handler(formatString, UploadPhotoPlugin.class);
    }
}

/*
 * Exposes URL opening, data callbacks and webview marks to JavaScript. Each method forwards its
 * JSON string to a plugin through the base handler.
 */
package com.beldarex.service.module.webapp.core.jsinterface;

import android.webkit.JavascriptInterface;

import com.beldarex.service.module.webapp.core.plugin.web.DataCallbackPlugin;
import com.beldarex.service.module.webapp.core.plugin.web.OpenNewUrlPlugin;
import com.beldarex.service.module.webapp.core.plugin.web.WebViewMarkPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.js.EJsInterfaceApi;

/**
 * 链接页跳转插件
 */
public class WebappWeb extends BaseJsInterface {
    public WebappWeb(IWebapp iWebapp, EJsInterfaceApi jsInterfaceApi) {
        super(iWebapp, jsInterfaceApi);
    }

    /**
     * 打开新连接
     *
     * @param formatString
     */
    @JavascriptInterface
    public void open_newurl(String formatString) {
        // The API name "open_newurl" is taken from this method's name by the stack lookup.
        handler(formatString, OpenNewUrlPlugin.class);
    }

    /**
     * js回调
     *
     * @param formatString
     */
    @JavascriptInterface
    public void data_callback(String formatString) {
        // Dispatched as "data_callback" to DataCallbackPlugin.
        handler(formatString, DataCallbackPlugin.class);
    }

    /**
     * 打开标志
     *
     * @param formatString
     */
    @JavascriptInterface
    public void set_webview_mark(String formatString) {
        // set_webview_mark and jump_webview_mark both use WebViewMarkPlugin. Only the API name,
        // taken from the method name, distinguishes the two calls' content.
        handler(formatString, WebViewMarkPlugin.class);
    }

    /**
     * 跳转标志
     *
     * @param formatString
     */
    @JavascriptInterface
    public void jump_webview_mark(String formatString) {
        handler(formatString, WebViewMarkPlugin.class);
    }
}

/*
 * Base for objects exposed to WebView JavaScript. A subclass bridge method passes the page's JSON
 * string and a plugin class, or class name, to handler. handler gets a plugin index from the
 * plugin manager, wraps the API name, payload and index in an H5CallContent, and posts the plugin
 * call to the UI thread. commonApiHandler instead takes the API name from the payload. Both fields
 * are set in the constructor and shared by every call.
 */
package com.beldarex.service.module.webapp.core.jsinterface;

import android.text.TextUtils;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.log.LogCatManger;
import com.beldarex.service.module.webapp.core.log.WebappLog;
import com.beldarex.service.module.webapp.core.plugin.base.IWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.js.EJsInterfaceApi;
import com.qualerel.utils.LogCat;

/**
 * Js接口父类
 */
public abstract class BaseJsInterface {
    protected IWebapp iWebapp;
    protected EJsInterfaceApi jsInterfaceApi;

    public BaseJsInterface(IWebapp iWebapp, EJsInterfaceApi jsInterfaceApi) {
        this.iWebapp = iWebapp;
        this.jsInterfaceApi = jsInterfaceApi;
    }

    /**
     * 处理H5->Android接口逻辑的统一处理入口
     * 直接在Android端定义插件Class
     *
     * @param formatString 字符串化的json字符串
     */
    protected void handler(String formatString, Class<? extends IWebappPlugin> pClass) {
        // Frame 3 is taken to be the bridge method that called this overload, so the API name is
        // that Java method's name, e.g. pick_new_date. Calling this overload through an extra
        // wrapper method would shift the frame and yield the wrapper's name.
        String jsApiName = Thread.currentThread().getStackTrace()[3].getMethodName();// 取JS回调Android的方法名
        handler(jsApiName, formatString, pClass);
    }

    protected void handler(String jsApiName, String formatString, Class<? extends IWebappPlugin> pClass) {
        // The manager returns an int for the given class, and subHandler stores it on the call
        // content with setPluginIndex.
        int pluginIndex = iWebapp.getIWebappPluginManager().setWebappPlugin(pClass);
        subHandler(jsApiName, formatString, pluginIndex);
    }

    /**
     * 处理H5->Android接口逻辑的统一处理入口
     * 直接在Android端定义插件Class
     *
     * @param formatString        字符串化的json字符串
     * @param pluginFullClassPath 插件类的全名字符串
     *                            例：com.qualerel.go.project.internalflight.traveler.plugin.PickFlightCommonContactsPlugin
     */
    protected void handler(String formatString, String pluginFullClassPath) {
        String jsApiName = Thread.currentThread().getStackTrace()[3].getMethodName();// 取JS回调Android的方法名
        handler(jsApiName, formatString, pluginFullClassPath);
    }

    protected void handler(String jsApiName, String formatString, String pluginFullClassPath) {
        int pluginIndex = iWebapp.getIWebappPluginManager().setWebappPlugin(pluginFullClassPath);
        subHandler(jsApiName, formatString, pluginIndex);
    }

    /**
     * 子处理方法，主线程中执行
     */
    private void subHandler(String jsApiName, String formatString, int pluginIndex) {
        // Built on the bridge thread before anything is posted, so an exception from
        // createH5CallContent propagates out of handler rather than into the catch below.
        final H5CallContent h5CallContent = H5CallContent.createH5CallContent(jsInterfaceApi, jsApiName, formatString)
                .setPluginIndex(pluginIndex);
        // Bridge methods are invoked off the main thread, so the plugin call is posted to the UI
        // thread and handler returns before the plugin runs.
        iWebapp.getWebappActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String url_im = null;
                try {
                    LogCatManger.getInstance().log(iWebapp, new WebappLog(LogCatManger.ELogType._h5_call, h5CallContent.jsApiName, h5CallContent.formatString, null));
                    // Set only after logging, so if the log call throws, the error line shows
                    // jsApiName=null.
                    url_im = h5CallContent.jsApiName;
                    // 开放流程，插件Api通道执行接口插件的方法
                    iWebapp.getIWebappPluginManager().subHandler(iWebapp, h5CallContent);
                } catch (Exception e) {
                    // Any exception is swallowed after logging, and a null or empty message prints
                    // as "empty e".
                    LogCat.e("wrn error h5 call content", "jsApiName=" + url_im + " " + (TextUtils.isEmpty(e.getMessage()) ? "empty e" : e.getMessage()));
                }
            }
        });
    }

    /**
     * 子处理方法，主线程中执行
     */
    void commonApiHandler(String formatString) {
        // Created under the fixed name "common_api" with no plugin index; the real name is set
        // later on the UI thread.
        final H5CallContent h5CallContent = H5CallContent.createH5CallContent(jsInterfaceApi, "common_api", formatString);
        iWebapp.getWebappActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String url_im = null;
                try {
                    LogCatManger.getInstance().log(iWebapp, new WebappLog(LogCatManger.ELogType._h5_call, h5CallContent.jsApiName, h5CallContent.formatString, null));
                    url_im = h5CallContent.jsApiName;
                    // common_api方式执行方法更改起始数据的获取
                    H5CallTObject h5CallTObject = h5CallContent.getH5CallContentObject(BaseParamsObject.class);
                    // Replaces "common_api" with the apiName parsed from the payload, so the
                    // dispatched name comes from the page's data. The log line above and any error
                    // line still show "common_api".
                    h5CallContent.jsApiName = h5CallTObject.apiName;
                    // 开放流程，插件Api通道执行接口插件的方法
                    iWebapp.getIWebappPluginManager().callWebappPluginImpl(iWebapp, h5CallContent);
                } catch (Exception e) {
                    LogCat.e("wrn error h5 call content", "jsApiName=" + url_im + " " + (TextUtils.isEmpty(e.getMessage()) ? "empty e" : e.getMessage()));
                }
            }
        });
    }
}

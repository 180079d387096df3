package com.beldarex.service.module.webapp.core.jsinterface;

import android.webkit.JavascriptInterface;

import com.beldarex.service.module.webapp.core.plugin.navbar.SetNavBarPlugin;
import com.beldarex.service.module.webapp.core.plugin.navbar.SetWebViewBackPlugin;
import com.beldarex.service.module.webapp.core.plugin.navbar.SetWebViewForwardPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.js.EJsInterfaceApi;
import com.beldarex.service.module.webapp.plugin.navbar.SetNavBarHiddenPlugin;
import com.beldarex.service.module.webapp.plugin.navbar.ShareInfoFromH5Plugin;

/**
 * 导航栏控制插件
 */
public class WebappNavBar extends BaseJsInterface {
    public WebappNavBar(IWebapp iWebapp, EJsInterfaceApi jsInterfaceApi) {
        super(iWebapp, jsInterfaceApi);
    }

    /**
     * 设置导航栏
     *
     * @param formatString
     */
    @JavascriptInterface
    public void set_navbar(String formatString) {
        handler(formatString, SetNavBarPlugin.class);
    }

    /**
     * 设置网页返回
     * destTitle	目标标题全名，与设置标题中title值一致	是
     * @param formatString
     */
    @JavascriptInterface
    public void set_webview_back(String formatString) {
        handler(formatString, SetWebViewBackPlugin.class);
    }

    /**
     * 设置网页前进
     * destTitle	目标标题全名，与设置标题中title值一致	是
     * @param formatString
     */
    @JavascriptInterface
    public void set_webview_forward(String formatString) {
        handler(formatString, SetWebViewForwardPlugin.class);
    }
    /**
     * 设置导航栏隐藏
     *
     * @param formatString
     */
    @JavascriptInterface
    public void set_navbar_hidden(String formatString) {
        handler(formatString, SetNavBarHiddenPlugin.class);
    }

    /**
     * h5 分享
     * title          分享标题	是
     * content        分享内容	是
     * icon           分享图片	是
     * click          分享后链接	否
     * show_third_content   第三方渠道内容名字	否
     * show_third_parther    第三方渠道合作方名字	否
     * business_template    模板名称	否
     * @param formatString
     */
    @JavascriptInterface
    public void shareInfoFromH5(String formatString) {
        handler(formatString, ShareInfoFromH5Plugin.class);
    }
}

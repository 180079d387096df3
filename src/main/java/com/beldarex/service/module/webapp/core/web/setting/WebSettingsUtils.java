/*
 * Static helpers that each apply one group of WebSettings flags; the caller picks which to run and
 * in what order.
 */
package com.beldarex.service.module.webapp.core.web.setting;

import android.content.Context;
import android.webkit.WebSettings;

import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;

/**
 * webapp 的 WebView 设置：脚本与本地存储、应用标识的 UserAgent、数据库、缓存与视口
 */
public class WebSettingsUtils {

    public static void setAccessInfo(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    public static void defineUserAgent(WebSettings settings) {
        // The UserAgent becomes whatever WebappConfigHelper returns for the current string, so a
        // second call feeds it the already altered value.
        settings.setUserAgentString(WebappConfigHelper.getInstance().defineUserAgent(settings.getUserAgentString()));
    }

    public static void defineDatabase(WebSettings settings, Context context) {
        settings.setDatabaseEnabled(true);
    }

    public static void baseCachePolicy(WebSettings settings, Context context) {
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    public static void setViewPort(WebSettings settings) {
        // Wide viewport lets a page's viewport meta tag set the layout width, and overview mode
        // zooms a wider page out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}

/*
 * Holds string keys, prefixes and a few shared statics for the webapp module. The lists and
 * several fields are not final or are mutable, so any code can change them at runtime.
 */
package com.beldarex.service.module.webapp.core;

import java.util.ArrayList;
import java.util.Arrays;

public class WebappConstant {

    public static final String WEBAPP_FOLDER_NAME = "webapp";
    //启动webapp通用web地址
    public static String unComUrl;
    public static final String NONLOGIN_PREFIX = "nonlogin_";
    public static final String WEBAPP_CACHE_PREFIX = "cache_";
    public static final String MARK_WEBAPP = "mark_webapp_";
    public static final String WEB_OPEN_NEW_WEBVIEW = "tcwvcnew";
    public static final String WEB_OPEN_NEW_WEBVIEW_INVALID = "tcopen";
    //预加载的组件编号
    public static final ArrayList<String> perLoadComponent = new ArrayList<>(Arrays.asList(
            "1", "2", "4", "5", "6"));
    public static final int maxClickProject = 3;
    //WebView标记
    public static ArrayList<String> mWebViewMarkList = new ArrayList<>();

    /**
     * Both ints start at 0 and, not being final, can be changed by any caller.
     */
    public static int sucCompRes = 0;
    public static int failCompRes = 0;
    public static String KEY_WV_LAYTYPE0 = "wv_laytype0";
    public static String KEY_WV_LAYTYPE1 = "wv_laytype1";
    public static String KEY_WV_LAYTYPE2 = "wv_laytype2";
    public static String WEBVIEW_THEME1 = "wvczt1";
}

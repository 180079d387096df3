/*
 * Chooses one WebView cache mode per page load from the url and the current network type.
 */
package com.beldarex.service.module.webapp.core.web.setting;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.qualerel.utils.Network;

/**
 * 按页面地址与网络状态选择缓存模式：本地离线包与有网络时按 HTTP 缓存规则，无网络时优先使用缓存
 */
public class WebModeHandler {

    public static void configCacheMode(WebView view, String url) {
        boolean local = url != null && url.startsWith("file://");
        boolean online = Network.getType(view.getContext()) != Network.TYPE_NET_NONE;
        view.getSettings().setCacheMode(local || online ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }
}

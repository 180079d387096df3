/*
 * Pushes X5-only settings, the HTTPDNS domain list and the disk cache size, onto a wrapper's X5
 * engine. Both methods return without effect for a null wrapper or one using the system engine.
 * WebView's X5 construction path calls them with its static values.
 */
package com.qualerel.webview;

import android.os.Bundle;

import java.util.List;

public class WebviewUtils {

    private static final String TAG = WebviewUtils.class.getName();

    /**
     * Webview配置HTTPDNS,目前仅支持X5Webview的设定
     */
    public static void setProtectedDNS(WebView webview, List<String> protectedDNS) {
        // Only Error is caught here, so an Error raised by the X5 settings calls is swallowed and
        // the domains simply stay unset.
        try {
            if (webview == null) {
                return;
            }
            // A null list or a system-engine wrapper skips the call entirely.
            if (protectedDNS != null && webview.getX5WebView() != null) {
                if (webview.getX5WebView().getSettingsExtension() != null) {
                    webview.getX5WebView().getSettingsExtension().setHttpDnsDomains(protectedDNS);
                }
            }
        }catch (Error e) {
        }

    }

    /**
     * Webview配置磁盘缓存，目前仅支持X5Webview的设定
     */
    public static void setWebviewCache(WebView webview, int maxSize) {
        if (webview == null) {
            return;
        }
        if (webview.getX5WebView() == null) {
            return;
        }
        if (webview.getX5WebView().getSettingsExtension() != null) {
            Bundle bundle = null;
            bundle = new Bundle();
            // The size goes into a Bundle under the key maxSize for the engine's setDiskCacheSize
            // misc method.
            bundle.putInt("maxSize", maxSize);
            webview.getX5WebView().getX5WebViewExtension().invokeMiscMethod("setDiskCacheSize", bundle);
        }

    }

}

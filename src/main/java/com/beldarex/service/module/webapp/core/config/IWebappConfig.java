/*
 * Declares the host-supplied settings that the webapp module reads through WebappConfigHelper.
 * BaseWebapp requires a non-null application and main WebView activity class, and passes itself as
 * the parseURL callback.
 */
package com.beldarex.service.module.webapp.core.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Init webapp config, include application/city name
 */

public interface IWebappConfig {
    String getVersionNumber();

    boolean isRelease();

    Application getApplication();

    String getCityName();

    void parseURL(Context context, String url, Object callback);

    String defineUserAgent(String userAgent);

    boolean isMainWebViewActivity(Activity activity);

    Class mainWebViewActivityClass();
}

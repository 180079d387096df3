/*
 * Supplies fallback configuration values: a fixed version string, a non-release flag, an empty
 * city name, and null or no-op results for the rest. Because getApplication and
 * mainWebViewActivityClass return null, BaseWebapp's construction check throws while only this
 * config is installed.
 */
package com.beldarex.service.module.webapp.core.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class DefaultWebappConfig implements IWebappConfig {
    @Override
    public String getVersionNumber() {
        return "1.0.0";
    }

    @Override
    public boolean isRelease() {
        return false;
    }

    @Override
    public Application getApplication() {
        return null;
    }

    @Override
    public String getCityName() {
        return "";
    }

    @Override
    public void parseURL(Context context, String url, Object object) {

    }

    @Override
    public String defineUserAgent(String s) {
        return null;
    }

    @Override
    public boolean isMainWebViewActivity(Activity activity) {
        return false;
    }

    @Override
    public Class mainWebViewActivityClass() {
        return null;
    }
}

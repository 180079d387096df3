/*
 * Holds one process-wide configuration and forwards every IWebappConfig call to it. The instance
 * is created on the first getInstance call through a holder class. It delegates to
 * DefaultWebappConfig until a host config is installed with setWebappConfig.
 */
package com.beldarex.service.module.webapp.core.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Singleton
 */

public class WebappConfigHelper implements IWebappConfig {
    private IWebappConfig webappConfig;
    private DefaultWebappConfig defaultWebappConfig;

    /**
     * Starting from the default keeps webappConfig non-null, so the forwarding methods never
     * dereference null.
     */
    public WebappConfigHelper() {
        defaultWebappConfig = new DefaultWebappConfig();
        webappConfig = defaultWebappConfig;
    }

    public static WebappConfigHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * A null argument is ignored and the current config stays, so the delegate can be replaced but
     * not cleared.
     */
    public void setWebappConfig(IWebappConfig webappConfig) {
        if (webappConfig == null)
            return;
        this.webappConfig = webappConfig;
    }

    @Override
    public String getVersionNumber() {
        return webappConfig.getVersionNumber();
    }

    @Override
    public boolean isRelease() {
        return webappConfig.isRelease();
    }

    @Override
    public Application getApplication() {
        return webappConfig.getApplication();
    }

    @Override
    public String getCityName() {
        return webappConfig.getCityName();
    }

    @Override
    public void parseURL(Context context, String url, Object callback) {
        webappConfig.parseURL(context, url, callback);
    }

    @Override
    public String defineUserAgent(String userAgent) {
        return webappConfig.defineUserAgent(userAgent);
    }

    @Override
    public boolean isMainWebViewActivity(Activity activity) {
        return webappConfig.isMainWebViewActivity(activity);
    }

    @Override
    public Class mainWebViewActivityClass() {
        return webappConfig.mainWebViewActivityClass();
    }

    /**
     * The JVM class loader initializes its static field once, on the first getInstance call, with
     * no explicit locking.
     */
    private static class InstanceHolder {
        public static WebappConfigHelper instance = new WebappConfigHelper();
    }
}

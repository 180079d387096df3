package com.beldarex.config;

import android.content.Context;

/**
 * Settings of the web shell. The start page is the site's touch/ page on the host of the setting
 * "server.host" (the stand-in server sets it to this machine).
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private String startUrl;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        startUrl = System.getProperty("server.host", "https://travel.example/") + "touch/";
    }

    public String getStartUrl() {
        return startUrl;
    }
}

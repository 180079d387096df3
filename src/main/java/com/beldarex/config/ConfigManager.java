package com.beldarex.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.beldarex.R;

/**
 * Settings of the web shell. The start page is the setting "start_url" of the preferences
 * "tcsl_config", by default the string resource tcsl_start_url.
 */
public class ConfigManager {
    public static final String PREFS = "tcsl_config";
    public static final String KEY_START_URL = "start_url";
    private static final ConfigManager INSTANCE = new ConfigManager();
    private String startUrl;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        startUrl = sp.getString(KEY_START_URL, context.getString(R.string.tcsl_start_url));
    }

    public String getStartUrl() {
        return startUrl;
    }
}

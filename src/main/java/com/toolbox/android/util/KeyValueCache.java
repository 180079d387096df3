/*
 * The app's key-value cache helper: string values kept in the app's default SharedPreferences
 * through blankj utilcode's served SPUtils.
 */
package com.toolbox.android.util;

import com.blankj.utilcode.util.SPUtils;

public final class KeyValueCache {
    private KeyValueCache() {
    }

    public static void put(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }

    /** The value stored under key, or null when there is none. */
    public static String get(String key) {
        return SPUtils.getInstance().getString(key, (String) null);
    }
}

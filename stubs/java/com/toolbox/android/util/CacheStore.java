/*
 * Stand-in for the renamed in-memory cache helper (a blankj utilcode name): hands on to the served
 * CacheMemoryStaticUtils.
 */
package com.toolbox.android.util;

import com.blankj.utilcode.util.CacheMemoryStaticUtils;

public final class CacheStore {
    private CacheStore() {
    }

    public static void put(String key, Object value) {
        CacheMemoryStaticUtils.put(key, value);
    }

    public static <T> T get(String key) {
        return CacheMemoryStaticUtils.get(key);
    }
}

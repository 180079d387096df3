/*
 * The app's in-memory cache helper: hands on to blankj utilcode's served CacheMemoryStaticUtils.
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

/*
 * Thin class under the renamed name of the in-memory cache helper (a blankj utilcode name,
 * core.common.android.util): hands on to com.toolbox.android.util.CacheStore, where the home screen puts.
 */
package core.common.android.util;

public final class CacheStore {
    private CacheStore() {
    }

    public static <T> T get(String key) {
        return com.toolbox.android.util.CacheStore.get(key);
    }
}

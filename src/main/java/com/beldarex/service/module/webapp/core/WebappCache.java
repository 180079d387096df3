/*
 * Keeps two static key-value maps that live for the whole process: one for arguments H5 pages pass
 * to native methods, and one for native callback data. Saving refuses an empty key or one already
 * present, so an entry must be removed before its key can be stored again. Reads and removals
 * ignore empty keys.
 */
package com.beldarex.service.module.webapp.core;

import android.text.TextUtils;

import java.util.HashMap;

public class WebappCache {
    private static HashMap<String, Object> mapH5CallCache = new HashMap<>();//H5调用原生方法参数共享缓存
    private static HashMap<String, Object> mapCallBackCache = new HashMap<>();//原生回调共享缓存

    /**
     * True means the key cannot be stored, either because it is empty or because it is already
     * taken.
     */
    private static boolean isH5CallCacheKey(String key) {
        return TextUtils.isEmpty(key) || mapH5CallCache.containsKey(key);
    }

    public static Object getH5CallCacheObject(String key) {
        if (!TextUtils.isEmpty(key)) {
            return mapH5CallCache.get(key);
        }

        return null;
    }

    /**
     * 保存缓存数据
     *
     * @param key 缓存数据的key
     * @return 成功与否
     */
    @SuppressWarnings("ConstantConditions")
    public static boolean saveH5CallCacheObject(String key, Object value) {
        // An existing entry is never overwritten: saving "k" twice keeps the first value and the
        // second call returns false.
        if (!isH5CallCacheKey(key)) {
            mapH5CallCache.put(key, value);
            return true;
        }

        return false;
    }

    /**
     * 根据key 移除缓存数据
     *
     * @param key 缓存数据的key
     */
    public static void removeH5CallCacheObjectByKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            mapH5CallCache.remove(key);
        }
    }

    private static boolean isCallBackCacheKey(String key) {
        return TextUtils.isEmpty(key) || mapCallBackCache.containsKey(key);
    }

    public static Object getCallBackCacheObject(String key) {
        if (!TextUtils.isEmpty(key)) {
            return mapCallBackCache.get(key);
        }

        return null;
    }

    /**
     * 保存缓存数据
     *
     * @param key 缓存数据的key
     * @return 成功与否
     */
    @SuppressWarnings("ConstantConditions")
    public static boolean saveCallBackCacheObject(String key, Object value) {
        if (!isCallBackCacheKey(key)) {
            mapCallBackCache.put(key, value);
            return true;
        }

        return false;
    }

    /**
     * 根据key 移除缓存数据
     *
     * @param key 缓存数据的key
     */
    public static void removeCallBackCacheObjectByKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            mapCallBackCache.remove(key);
        }
    }

    /**
     * 清除所有“回调到原生的缓存数据”
     */
    public static void clearCallBackCache() {
        // Only the callback map can be cleared in one call; H5 call entries stay until removed by
        // key.
        mapCallBackCache.clear();
    }
}

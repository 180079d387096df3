/*
 * Stores string maps grouped under a prefix key. Each group is one WebappCacheTmpObject named
 * "cache_" plus the prefix, kept in a "webapp" cache directory. Every access first points the
 * shared handler at a name and then reads or writes. The batch methods are synchronized so that
 * another thread cannot rename the handler between those two steps. The single-key read and write
 * wrap their argument in a one-entry list or map and delegate to the batch versions.
 */
package com.beldarex.service.module.webapp.core.utils;

import android.text.TextUtils;

import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.beldarex.service.module.webapp.core.entity.utils.params.WebappCacheTmpObject;
import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WebappCacheTools {


    private CacheHandler mCacheHandler;
    private static WebappCacheTools instance;

    /**
     * Creates the single instance on the first call and configures its handler at that point,
     * using the Application supplied by WebappConfigHelper.
     */
    public synchronized static WebappCacheTools getInstance() {
        if (instance == null) {
            instance = new WebappCacheTools();
            instance.mCacheHandler = Cache.with(WebappConfigHelper.getInstance().getApplication())
                    .load()
                    .useAuto()
                    .dir("webapp")
                    .forever();
        }
        return instance;
    }

    /**
     * 读取key与value对应的字符串缓存
     */
    public String getWebappCache(String keyP, String key) {

        String result = null;
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(keyP)) {
            return null;
        }

        ArrayList<String> keys = new ArrayList<String>();
        keys.add(key);
        HashMap<String, String> map = getWebappCache(keyP, keys);
        // Null both when the key was never stored and when it was stored with a null value.
        result = map.get(key);

        return result;
    }

    /**
     * 读取一批key与value对应的字符串缓存
     */
    public synchronized HashMap<String, String> getWebappCache(String keyP, ArrayList<String> keys) {
        HashMap<String, String> result = new HashMap<String, String>();
        if (TextUtils.isEmpty(keyP) || keys == null || keys.size() == 0) {
            return result;
        }
        mCacheHandler.name("cache_" + keyP);
        WebappCacheTmpObject webappCacheTmpObject = (WebappCacheTmpObject) mCacheHandler.readObject(WebappCacheTmpObject.class);

        if (webappCacheTmpObject != null && webappCacheTmpObject.map != null) {
            HashMap<String, String> map = webappCacheTmpObject.map;
            for (String key : keys) {
                String value = null;
                if (map.containsKey(key)) {
                    value = map.get(key);
                }
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * 向key对应的列表中，添加key与value对应的字符串缓存
     */
    public boolean setWebappCache(String keyP, String key, String value) {

        if (TextUtils.isEmpty(keyP) || TextUtils.isEmpty(key)) {
            return false;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        return setWebappCache(keyP, map);
    }

    /**
     * 向key对应的列表中，添加一批key与value对应的字符串缓存
     */
    public synchronized boolean setWebappCache(String keyP, HashMap<String, String> mapNew) {

        boolean result = false;
        if (TextUtils.isEmpty(keyP) || mapNew == null || mapNew.size() == 0) {
            return false;
        }
        mCacheHandler.name("cache_" + keyP);
        WebappCacheTmpObject webappCacheTmpObject = (WebappCacheTmpObject) mCacheHandler.readObject(WebappCacheTmpObject.class);

        HashMap<String, String> map = new HashMap<String, String>();
        if (webappCacheTmpObject != null && webappCacheTmpObject.map != null) {
            map = webappCacheTmpObject.map;
        }

        // An object that was read with a null map is reused and receives the fresh map.
        if (webappCacheTmpObject == null) {
            webappCacheTmpObject = new WebappCacheTmpObject();
        }

        for (Map.Entry<String, String> s : mapNew.entrySet()) {
            map.put(s.getKey(), s.getValue());
        }

        webappCacheTmpObject.map = map;

        result = mCacheHandler.writeObject(webappCacheTmpObject);

        return result;
    }

    /**
     * 移除某个key与value对应的字符串缓存
     */
    public synchronized void removeWebappCache(String keyP, String key) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(keyP)) {
            return;
        }
        mCacheHandler.name("cache_" + keyP);
        WebappCacheTmpObject webappCacheTmpObject = (WebappCacheTmpObject) mCacheHandler.readObject(WebappCacheTmpObject.class);

        if (webappCacheTmpObject != null && webappCacheTmpObject.map != null) {
            HashMap<String, String> map = webappCacheTmpObject.map;
            map.remove(key);
            mCacheHandler.writeObject(webappCacheTmpObject);
        }

    }
}

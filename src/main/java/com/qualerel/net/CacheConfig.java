/*
 * Holds an immutable pair of a cache folder and a validity time, read through dir() and
 * validTime(). RealRequest uses caching only when such a config is attached.
 */
package com.qualerel.net;

public class CacheConfig {

    public final String mCacheDir;
    public final long mCacheTime;

    public CacheConfig(String cacheDir, long cacheTime) {
        mCacheDir = cacheDir;
        mCacheTime = cacheTime;
    }

    public static CacheConfig newInstance(String cacheDir, long cacheTime) {
        return new CacheConfig(cacheDir,cacheTime);
    }

    public String dir() {
        return mCacheDir;
    }

    public long validTime() {
        return mCacheTime;
    }
}

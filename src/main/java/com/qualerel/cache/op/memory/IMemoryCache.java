/*
 * Holds one LruCache shared by every implementer, with room for 30 entries because each entry
 * counts as one.
 */
package com.qualerel.cache.op.memory;

import android.util.LruCache;

import app.cache.memory.CacheEntry;

public interface IMemoryCache {
    static final int MAX_MEMORY_SIZE = 30;
    static final LruCache<String, CacheEntry> sCacheMap = new LruCache<>(MAX_MEMORY_SIZE);
}

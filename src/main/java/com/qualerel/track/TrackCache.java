/*
 * Stores batches of events as JSONArray strings in three separately named files (page, common and
 * resource) under a "track_cache" directory, then reads or deletes them by the same names. All
 * operations share one CacheHandler and retarget it with name(fileName) right before each write,
 * read or delete.
 */
package com.qualerel.track;

import android.content.Context;

import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;

import org.json.JSONArray;

/**
 * 缓存list
 */
class TrackCache {
    private static final String FILE_DIR_Track = "track_cache";
    private static final String FILE_NAME_PAGE_EVENT = "track_page_event";
    private static final String FILE_NAME_COMMON = "track_common";
    private static final String FILE_NAME_RESOURCE = "track_resource";
    /**
     * Shared by all operations; each call sets the file name first, so no operation depends on the
     * name left by an earlier call.
     */
    private CacheHandler mCacheHandler;

    TrackCache(Context context) {
        // Built from the application context and configured with useInner, forever and the
        // track_cache directory.
        mCacheHandler = Cache.with(context.getApplicationContext()).load().useInner().forever().dir(FILE_DIR_Track);
    }

    void savePageEvent(JSONArray array) {
        saveEvent(array, FILE_NAME_PAGE_EVENT);
    }

    void saveCommonEvent(JSONArray array) {
        saveEvent(array, FILE_NAME_COMMON);
    }

    void saveResourceEvent(JSONArray array) {
        saveEvent(array, FILE_NAME_RESOURCE);
    }

    private void saveEvent(JSONArray array, String fileName) {
        // A null or empty array writes nothing, so the existing file keeps its earlier content.
        if (null == array || array.length() < 1) {
            return;
        }

        mCacheHandler.name(fileName).writeString(array.toString());
    }

    String getPageEventCache() {
        return getEventCache(FILE_NAME_PAGE_EVENT);
    }

    String getCommonEventCache() {
        return getEventCache(FILE_NAME_COMMON);
    }

    String getResourceEventCache() {
        return getEventCache(FILE_NAME_RESOURCE);
    }

    private String getEventCache(String fileName) {
        return mCacheHandler.name(fileName).readString();
    }

    void clearPageEventCache() {
        mCacheHandler.name(FILE_NAME_PAGE_EVENT).delete();
    }

    void clearCommonEventCache() {
        mCacheHandler.name(FILE_NAME_COMMON).delete();
    }

    void clearResourceEventCache() {
        mCacheHandler.name(FILE_NAME_RESOURCE).delete();
    }
}

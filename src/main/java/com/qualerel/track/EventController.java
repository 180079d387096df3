/*
 * Keeps three in-memory JSON event queues (page views, common events and resource events) and
 * mirrors them to and from a TrackCache. populateEventCache loads each queue from its cached JSON
 * text, and saveEvent writes all three queues back. clearEventCache wipes only the cached copies.
 * Callers append with the add methods, read sizes and arrays, and reset each queue separately with
 * its clear method.
 */
package com.qualerel.track;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 缓存和队列
 * </p>
 */
class EventController {

    /**
     * Persistent store for the queues, created in the constructor so it exists before any other
     * method runs.
     */
    private TrackCache mCache;

    private JSONArray mPageViewEventArray = new JSONArray();
    private JSONArray mCommonEventArray = new JSONArray();
    private JSONArray mResourceEventArray = new JSONArray();

    EventController(Context context) {
        initTrackCache(context);
    }

    private void initTrackCache(Context context) {
        mCache = new TrackCache(context);
    }

    /**
     * Each load replaces its in-memory array outright, so events added before this call are
     * dropped whenever the cache holds text for that queue.
     */
    void populateEventCache() {

        populatePageEventCache();

        populateCommonEventCache();

        populateResourceEventCache();
    }

    /**
     * Affects only the stored copies; the in-memory arrays keep their events until their own clear
     * methods run.
     */
    void clearEventCache() {
        mCache.clearPageEventCache();
        mCache.clearCommonEventCache();
        mCache.clearResourceEventCache();
    }


    private void populatePageEventCache() {
        try {
            String cacheStr = mCache.getPageEventCache();
            if (!TextUtils.isEmpty(cacheStr)) {
                // Empty or null cache text leaves the current array as it is. Malformed JSON
                // throws JSONException, which is logged and also leaves the array unchanged.
                mPageViewEventArray = new JSONArray(cacheStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void populateCommonEventCache() {
        try {
            String cacheStr = mCache.getCommonEventCache();
            if (!TextUtils.isEmpty(cacheStr)) {
                mCommonEventArray = new JSONArray(cacheStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void populateResourceEventCache() {
        try {
            String cacheStr = mCache.getResourceEventCache();
            if (!TextUtils.isEmpty(cacheStr)) {
                mResourceEventArray = new JSONArray(cacheStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void saveEvent() {
        mCache.savePageEvent(mPageViewEventArray);
        mCache.saveCommonEvent(mCommonEventArray);
        mCache.saveResourceEvent(mResourceEventArray);
    }

    //------------ 操作PageView事件

    void addPageEvent(JSONObject event) {
        mPageViewEventArray.put(event);
    }

    void clearPageViewEvent() {
        mPageViewEventArray = new JSONArray();
    }

    int getPageViewEventSize() {
        return mPageViewEventArray.length();
    }

    /**
     * Returns the live array, not a copy. After clearPageViewEvent the field points to a new
     * array, while a caller's earlier reference still holds the old events.
     */
    JSONArray getPageViewEventArray() {
        return mPageViewEventArray;
    }

    //------------ 操作公共事件

    void addCommonEvent(JSONObject event) {
        mCommonEventArray.put(event);
    }

    void clearCommonEvent() {
        mCommonEventArray = new JSONArray();
    }

    int getCommonEventSize() {
        return mCommonEventArray.length();
    }

    JSONArray getCommonEventArray() {
        return mCommonEventArray;
    }

    //------------ 操作资源位事件

    void addResourceEvent(JSONObject event) {
        mResourceEventArray.put(event);
    }

    void clearResourceEvent() {
        mResourceEventArray = new JSONArray();
    }

    int getResourceEventSize() {
        return mResourceEventArray.length();
    }

    JSONArray getResourceEventArray() {
        return mResourceEventArray;
    }
}

/*
 * Keeps the scan history in memory and mirrors it into a cache entry named history in an inner
 * scanner directory. After each add or remove, the whole object is written back. The constructor
 * restores the saved object, or starts an empty one if nothing was read. Reads are served from
 * memory only. getInstance keeps one shared instance, built with the first context passed in.
 */
package com.beldarex.service.module.qrcode.history;

import android.content.Context;

import com.beldarex.service.module.qrcode.history.entity.HistoryObject;
import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;

import java.util.LinkedList;

public class ScannerHistory {

    private HistoryObject mHistory;

    private CacheHandler mCacheHandler;

    private static ScannerHistory mInstance;

    public ScannerHistory(Context context) {
        mCacheHandler = Cache.with(context).load().useInner().dir("scanner").name("history");
        mHistory = restore();
        if (mHistory == null) {
            mHistory = new HistoryObject();
        }
    }

    public static ScannerHistory getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ScannerHistory(context);
        }
        return mInstance;
    }

    public void add(HistoryObject.ScannerInfo scannerInfo) {
        mHistory.add(scannerInfo);
        save();
    }

    public void remove(int index) {
        mHistory.remove(index);
        save();
    }

    public void remove(HistoryObject.ScannerInfo scannerInfo) {
        mHistory.remove(scannerInfo);
        save();
    }

    /**
     * Returns the live list, so changes made through it are not saved until the next add or
     * remove.
     */
    public LinkedList<HistoryObject.ScannerInfo> list() {
        return mHistory.history;
    }

    public boolean contains(Object obj) {
        return mHistory.contains(obj);
    }

    public int size() {
        return mHistory.size();
    }

    public HistoryObject.ScannerInfo get(int index) {
        return mHistory.get(index);
    }

    private HistoryObject restore() {
        return (HistoryObject) mCacheHandler.readObject(HistoryObject.class);
    }

    private void save() {
        mCacheHandler.writeObject(mHistory);
    }
}

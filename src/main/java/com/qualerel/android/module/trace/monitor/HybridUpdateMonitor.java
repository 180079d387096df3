/*
 * Gathers the details of a hybrid package update into the inherited key map, through chained
 * setters. Each setter stores one string under a fixed key and returns the same monitor, so calls
 * can be strung together in any order. A repeated call for the same key replaces the earlier
 * value. getDataLevel reads back the "level" entry stored by level(), and getType tags the record
 * as hybrid_update.
 */
package com.qualerel.android.module.trace.monitor;

import android.text.TextUtils;

public class HybridUpdateMonitor extends AbstractMonitor {
    private static final String HYBRID_UPDATE = "hybrid_update";
    private static final String KEY_PROJECT = "project";
    private static final String KEY_DESC_CODE = "descCode";
    private static final String KEY_DESC = "desc";
    private static final String KEY_EMERGENCY = "emergency";
    private static final String KEY_FLAG = "localFlag";
    private static final String KEY_SRC_VERSION = "srcVersion";
    private static final String KEY_SRC_PATH = "srcProjectPath";
    private static final String KEY_DEST_VERSION = "destVersion";
    private static final String KEY_DEST_NAME = "destName";
    private static final String KEY_DEST_URL = "destUrl";
    private static final String KEY_DEST_MD5 = "destMD5";
    private static final String KEY_DEST_PATH = "destPath";
    private static final String KEY_DEST_PROJ_PATH = "destProjectPath";

    /**
     * The code is stored as text, with no check that it is numeric.
     */
    public HybridUpdateMonitor descCode(String descCode) {
        map.put(KEY_DESC_CODE, descCode);
        return this;
    }

    public HybridUpdateMonitor desc(String desc) {
        map.put(KEY_DESC, desc);
        return this;
    }

    public HybridUpdateMonitor project(String project) {
        map.put(KEY_PROJECT, project);
        return this;
    }

    public HybridUpdateMonitor networkType(String networkType) {
        map.put("networkType", networkType);
        return this;
    }

    /**
     * The level is kept as text and is only interpreted in getDataLevel, so a non-numeric value is
     * accepted here but ignored when read.
     */
    public HybridUpdateMonitor level(String level) {
        map.put("level", level);
        return this;
    }

    public HybridUpdateMonitor emergency(String emergency) {
        map.put(KEY_EMERGENCY, emergency);
        return this;
    }

    public HybridUpdateMonitor localFlag(String localFlag) {
        map.put(KEY_FLAG, localFlag);
        return this;
    }

    public HybridUpdateMonitor srcVersion(String srcVersion) {
        map.put(KEY_SRC_VERSION, srcVersion);
        return this;
    }

    public HybridUpdateMonitor srcProjectPath(String srcProjectPath) {
        map.put(KEY_SRC_PATH, srcProjectPath);
        return this;
    }

    public HybridUpdateMonitor destVersion(String destVersion) {
        map.put(KEY_DEST_VERSION, destVersion);
        return this;
    }

    public HybridUpdateMonitor destName(String destName) {
        map.put(KEY_DEST_NAME, destName);
        return this;
    }

    public HybridUpdateMonitor destUrl(String destUrl) {
        map.put(KEY_DEST_URL, destUrl);
        return this;
    }

    public HybridUpdateMonitor destMD5(String destMD5) {
        map.put(KEY_DEST_MD5, destMD5);
        return this;
    }

    public HybridUpdateMonitor destPath(String destPath) {
        map.put(KEY_DEST_PATH, destPath);
        return this;
    }

    public HybridUpdateMonitor destProjectPath(String destProjectPath) {
        map.put(KEY_DEST_PROJ_PATH, destProjectPath);
        return this;
    }

    /**
     * 获取数据级别
     */
    @Override
    public int getDataLevel() {
        // The level is read from the map on each call, so the last level() call decides it.
        String level = map.get("level");
        if (!TextUtils.isEmpty(level)) {
            try {

                // level("4") yields 4, and any int parses, including negative ones, with no range
                // check.
                return Integer.parseInt(level);
            } catch (Exception e) {
                // A value such as "high" makes parseInt throw, and the level falls back to 2.
                return 2;
            }
        }

        // Reached when level() was never called or stored an empty string or null.
        return 2;
    }

    /**
     * 获取类别
     */
    @Override
    protected String getType() {
        return HYBRID_UPDATE;
    }
}

/*
 * Builds a page-access record whose type is not fixed: getType returns whatever type() stored, and
 * callers can pass the public PAGE_H5, PAGE_HY or PAGE_NA constants. Setters fill in the page,
 * URL, resource, error and load-time fields. getSysMemState adds a system low-memory flag, and
 * report adds the current heap usage before delegating to the inherited report. The stored error
 * code decides the data level.
 */
package com.qualerel.android.module.trace.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * 页面访问失败
 */
public class PageAccessMonitor extends AbstractMonitor {
    public static final String PAGE_H5 = "page-h5";
    public static final String PAGE_HY = "page-hy";
    public static final String PAGE_NA = "page-na";
    private static final String KEY_PAGE_NAME = "pageName";
    private static final String KEY_URL = "url";
    private static final String KEY_CODE = "code";
    private static final String KEY_DESC = "desc";
    private static final String KEY_RESOURCE_ID = "resourceId";
    private static final String KEY_SYS_MEM_STATE = "isSysLowMem";
    private static final String KEY_USED_MEM = "usedMem";
    private static final String KEY_MAX_MEM = "maxMem";
    private static final String KEY_LOAD_TIME = "loadTime";
    private static final String KEY_ERROR_TYPE = "errorType";

    @Override
    protected String getType() {
        // Returns null if type() was never called, since nothing else in this class writes the
        // "type" key.
        return map.get("type");
    }


    //页面名称
    public PageAccessMonitor pageName(String pageName) {
        map.put(KEY_PAGE_NAME, pageName);
        return this;
    }

    //类型
    public PageAccessMonitor type(String type) {
        map.put("type", type);
        return this;
    }


    //链接
    public PageAccessMonitor url(String url) {
        map.put(KEY_URL, url);
        return this;
    }

    //id
    public PageAccessMonitor resourceId(String resourceId) {
        map.put(KEY_RESOURCE_ID, resourceId);
        return this;
    }


    //网络状态
    public PageAccessMonitor networkType(String type) {
        map.put("networkType", type);
        return this;
    }


    //错误类型
    public PageAccessMonitor errorType(String errorType) {
        map.put(KEY_ERROR_TYPE, errorType);
        return this;
    }


    //请求错误码
    public PageAccessMonitor code(String code) {
        map.put(KEY_CODE, code);
        return this;
    }


    //请求错误描述
    public PageAccessMonitor desc(String desc) {
        map.put(KEY_DESC, desc);
        return this;
    }


    //加载时间
    public PageAccessMonitor loadTime(long loadTime) {
        // Stored as decimal text, so 1250 becomes "1250", in whatever unit the caller measured.
        map.put(KEY_LOAD_TIME, String.valueOf(loadTime));
        return this;
    }


    //获取系统当前是否处于低内存状态
    public PageAccessMonitor getSysMemState(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // Only the lowMemory flag is kept, encoded as "1" or "0"; the threshold and
        // available-memory figures are not stored.
        map.put(KEY_SYS_MEM_STATE, info.lowMemory ? "1" : "0");

        return this;
    }


    @Override
    public void report() {
        DecimalFormat format = new DecimalFormat("0.00");
        long usedMem = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        // Heap usage is stored in megabytes with two decimals, taken at the moment report is
        // called.
        map.put(KEY_USED_MEM, String.valueOf(format.format(usedMem / 1024.0 / 1024.0)));
        super.report();
    }

    @Override
    public int getDataLevel() {
        String code = map.get(KEY_CODE);
        // 3 only for a non-empty code other than "0". code("404") gives 3, while code("0"), an
        // empty code or no code gives 2.
        if (!TextUtils.isEmpty(code) && !"0".equals(code)) return 3;

        return 2;

    }


}

/*
 * Builds a memoryWarning record from three sources: a caller-set category and network type, the
 * system memory state and the app's heap usage. getSysMemState reads the system's low-memory
 * threshold and available memory through ActivityManager, and report adds the heap usage just
 * before calling the inherited report. Every memory figure is stored as megabytes with two
 * decimals.
 */
package com.qualerel.android.module.trace.monitor;

import android.app.ActivityManager;
import android.content.Context;

import java.text.DecimalFormat;

/**
 * 内存相关监控
 */
public class LowMemoryMonitor extends AbstractMonitor {
    private static final String MEMORY_WARN = "memoryWarning";


    private static final String CATEGORY = "category";
    private static final String KEY_THRESH_HOLD = "threshholdMem";
    private static final String KEY_SYS_AVILABLE_MEM = "sysAvailableMem";
    private static final String KEY_USED_MEM = "usedMem";


    //内存预警
    public LowMemoryMonitor category(String category) {
        map.put(CATEGORY, category);
        return this;
    }


    //网络状态
    public LowMemoryMonitor networkType(String networkType) {
        map.put("networkType", networkType);
        return this;
    }


    //获取系统低内存阈值和可用内存
    public LowMemoryMonitor getSysMemState(Context context) {

        // Needs a non-null Context. threshold and availMem come back in bytes and are divided by
        // 1024 twice, so 268435456 bytes is stored as "256.00".
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        DecimalFormat format = new DecimalFormat("0.00");
        map.put(KEY_THRESH_HOLD, String.valueOf(format.format(info.threshold / 1024.0 / 1024.0)));
        map.put(KEY_SYS_AVILABLE_MEM, String.valueOf(format.format(info.availMem / 1024.0 / 1024.0)));

        return this;
    }


    @Override
    public void report() {
        DecimalFormat format = new DecimalFormat("0.00");
        // Used heap is the memory the runtime has allocated minus its free part, taken when report
        // is called. For example, a total of 64 MB with 16 MB free gives "48.00".
        long usedMem = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        map.put(KEY_USED_MEM, String.valueOf(format.format(usedMem / 1024.0 / 1024.0)));

        super.report();
    }

    @Override
    public int getDataLevel() {
        return 3;
    }


    @Override
    protected String getType() {
        return MEMORY_WARN;
    }

}

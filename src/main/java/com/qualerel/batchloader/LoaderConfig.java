/*
 * Holds the tunable values that LoaderExecutor reads at init and passes to each downloader: pool
 * size, threads per download and a report interval.
 */
package com.qualerel.batchloader;

public class LoaderConfig {

    /**
     * 线程池支持的最大线程数
     */
    private static final int DEFAULT_MAX_THREAD_NUM = 16;

    /**
     * 默认下载线程数，具体下载线程数由用户设置
     */
    private static final int DEFAULT_THREAD_NUM = 3;

    /**
     * 默认的汇报间隔
     */
    private static final int DEFAULT_REPORT_SPACE = 500;

    private int mMaxThreadNum = DEFAULT_MAX_THREAD_NUM;

    private int mSettingThreadNum = DEFAULT_THREAD_NUM;

    private int mReportSpace = DEFAULT_REPORT_SPACE;

    private void setMaxThreadNum(int maxThreadNum) {
        mMaxThreadNum = maxThreadNum;
    }

    public int getMaxThreadNum() {
        return mMaxThreadNum;
    }

    /**
     * 设置下载线程数
     * 必须大于0，不得大于5，否则忽略
     *
     * @param threadNum 下载线程数
     */
    public void setThreadNum(int threadNum) {
        // Only values from 1 through 5 are accepted, and any other value is dropped without error;
        // for example, 0 or 8 leaves the previous value, which is 3 by default.
        if (threadNum <= 0) return;

        if (threadNum > 5) return;

        mSettingThreadNum = threadNum;
    }

    public int getThreadNum() {
        return mSettingThreadNum;
    }

    /**
     * No range check is made here, unlike in setThreadNum.
     */
    public void setReportSpace(int reportSpace) {
        mReportSpace = reportSpace;
    }

    public int getReportSpace() {
        return mReportSpace;
    }
}

/*
 * Tracks one download's progress and cancel flag. Static counters, shared by all instances, record
 * downloads that failed or were abandoned after a wait. isDownTimeoutIgnoreCheck returns true once
 * enough attempts are counted and keeps doing so until an hour passes after the first one. A
 * completed download clears the counters.
 */
package com.beldarex.service.module.webapp.core.utils.pak;

import android.os.SystemClock;

import com.qualerel.utils.LogCat;

public class WebappDownloaderIntercept {
    /**
     * Static, so they count across every download in the process until resetDownloadErrInfo.
     */
    private static int downErrTimes = 0;//下载异常次数
    private static int userCancelTimes = 0;//用户取消
    private final static int maxTryTimes = 2;

    /**
     * -1 means nothing received yet. userQuit and downError set 0 so that each instance is counted
     * at most once. WebappDownloader passes byte counts here and 100 on completion.
     */
    private int iCurrentProgress = -1;//当前下载进度
    private long startDownloadTime = SystemClock.elapsedRealtime();
    private boolean isCancel = false;//是否主动取消过下载
    /**
     * Elapsed-time stamp of the first counted event since the last reset; 0 means none.
     */
    private static long downloadErrTime = 0;

    public static void cancel() {
        resetDownloadErrInfo();
    }

    private static void resetDownloadErrInfo() {
        downloadErrTime = 0;
        downErrTimes = 0;
        userCancelTimes = 0;
    }

    public static boolean isDownTimeoutIgnoreCheck() {
        int downTimes = 0;
        // The first user quit is forgiven. For example, quits=1 and errors=1 give 0+1=1, below 2,
        // so false; quits=3 give 2, so true.
        if (userCancelTimes>0){
            downTimes = userCancelTimes - 1;
        }else {
            downTimes = userCancelTimes;
        }
        downTimes += downErrTimes;
        if (downTimes >= maxTryTimes) {
            // Once the threshold is reached, the answer stays true until an hour after the first
            // counted event. At that point the counters reset and false is returned.
            if (downloadErrTime != 0 && SystemClock.elapsedRealtime() - downloadErrTime > 60 * 60 * 1000) {
                resetDownloadErrInfo();
                return false;
            }
            return true;
        }
        return false;
    }


    public void setCurrentProgress(int iCurrentProgress){
        this.iCurrentProgress = iCurrentProgress;
    }
    public WebappDownloaderIntercept() {
        isCancel = false;
        iCurrentProgress = -1;
    }

    /**
     * With false, it marks the download cancelled if progress is at most 0, and the flag stays set
     * for this instance. With true, it only reads the flag. In both cases, progress of exactly 100
     * clears the static counters.
     */
    public synchronized boolean checkCancelAble(boolean isCheckOnly) {
        if (!isCheckOnly){
            if (iCurrentProgress<=0){
                isCancel = true;
            }
        }
        if (iCurrentProgress == 100) {
            resetDownloadErrInfo();
        }
        return isCancel;
    }

    public void userQuit(){
        // Counted only after more than 5 s with no progress. The first counted event since a reset
        // starts the one-hour window.
        if (startDownloadTime != 0 && iCurrentProgress==-1 && SystemClock.elapsedRealtime() - startDownloadTime > 5000) {
            iCurrentProgress = 0;//避免多次记录
            if (userCancelTimes==0 && downErrTimes==0){
                downloadErrTime = SystemClock.elapsedRealtime();
            }
            userCancelTimes++;
            LogCat.i("wrn dd", "downErrTimes:" + downErrTimes + " cancelTimes:"+userCancelTimes);
        }
    }

    public void downError() {
        // Same rule as userQuit, but with a 10 s wait before a failure counts.
        if (startDownloadTime != 0 && iCurrentProgress==-1 && SystemClock.elapsedRealtime() - startDownloadTime > 10000) {
            iCurrentProgress = 0;//避免多次记录
            if (userCancelTimes==0 && downErrTimes==0){
                downloadErrTime = SystemClock.elapsedRealtime();
            }
            downErrTimes++;
            LogCat.i("wrn dd", "downErrTimes:" + downErrTimes + " cancelTimes:"+userCancelTimes);
        }
    }
}

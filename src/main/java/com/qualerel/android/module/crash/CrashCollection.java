/*
 * Installs the global crash handler, but only in the app's main process. The three-argument init
 * installs CrashHandler with an info provider, uploads crash files saved on earlier runs through
 * CrashReport, and then runs the strategy's onInit. The two-argument form skips the upload and
 * passes no provider, so crashes are not written to storage.
 */
package com.qualerel.android.module.crash;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * 奔溃收集
 */
public class CrashCollection {

    /**
     * 初始化全局异常信息收集
     *
     * @param strategy     策略
     * @param infoProvider 基础信息收集器
     */
    public static void init(Context context, ICrashStrategy strategy, ICrashCollectInfoProvider infoProvider) {

        if (!isMainProcess(context)) {
            return;
        }

        CrashHandler.getInstance().init(context, strategy, infoProvider);

        CrashReport.getInstance(context).report();

        if (strategy != null) {
            strategy.onInit(context);
        }

    }

    /**
     * 初始化接口(自定义收集功能)
     *
     * @param strategy 自定义策略
     */
    public static void init(Context context, ICrashStrategy strategy) {

        if (!isMainProcess(context)) {
            return;
        }

        CrashHandler.getInstance().init(context, strategy, null);

        if (strategy != null) {
            strategy.onInit(context);
        }

    }

    /**
     * 判断是否主进程
     */
    private static boolean isMainProcess(Context context) {
        try {
            int pid = android.os.Process.myPid();
            String processName = "";
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                    break;
                }
            }
            // The process whose pid matches this one counts as main only if its name equals the
            // package name; a missing or different name returns false.
            if (TextUtils.isEmpty(processName) || !TextUtils.equals(processName, context.getPackageName())) {
                return false;
            }
        } catch (Exception e) {
        }
        // Any exception, including a null process list from getRunningAppProcesses, ends up here,
        // and the process is then treated as main.
        return true;
    }

}

package com.qualerel.lib.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * bugly 原生功能的简单封装
 */
public class BuglyUtil {

    /**
     * Static helper only; it is not meant to be instantiated.
     */
    private BuglyUtil() {

    }

    /**
     * 初始化信息
     * 渠道，用户信息，包名，版本统一设置在 {@link CrashReport.UserStrategy}
     *
     * @param application Application
     * @param appId Bugly appId
     * @param appPackageName 包名
     * @param appVersion 版本号
     * @param appChannel 渠道
     * @param userId 用户 id，ex 手机号
     * @param debug 是否为 debug
     */
    public static void initBugly(Context application, String appId, String appPackageName,
                                 String appVersion, String appChannel, String userId, boolean debug) {

        // Each overload builds a fresh strategy. Package name, version and channel must be set on
        // it before it reaches initCrashReport.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);

        strategy.setAppPackageName(appPackageName)
                .setAppVersion(appVersion)
                .setAppChannel(appChannel);

        // This goes through the overload that also sets the user id after init.
        initBugly(application, appId, userId, debug, strategy);

    }

    /**
     * 初始化信息
     * 渠道，用户信息，包名，版本统一设置在 {@link CrashReport.UserStrategy}
     *
     * @param application Application
     * @param appId Bugly appId
     * @param appChannel 渠道
     * @param userId 用户 id，ex 手机号
     * @param debug 是否为 debug
     */
    public static void initBugly(Context application, String appId, String appChannel,
                                 String userId, boolean debug) {

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);

        strategy.setAppChannel(appChannel);

        initBugly(application, appId, userId, debug, strategy);

    }

    /**
     * 初始化信息
     * 渠道，app 信息统一设置在 {@link CrashReport.UserStrategy}
     *
     * @param application Application
     * @param appId Bugly appId
     * @param appChannel 渠道
     * @param debug 是否为 debug
     */
    public static void initBugly(Context application, String appId, String appChannel, boolean debug) {

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);

        strategy.setAppChannel(appChannel);

        // This overload sets no user id.
        initBugly(application, appId, debug, strategy);
    }

    /**
     * 初始化信息
     *
     * @param application Application
     * @param appId Bugly appId
     * @param userId 用户 id，ex 手机号
     * @param debug 是否为 debug
     * @param upgradeStrategy bugly 策略
     */
    public static void initBugly(Context application, String appId, String userId, boolean debug,
                                 CrashReport.UserStrategy upgradeStrategy) {

        // The user id is set only after the crash report has been initialized.
        initBugly(application, appId, debug, upgradeStrategy);

        setUserId(userId);
    }

    /**
     * bugly 通用初始化方法
     *
     * @param application Application
     * @param appId Bugly appId
     * @param debug 是否为 debug
     * @param upgradeStrategy bugly 策略
     */
    public static void initBugly(Context application, String appId, boolean debug,
                                 CrashReport.UserStrategy upgradeStrategy) {
        // Every overload ends here. The debug flag and strategy are passed straight to Bugly.
        CrashReport.initCrashReport(application, appId, debug, upgradeStrategy);
    }

    /**
     * 单独设置用户 id
     * 在 {@link #initBugly(Context, String, String, boolean, CrashReport.UserStrategy)}
     * 已传入，不需要再次设置
     *
     * @param userId 用户 id
     */
    public static void setUserId(String userId) {
        // The value is passed through unchanged, including null.
        CrashReport.setUserId(userId);
    }

}

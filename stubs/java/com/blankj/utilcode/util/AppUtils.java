/*
 * Thin class under blankj utilcode's name: the code calls AppUtils by its own member names; they hand on to the
 * served utilcode AppUtils, which the build renames to ServedAppUtils (tools/android-prep.sh).
 */
package com.blankj.utilcode.util;

public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isAppRoot() {
        return ServedAppUtils.isAppRoot();
    }

    public static boolean isAppDebug() {
        return ServedAppUtils.isAppDebug();
    }

    public static boolean isAppForeground() {
        return ServedAppUtils.isAppForeground();
    }

    public static String getAppVersionName() {
        return ServedAppUtils.getAppVersionName();
    }

    public static int getAppVersionCode() {
        return ServedAppUtils.getAppVersionCode();
    }
}

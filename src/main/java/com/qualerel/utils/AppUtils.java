/*
 * Thin static wrappers over Context and Activity: the installed version name, the package name,
 * system service lookups, a permission check and a test for whether an Activity is unusable.
 */
package com.qualerel.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.content.Context;
import android.content.pm.PackageInfo;

public class AppUtils {

    /** versionName of the installed package, "" when unknown. */
    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean isActivityDead(Activity activity) {
        // A null Activity counts as dead, so callers can skip a separate null check.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static ActivityManager getActivityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static PackageManager getPackageManager(Context context) {
        return context.getPackageManager();
    }

    public static WifiManager getWifiManager(Context context) {
        // The lookup goes through the application context, so the returned manager is not tied to
        // the calling component's context.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** True when the app holds the permission. */
    public static boolean checkPermissions(Context context, String permission) {
        // During an incoming IPC call this checks the calling process rather than this app;
        // outside IPC it checks this app.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}

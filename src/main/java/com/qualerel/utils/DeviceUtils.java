/*
 * Static helpers that read device, system and app state from Android services: telephony and
 * settings identifiers, time and timezone strings, brightness, clipboard text, battery, memory,
 * installed packages, CPU ABI and Wi-Fi MAC address. Each method queries the platform afresh on
 * every call and keeps no state. Most failures are turned into null, 0, -1 or false rather than
 * thrown.
 */
package com.qualerel.utils;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresPermission;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DeviceUtils {

    /**
     * Returns the unique device ID, for example, the IMEI for GSM and the MEID
     * or ESN for CDMA phones.
     * <uses-permission
     * android:name="android.permission.READ_PHONE_STATE"/>
     */
    @SuppressWarnings("ResourceType")
	@RequiresPermission(android.Manifest.permission.READ_PHONE_STATE)
    public static String getIMEI(Context context) {
        String imei;
        // A missing READ_PHONE_STATE permission raises SecurityException, which is mapped to null.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            imei = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            imei = null;
        }

        return imei;
    }

    /**
     * return Android ID as an alternative to the IMEI
     *
     * @param context : context
     * @return string android id
     */
    public static String getAndroidId(Context context) {
        // Returns null for a null context instead of throwing.
        if (context == null)
            return null;
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * system os version
     *
     * @return system verison
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * System Timezone
     *
     * @return timezone
     */
    public static String getSystemTimezone() {
        Calendar c = Calendar.getInstance();
        // getRawOffset excludes daylight saving; hours are truncated by integer division, e.g.
        // 19800000 ms gives "(GMT+5) offset 19800", and -18000000 gives "(GMT-5) offset -18000"
        // since the minus comes from the number itself.
        int offset = c.getTimeZone().getRawOffset();
        return c.getTimeZone().getID() + " (GMT" + (offset >= 0 ? "+" : "")
                + (offset / 3600 / 1000) + ") offset " + (offset / 1000);

    }

    /**
     * 获取系统时间
     */
    public static String getSystemTime() {
        Calendar now = Calendar.getInstance();
        // Uses the default locale and timezone, with a 24-hour clock.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        return timeFormat.format(now.getTime());
    }

    /**
     * 获取系统日期
     */
    public static String getSystemDate() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
        return timeFormat.format(now.getTime());
    }

    /**
     * get Brand
     *
     * @return device brand
     */
    public static String getPhoneBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 得到设备亮度
     */
    public static int getSystemBrightness(Context context) {
        // Stays 0 when the setting is absent, so 0 also signals "not found".
        int nowBrightnessValue = 0;
        ContentResolver resolver = context.getContentResolver();
        try {
            nowBrightnessValue = android.provider.Settings.System.getInt(
                    resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }

    public static String getClipData(Context context) {
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clip == null) {
            return null;
        }
        // Only the first item of the primary clip is read, and only its text; null when there is
        // no clipboard service, no clip, or no text.
        if (!clip.hasPrimaryClip()) {
            return null;
        }
        ClipData clipData = clip.getPrimaryClip();
        if (clipData!=null) {
            ClipData.Item item = clipData.getItemAt(0);
            if (item != null && item.getText() != null) {
                return item.getText().toString();
            }
        }
        return null;
    }

    public static int getBattery(Context context) {
        // A null receiver only fetches the sticky battery broadcast, so nothing stays registered.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus == null) {
            return -1;
        }
        // This is the raw EXTRA_LEVEL, not divided by EXTRA_SCALE, so it is a percentage only when
        // the scale is 100.
        return batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    }

    public static boolean isBatteryCharging(Context context) {
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus == null) {
            return false;
        }
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging too.
        return status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    public static String getAvailMem(Context context) {
        ActivityManager activityManager = AppUtils.getActivityManager(context);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is in bytes; dividing by 1024 gives kilobytes as a string, e.g. 2147483648
        // bytes gives "2097152".
        return memoryInfo.availMem / 1024 + "";
    }

    public static String getAppAmt(Context context) {
        PackageManager packageManager = AppUtils.getPackageManager(context);
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        int result = 0;
        for (PackageInfo packageInfo : packageInfoList) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // Counts only packages without FLAG_SYSTEM, so preinstalled apps are excluded.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                result++;
            }
        }
        return result + "";
    }

    public static List<String> getAppNames(Context context) {
        PackageManager packageManager = AppUtils.getPackageManager(context);
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        List<String> output = new ArrayList<>();
        for (PackageInfo info : packageInfoList) {
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // Uses the same FLAG_SYSTEM filter as getAppAmt, so the list size matches that
                // count.
                output.add(info.applicationInfo.loadLabel(packageManager).toString());
            }
        }
        return output;
    }

    public static boolean isEmulator(Context context) {
        try {
            // getIMEI already maps a missing permission to null; the outer catch returns false for
            // any other failure.
            String imei = getIMEI(context);
            if (imei != null && imei.equals("000000000000000")) {
                return true;
            }
            // With no IMEI match, the result rests only on Build.MODEL being exactly "sdk" or
            // "google_sdk".
            return (Build.MODEL.equals("sdk")) || (Build.MODEL.equals("google_sdk"));
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * API 21 and later return the first entry of SUPPORTED_ABIS; older releases fall back to the
     * deprecated CPU_ABI.
     */
    public static String getCpuAbi() {
        //noinspection deprecation
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
    }

    /**
     * <uses-permission android:name="android.permission.ACCESS_WIFI_STATE"/>
     */
    @SuppressWarnings("ResourceType")
    public static String getMacAddress(Context context) {
        String macAddress = null;
        // Stays null when AppUtils.checkPermissions reports ACCESS_WIFI_STATE as missing or when
        // there is no connection info.
        boolean mPermission = AppUtils.checkPermissions(context, android.Manifest.permission.ACCESS_WIFI_STATE);
        if (mPermission) {
            WifiManager wifi = AppUtils.getWifiManager(context);
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null)
                macAddress = info.getMacAddress();
        }
        return macAddress;
    }

    /**
     * 是否有 SmartBar
     */
    public static boolean hasSmartBar() {
        try {
            // getMethod either returns a method or throws, so the result is true exactly when
            // Build declares a public hasSmartBar method.
            return Build.class.getMethod("hasSmartBar") != null;
        } catch (NoSuchMethodException e) {
            return false;
        }

    }

    /**
     * 手机是否安装Google Play
     * @param context : context
     * @return true/false
     */
    public static boolean isInstallGooglePlay(Context context) {
        return isInstallApp(context, "com.android.vending");
    }

    /**
     * 手机是否安装Google Play Service
     * @param context : context
     * @return true/false
     */
    public static boolean isInstallGooglePlayService(Context context) {
        return isInstallApp(context, "com.google.android.gms");
    }

    /**
     * 判断应用是否安装
     * @param context : context
     * @param packageName : package name
     * @return true/false
     */
    public static boolean isInstallApp(Context context, String packageName) {
        PackageManager pm = AppUtils.getPackageManager(context);
        // Scans the full installed-package list for an exact package name match, returning false
        // when the list is null.
        List<PackageInfo> result = pm.getInstalledPackages(0);
        if (result==null) {
            return false;
        }
        for (PackageInfo info: result) {
            if (packageName.equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }

}

/*
 * Thin class under blankj utilcode's name: the code calls DeviceUtils by its R8-renamed members (a, c) and by
 * their own names; they hand on to the served utilcode DeviceUtils, which the build renames to
 * ServedDeviceUtils (tools/android-prep.sh).
 */
package com.blankj.utilcode.util;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isDeviceRooted() {
        return ServedDeviceUtils.isDeviceRooted();
    }

    public static boolean isAdbEnabled() {
        return ServedDeviceUtils.isAdbEnabled();
    }

    public static String getSDKVersionName() {
        return ServedDeviceUtils.getSDKVersionName();
    }

    public static int getSDKVersionCode() {
        return ServedDeviceUtils.getSDKVersionCode();
    }

    public static String getAndroidID() {
        return ServedDeviceUtils.getAndroidID();
    }

    public static String getMacAddress() {
        return ServedDeviceUtils.getMacAddress();
    }

    public static String getManufacturer() {
        return ServedDeviceUtils.getManufacturer();
    }

    public static String getModel() {
        return ServedDeviceUtils.getModel();
    }

    /** Android id. */
    public static String a() {
        return ServedDeviceUtils.getAndroidID();
    }

    /** MAC address. */
    public static String c() {
        return ServedDeviceUtils.getMacAddress();
    }
}

/*
 * Thin class under blankj utilcode's name: the code calls NetworkUtils by its R8-renamed members (b, c, d) and by
 * their own names; they hand on to the served utilcode NetworkUtils, which the build renames to
 * ServedNetworkUtils (tools/android-prep.sh).
 */
package com.blankj.utilcode.util;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static ServedNetworkUtils.NetworkType getNetworkType() {
        return ServedNetworkUtils.getNetworkType();
    }

    public static boolean isConnected() {
        return ServedNetworkUtils.isConnected();
    }

    public static boolean isAvailableByPing() {
        return ServedNetworkUtils.isAvailableByPing();
    }

    public static String getIPAddress(boolean useIPv4) {
        return ServedNetworkUtils.getIPAddress(useIPv4);
    }

    /** Network type. */
    public static ServedNetworkUtils.NetworkType b() {
        return ServedNetworkUtils.getNetworkType();
    }

    /** Whether wifi is connected. */
    public static boolean c() {
        return ServedNetworkUtils.isWifiConnected();
    }

    /** Whether a network is connected. */
    public static boolean d() {
        return ServedNetworkUtils.isConnected();
    }
}

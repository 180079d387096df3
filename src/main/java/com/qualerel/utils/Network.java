/*
 * Reports the device's connection as a TYPE_NET_* code. getType reads the active network from
 * ConnectivityManager, and getNetworkType, getNetWorkType and getNetWorkEnum all build on it.
 * Mobile connections are split by their telephony subtype. The class also classifies the SIM
 * operator from its operator code and finds the first non-loopback IPv4 address.
 */
package com.qualerel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Network state: 0 none, 1 2G, 2 3G, 3 4G, 4 WiFi, 5 unknown mobile.
 */
public class Network {

    /**
     * Mobile codes rise by generation; TYPE_NET_WIFI also stands for WiMAX and Ethernet, and
     * TYPE_NET_UNKNOWN covers any other transport or any unlisted mobile subtype.
     */
    public static final int TYPE_NET_NONE = 0;
    public static final int TYPE_NET_2G = 1;
    public static final int TYPE_NET_3G = 2;
    public static final int TYPE_NET_4G = 3;
    public static final int TYPE_NET_WIFI = 4;
    public static final int TYPE_NET_UNKNOWN = 5;

    public static int getType(Context context) {
        NetworkInfo info = null;
        // Any failure here leaves info null; getType(null) is one case, since the
        // NullPointerException is caught and the method returns TYPE_NET_NONE.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception ignored) {
        }
        // A network that is still connecting already counts as its type rather than as none.
        if (info == null || !info.isConnectedOrConnecting()) {
            return TYPE_NET_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                // Subtypes not listed below, newer ones included, fall to TYPE_NET_UNKNOWN instead
                // of being guessed.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return TYPE_NET_2G;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return TYPE_NET_3G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return TYPE_NET_4G;
                    default:
                        return TYPE_NET_UNKNOWN;
                }
            // WiMAX and Ethernet are reported as TYPE_NET_WIFI, so the code means a non-cellular
            // link rather than WiFi strictly.
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_WIMAX:
            case ConnectivityManager.TYPE_ETHERNET:
                return TYPE_NET_WIFI;
            // Other transports, such as Bluetooth or VPN types, give TYPE_NET_UNKNOWN.
            default:
                return TYPE_NET_UNKNOWN;
        }
    }

    /**
     * Same result as getType; it exists as a second entry point.
     */
    public static int getNetworkType(Context context) {
        return getType(context);
    }

    /** Name of the network type: "none", "2G", "3G", "4G", "WiFi" or "unknown". */
    public static String getNetWorkType(Context context) {
        switch (getType(context)) {
            case TYPE_NET_NONE:
                return "none";
            case TYPE_NET_2G:
                return "2G";
            case TYPE_NET_3G:
                return "3G";
            case TYPE_NET_4G:
                return "4G";
            case TYPE_NET_WIFI:
                return "WiFi";
            default:
                return "unknown";
        }
    }

    /** Network type for reports; without a context the state cannot be read and counts as unknown. */
    public static int getNetWorkEnum(Context context) {
        // This differs from getType(null), which returns TYPE_NET_NONE through its caught
        // exception; here a null context gives TYPE_NET_UNKNOWN.
        return context == null ? TYPE_NET_UNKNOWN : getType(context);
    }

    /** 0 unknown, 1 China Mobile, 2 China Unicom, 3 China Telecom (by the SIM's MCC+MNC). */
    public static int getSimOperatorType(Context context) {
        // A null operator, an operator code missing from all three lists, or any exception falls
        // through to 0.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm == null ? null : tm.getSimOperator();
            if (op == null) {
                return 0;
            }
            if (op.equals("46000") || op.equals("46002") || op.equals("46007") || op.equals("46008")) {
                return 1;
            }
            if (op.equals("46001") || op.equals("46006") || op.equals("46009")) {
                return 2;
            }
            if (op.equals("46003") || op.equals("46005") || op.equals("46011")) {
                return 3;
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /** First non-loopback IPv4 address of this device, "" when none. */
    public static String getPsdnIp() {
        // The first matching address in interface enumeration order wins, so with several
        // interfaces up, the result depends on that order. IPv6 addresses are skipped.
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            // The null check covers getNetworkInterfaces returning no enumeration at all.
            while (en != null && en.hasMoreElements()) {
                Enumeration<InetAddress> addrs = en.nextElement().getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress addr = addrs.nextElement();
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}

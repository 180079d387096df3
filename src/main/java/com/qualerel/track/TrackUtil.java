package com.qualerel.track;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.UUID;

class TrackUtil {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * One shared formatter for getCurrentDate and formatData, using the device's default time zone
     * and locale.
     */
    private static SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(TrackUtil.FORMAT);

    /**
     * Returns the stored id when one exists. Otherwise it tries ANDROID_ID and falls back to a
     * random UUID, then stores the result so later calls return the same value.
     */
    static String getDeviceId(Context context) {
        SharedPreferences pre = context.getSharedPreferences(TrackConstants.PREFERENCE_NAME, Context.MODE_PRIVATE);
        String id = pre.getString(TrackConstants.PREFERENCE_KEY_DEVICE_ID, "");

        if (!TextUtils.isEmpty(id)) {
            return id;
        }

        try {
            // If this throws, id stays as the empty stored value and falls through to the UUID
            // branch.
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }

        // a known shared ANDROID_ID value is treated as missing
        if (TextUtils.isEmpty(id) || "9774d56d682e549c".equals(id)) {
            // The result is 32 hex characters with the hyphens removed.
            id = UUID.randomUUID().toString().replaceAll("-", "");
        }

        SharedPreferences.Editor editor = pre.edit();
        editor.putString(TrackConstants.PREFERENCE_KEY_DEVICE_ID, id).commit();

        return id;
    }

    static String getIPAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enAddress = networkInterface.getInetAddresses(); enAddress.hasMoreElements(); ) {
                    InetAddress inetAddress = enAddress.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }

        return "127.0.0.1";
    }

    public static String getVersion(Context context) {
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A lookup failure or a null versionName both become "".
        return TextUtils.isEmpty(version) ? "" : version;
    }

    /**
     * These int classes are returned by getType and mapped to labels by getNetType.
     */
    public static final int TYPE_NET_NONE = 0;
    public static final int TYPE_NET_2G = 1;
    public static final int TYPE_NET_3G = 2;
    public static final int TYPE_NET_4G = 3;
    public static final int TYPE_NET_WIFI = 4;
    public static final int TYPE_NET_UNKNOWN = 5;

    static String getNetType(Context context) {
        int netType = getType(context);
        String nettp = "unknown";
        // TYPE_NET_NONE and TYPE_NET_UNKNOWN have no case, so both give "unknown".
        switch (netType) {
            case TYPE_NET_WIFI:
                nettp = "WiFi";
                break;
            case TYPE_NET_2G:
                nettp = "2G";
                break;
            case TYPE_NET_3G:
                nettp = "3G";
                break;
            case TYPE_NET_4G:
                nettp = "4G";
                break;
        }

        return nettp;
    }

    public static int getType(Context context) {
        NetworkInfo info = getNetworkInfo(context);

        // Having no active network, or a network that is neither connected nor connecting, counts
        // as no network.
        if (null == info || !info.isConnectedOrConnecting())
            return TYPE_NET_NONE;

        int type = info.getType();
        switch (type) {
            case ConnectivityManager.TYPE_MOBILE:
                // Listed subtypes map to 2G, 3G or LTE as 4G; any subtype not listed gives
                // TYPE_NET_UNKNOWN.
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

            case ConnectivityManager.TYPE_WIFI:
            // WiMAX and Ethernet are reported in the same class as WiFi.
            case ConnectivityManager.TYPE_WIMAX:
            case ConnectivityManager.TYPE_ETHERNET:
                return TYPE_NET_WIFI;

            default:
                return TYPE_NET_UNKNOWN;
        }
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when the service is unavailable; getActiveNetworkInfo may also return null
        // when no network is active.
        if (null == connectivity)
            return null;

        return connectivity.getActiveNetworkInfo();
    }

    static String getCurrentDate() {
        Date date = new Date();
        return localSimpleDateFormat.format(date);
    }

    /**
     * Takes epoch milliseconds; for example, 0 formats as "1970-01-01 00:00:00" when the device
     * zone is UTC.
     */
    static String formatData(long timeInMill) {
        return localSimpleDateFormat.format(new Date(timeInMill));
    }

    static boolean isRoot() {
        // Reports true only when one of the two su paths exists and isExecutable accepts it.
        File file = new File("/system/bin/su");
        if (file.exists() && isExecutable("/system/bin/su")) {
            return true;
        }

        file = new File("/system/xbin/su");
        if (file.exists() && isExecutable("/system/xbin/su")) {
            return true;
        }
        return false;
    }

    // checks the permission column of "ls -l" for an 's' or 'x' bit
    private static boolean isExecutable(String path) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("ls -l " + path);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String str = in.readLine();
            if (str != null && str.length() >= 4) {
                // In "ls -l" output the character at index 3 is the owner execute slot, so
                // "-rwsr-xr-x" yields 's'. Lines shorter than 4 characters return false.
                char flag = str.charAt(3);
                if (flag == 's' || flag == 'x')
                    return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                // Runs in finally so the child process is destroyed even when reading fails.
                process.destroy();
            }
        }
        return false;
    }

    /**
     * Reads the count with a default of 0, increments it, commits, and returns the new value, so
     * the first call returns 1.
     */
    static int addStartTimes(Context context) {
        SharedPreferences pre = context.getSharedPreferences(TrackConstants.PREFERENCE_NAME, Context.MODE_PRIVATE);
        int times = pre.getInt(TrackConstants.PREFERENCE_KEY_START_TIMES, 0);
        SharedPreferences.Editor editor = pre.edit();
        editor.putInt(TrackConstants.PREFERENCE_KEY_START_TIMES, ++times).commit();
        return times;
    }

    static void saveLocationInfo(Context context, String country, String province, String city, String county) {
        SharedPreferences pre = context.getSharedPreferences(TrackConstants.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(TrackConstants.PREFERENCE_KEY_COUNTRY, country);
        editor.putString(TrackConstants.PREFERENCE_KEY_PROVINCE, province);
        editor.putString(TrackConstants.PREFERENCE_KEY_CITY, city);
        editor.putString(TrackConstants.PREFERENCE_KEY_COUNTY, county);
        editor.commit();
    }

    static String generateSession() {
        // Math.random() lies in [0,1), so rounding gives a decimal string from 0 to 2147483647;
        // for example, 0.5 gives 1073741823.5, which rounds to "1073741824".
        return "" + Math.round(Math.random() * Integer.MAX_VALUE);
    }
}

package com.qualerel.android.module.trace.utils;

import android.content.Context;

import com.qualerel.utils.Network;

public class NetworkTypeUtil {

    /** "none", "2G", "3G", "4G", "WiFi" or "unknown". */
    public static String getNetworkType(Context context) {
        return Network.getNetWorkType(context);
    }
}

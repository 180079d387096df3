/*
 * Stand-in for Tencent XG push (com.tencent.android.tpush; no registry serves it), a plain stand-in that lets the
 * code run: push settings and the device token (kept in the app's preferences).
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    public static boolean isUsedOtherPush = false;
    static final String PREFS = "xg_push_stand_in";

    public static void setMiPushAppId(Context context, String appId) {
        context.getSharedPreferences(PREFS, 0).edit().putString("mi_app_id", appId).apply();
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        context.getSharedPreferences(PREFS, 0).edit().putString("mi_app_key", appKey).apply();
    }

    public static void enableOtherPush(Context context, boolean enable) {
        isUsedOtherPush = enable;
    }

    public static void enableDebug(Context context, boolean debug) {
        context.getSharedPreferences(PREFS, 0).edit().putBoolean("debug", debug).apply();
    }

    /** The device token; empty before registering. */
    public static String getToken(Context context) {
        return context.getSharedPreferences(PREFS, 0).getString("token", "");
    }
}

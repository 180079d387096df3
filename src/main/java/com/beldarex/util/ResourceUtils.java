package com.beldarex.util;

import android.content.Context;

/**
 * Resource look-ups without a screen at hand; AppInitializer gives it the application context.
 */
public class ResourceUtils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String getString(int resId) {
        return appContext.getString(resId);
    }
}

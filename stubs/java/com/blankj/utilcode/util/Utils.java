/*
 * Thin class under blankj utilcode's name: the code calls Utils by its R8-renamed member d (the application); it
 * hands on to the served utilcode Utils, which the build renames to ServedUtils (tools/android-prep.sh).
 */
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private Utils() {
    }

    public static void init(Application app) {
        ServedUtils.init(app);
    }

    public static Application getApp() {
        return ServedUtils.getApp();
    }

    /** The application. */
    public static Application d() {
        return ServedUtils.getApp();
    }
}

/*
 * The app's screen helper: blankj utilcode's served ScreenUtils.
 */
package com.tools.android.util;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
    }
}

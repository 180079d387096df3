/*
 * Stand-in for the renamed screen helper (a blankj utilcode name): the served ScreenUtils.
 */
package com.tools.android.util;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
    }
}

/*
 * Stand-in for the renamed size helper (a blankj utilcode name): dp to px through the served SizeUtils.
 */
package com.tools.android.util;

import com.blankj.utilcode.util.SizeUtils;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }
}

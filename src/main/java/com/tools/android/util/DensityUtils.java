/*
 * The app's size helper: dp to px through blankj utilcode's served SizeUtils.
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

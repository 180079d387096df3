/*
 * Converts dp to whole pixels by the screen density, rounding to the nearest pixel: 3 dp at
 * density 1.5 gives 5.
 */
package com.beldarex.mixapp.takephoto.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class Utils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

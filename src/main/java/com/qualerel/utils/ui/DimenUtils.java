/*
 * Converts dp and sp values to pixels by multiplying by density or scaledDensity, then adding 0.5
 * before truncation to round.
 */
package com.qualerel.utils.ui;

import android.content.Context;

public class DimenUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}

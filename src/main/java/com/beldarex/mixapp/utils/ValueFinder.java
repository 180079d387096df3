/*
 * Looks up colours, strings and drawables by resource id through the application instance's
 * resources, so callers need no Context of their own.
 */
package com.beldarex.mixapp.utils;

import android.graphics.drawable.Drawable;

import com.beldarex.BusinessTravelApplication;

public class ValueFinder {
    public static int getColor(int colorId) {
        return BusinessTravelApplication.getInstance().getResources().getColor(colorId);
    }

    public static String getString(int stringId) {
        return BusinessTravelApplication.getInstance().getResources().getString(stringId);
    }

    public static Drawable getDrawable(int stringId) {
        return BusinessTravelApplication.getInstance().getResources().getDrawable(stringId);
    }
}

package common.mobile.ad.util;

import android.content.Context;

/**
 * Screen measures for the ad views.
 */
public class DisplayUtils {

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

package app.util;

import android.content.Context;

public class AppInfoUtils {

    /** targetSdkVersion of the installed app. */
    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}

package app.net.framework.mid;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.Utils;

/**
 * The app as the network layer sees it: its context, and whether it is a debuggable build (debug
 * builds record every request).
 */
public class AppEnvironment {

    public static Context getContext() {
        return Utils.getApp();
    }

    public static boolean isDebugEnabled() {
        Context context = getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

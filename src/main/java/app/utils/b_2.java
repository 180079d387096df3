package app.utils;

import android.app.Activity;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ServedAppUtils;
import java.io.File;

/**
 * App helpers under their renamed names: install an APK, the app's version code and name, and the light status bar
 * every screen starts with (a screen may turn it off after).
 */
public final class b_2 {
    private b_2() {
    }

    public static void a(File apk) {
        ServedAppUtils.installApp(apk);
    }

    public static void d(Activity activity) {
        BarUtils.setStatusBarLightMode(activity, true);
    }

    public static int e() {
        return ServedAppUtils.getAppVersionCode();
    }

    public static String f() {
        return ServedAppUtils.getAppVersionName();
    }
}

/*
 * Builds a new header map on each call, in insertion order: Version from the installed package,
 * then OsVersion from the platform release string.
 */
package core.mobile.framework.base.util;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Headers every secure-session request carries: the app's version and the system's.
 */
public class HeaderUtils {

    public static Map<String, String> getCommonHeaders() {
        Map<String, String> headers = new LinkedHashMap<>();
        Context app = Utils.getApp();
        // If the lookup fails, Version is still sent, as an empty string.
        try {
            headers.put("Version", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        } catch (Exception e) {
            headers.put("Version", "");
        }
        headers.put("OsVersion", Build.VERSION.RELEASE);
        return headers;
    }
}

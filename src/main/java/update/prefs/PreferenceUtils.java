/*
 * Returns the two named SharedPrefs stores: the app's default-named "<package>_preferences" store
 * and the separate "rn_sp" store.
 */
package update.prefs;

import android.content.Context;

import app.prefs.SharedPrefs;

public class PreferenceUtils {
    public static SharedPrefs getAppPrefs(Context context) {
        return SharedPrefs.getInstance(context, context.getPackageName() + "_preferences");
    }

    public static SharedPrefs getRnPrefs(Context context) {
        return SharedPrefs.getInstance(context, "rn_sp");
    }
}

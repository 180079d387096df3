/*
 * Thin class under the R8-renamed name of blankj utilcode's ActivityUtils (c.d.a.a.ActivityUtils): the renamed members the code calls
 * hand on to the served com.blankj.utilcode.util.ActivityUtils.
 */
package c.d.a.a;

import android.app.Activity;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }
}

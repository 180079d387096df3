/*
 * Thin class under the R8-renamed name of blankj utilcode's ActivityUtils (c.d.a.a.a_2): the renamed members the code calls
 * hand on to the served com.blankj.utilcode.util.ActivityUtils.
 */
package c.d.a.a;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

public final class a_2 {
    private a_2() {
    }

    /** Finish every activity but the newest. */
    public static void a(boolean isLoadAnim) {
        ActivityUtils.finishAllActivitiesExceptNewest(isLoadAnim);
    }

    /** The top activity. */
    public static Activity b() {
        return ActivityUtils.getTopActivity();
    }
}

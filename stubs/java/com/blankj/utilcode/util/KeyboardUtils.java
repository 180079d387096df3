/*
 * Thin class under blankj utilcode's name: the code calls KeyboardUtils by its R8-renamed member a and by
 * hideSoftInput; they hand on to the served utilcode KeyboardUtils, which the build renames to
 * ServedKeyboardUtils (tools/android-prep.sh).
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.view.View;

public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void hideSoftInput(Activity activity) {
        ServedKeyboardUtils.hideSoftInput(activity);
    }

    public static void hideSoftInput(View view) {
        ServedKeyboardUtils.hideSoftInput(view);
    }

    /** Hide the soft keyboard. */
    public static void a(View view) {
        ServedKeyboardUtils.hideSoftInput(view);
    }
}

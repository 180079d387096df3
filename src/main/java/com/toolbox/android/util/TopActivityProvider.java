/*
 * The app's top-activity helper: blankj utilcode's served ActivityUtils.
 */
package com.toolbox.android.util;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

public final class TopActivityProvider {
    private TopActivityProvider() {
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }
}

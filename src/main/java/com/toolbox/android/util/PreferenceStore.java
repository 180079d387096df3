/*
 * The app's SharedPreferences helper: blankj utilcode's served SPUtils.
 */
package com.toolbox.android.util;

import com.blankj.utilcode.util.SPUtils;

public final class PreferenceStore {
    private PreferenceStore() {
    }

    public static SPUtils getInstance() {
        return SPUtils.getInstance();
    }
}

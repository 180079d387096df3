/*
 * Opens the global preferences file named SharedPrefsNames.GLOBAL_SP for a given Context.
 */
package com.beldarex.service.global.sp;

import android.content.Context;

import com.qualerel.utils.storage.SharedPreferencesHelper;

/**
 * 关于全局sp的存取类
 */
public class GlobalSharedPrefsUtils {

    private GlobalSharedPrefsUtils() {
    }

    public static SharedPreferencesHelper getSpHelper(Context context) {
        if (context != null) {
            return SharedPreferencesHelper.getInstance(context, SharedPrefsNames.GLOBAL_SP);
        }
        // A null context yields null rather than a helper, so callers must check the result before
        // using it.
        return null;
    }
}

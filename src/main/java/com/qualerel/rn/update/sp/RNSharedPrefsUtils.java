/*
 * Hands out shared-preferences helpers for two stores: one fixed file named "rn_sp" for this
 * module, and one file named after the package plus "_preferences", which is the name Android uses
 * for an app's default shared preferences. The private constructor leaves only the static methods.
 */
package com.qualerel.rn.update.sp;

import android.content.Context;

import com.qualerel.utils.storage.SharedPreferencesHelper;

public class RNSharedPrefsUtils {

    /**
     * 提供sp调用
     *
     * @param context context
     * @return SharedPreferencesHelper;
     */
    public static SharedPreferencesHelper getSpHelper(Context context) {
        return SharedPreferencesHelper.getInstance(
                context,"rn_sp");
    }

	/**
	 * 提供rn底层调用
	 * @param context context
	 * @return SharedPreferencesHelper
	 */
    public static SharedPreferencesHelper getRNSpHelper(Context context) {
    	return SharedPreferencesHelper.getInstance(
                context, context.getPackageName() + "_preferences");
    }

    private RNSharedPrefsUtils() {

    }
}

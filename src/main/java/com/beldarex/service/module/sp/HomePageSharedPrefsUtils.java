/*
 * Gives the home page's preferences helper for the file homepage_sp, always using the application
 * instance as context; the private constructor keeps the class static-only.
 */
package com.beldarex.service.module.sp;

import com.beldarex.BusinessTravelApplication;
import com.qualerel.utils.storage.SharedPreferencesHelper;

/**
 * 首页专用 SharedPreferences 工具类
 */
public class HomePageSharedPrefsUtils {

    private HomePageSharedPrefsUtils() {
    }

    public static SharedPreferencesHelper getSpHelper() {
        return SharedPreferencesHelper.getInstance(BusinessTravelApplication.getInstance(),
                "homepage_sp");
    }

}

/*
 * Gives the webapp module one preference store, the one named "webapp_sp", which is tied to the
 * application held by WebappConfigHelper.
 */
package com.beldarex.service.module.webapp.core.utils.sp;

import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.qualerel.utils.storage.SharedPreferencesHelper;

/**
 * 保存webapp模块的键值对的工具类
 */

public class WebappSharedPrefsUtils {


    /**
     * Private, so the class is reached only through its static method.
     */
    private WebappSharedPrefsUtils() {
    }

    public static SharedPreferencesHelper getSpHelper() {
        return SharedPreferencesHelper.getInstance(WebappConfigHelper.getInstance().getApplication(),
                "webapp_sp");
    }
}

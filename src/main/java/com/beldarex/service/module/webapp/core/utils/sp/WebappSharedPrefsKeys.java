/*
 * String keys under which the webapp module keeps its entries in its key-value preference store.
 */
package com.beldarex.service.module.webapp.core.utils.sp;

/**
 * 保存webapp模块的键值对key
 */

public class WebappSharedPrefsKeys {
    public static final String WEBAPP_INFO = "webapp_info";
    public static final String WEBAPP_USE_NA_URL = "webapp_use_na_url";

}

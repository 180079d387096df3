/*
 * Collects the file names of the app's preference stores.
 */
package com.beldarex.service.global.sp;

/**
 * 关于SP操作的工具类,主要与Sp有关的名字放置于此
 */
public class SharedPrefsNames {

    public static final String ACCOUNT_SP = "account_sp";
    /**
     * Same string as ACCOUNT_SP, so both constants open the one account file.
     */
    public static final String SHARED_PREFS_ACCOUNT = "account_sp";
    public static final String PAY_SP = "pay_sp";

    public static final String GLOBAL_SP = "global_sp";

    private SharedPrefsNames() {
    }
}

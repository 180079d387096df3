/*
 * Gives access to the account preferences file, opened by its SharedPrefsNames.ACCOUNT_SP name
 * through the application singleton, so callers need no Context.
 */
package com.beldarex.service.global.sp;

import com.beldarex.BusinessTravelApplication;
import com.qualerel.utils.storage.SharedPreferencesHelper;

/**
 * 账号sp对应的存取类
 */
public class AccountSharedPrefsUtils {

    private AccountSharedPrefsUtils() {
    }

    public static SharedPreferencesHelper getSpHelper() {
        return SharedPreferencesHelper.getInstance(BusinessTravelApplication.getInstance(), SharedPrefsNames.ACCOUNT_SP);
    }
}

/*
 * Stores the logged-in user's account fields in a preferences file named account_sp and reads them
 * back: member ids, login name, avatar, mobile, registration status, login time and app token.
 * getInstance sets the static preferences helper on its first call and returns one shared instance
 * held by a lazy holder class. Every instance method goes through that helper. Each setter writes
 * one key and applies it at once, each string getter falls back to an empty string, and login
 * state is derived from whether a member id is stored.
 */
package com.beldarex.service.module.sp;

import android.content.Context;
import android.text.TextUtils;

import com.qualerel.utils.LogCat;
import com.qualerel.utils.storage.SharedPreferencesHelper;

/**
 * 用户账户信息
 */
public final class AccountShare {
    /**
     * Static, and set only by the first getInstance call, so the context passed to later calls is
     * ignored.
     */
    private static SharedPreferencesHelper mPrefs;
    private static final String KEY_EXTERNAL_MEMBER_ID = "external_member_id";
    private static final String KEY_MEMBER_ID = "member_id";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_LOGIN_NAME = "login_name";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_USERNAME = "user_name";
    private static final String KEY_REGISTER_STATUS = "register_status";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_LOGIN_TIME = "login_time";
    private static final String KEY_IS_FIRST_LOGIN = "is_firstLogin";
    private static final String KEY_BIRTHDAY = "birthday";
    private static final String KEY_JOB = "job";
    private static final String KEY_COMPANYNAME = "company_name";
    private static final String KEY_COMPANYADDRESS = "company_address";
    private static final String KEY_IS_IDENTIFIED = "is_identified";
    private static final String KEY_SEX = "sex";

    private AccountShare() {
    }

    public static AccountShare getInstance(Context context) {
        if (mPrefs == null) {
            mPrefs = SharedPreferencesHelper.getInstance(context, "account_sp");
        }
        return Singleton.INSTANCE;
    }

    public void putAppToken(String app_token) {
        mPrefs.putString("app_token", app_token);
        mPrefs.apply();
    }

    /**
     * Returns an empty string when no token has been stored. The key is written inline rather than
     * as a constant, so putAppToken and this method must keep the same literal.
     */
    public String getAppToken() {
        return mPrefs.getString("app_token", "");
    }


    /**
     * Removes every key in account_sp, including the member id, so isLogin returns false
     * afterwards.
     */
    public void clear() {
        if (mPrefs == null) {
            LogCat.e("SharedPrefs", "clear:: SharedPreferences object is null");
            return;
        }
        mPrefs.clear();
        mPrefs.apply();
    }

    public void putExternalMemberId(String external_member_id) {
        mPrefs.putString(KEY_EXTERNAL_MEMBER_ID, external_member_id);
        mPrefs.apply();
    }

    public String getExternalMebmerId() {
        return mPrefs.getString(KEY_EXTERNAL_MEMBER_ID, "");
    }

    public void putMemberId(String member_id) {
        mPrefs.putString(KEY_MEMBER_ID, member_id);
        mPrefs.apply();
    }

    public void putLoginName(String login_name) {
        mPrefs.putString(KEY_LOGIN_NAME, login_name);
        mPrefs.apply();
    }

    public void putAvatar(String avatar) {
        mPrefs.putString(KEY_AVATAR, avatar);
        mPrefs.apply();
    }

    public void putMobile(String mobile) {
        mPrefs.putString(KEY_MOBILE, mobile);
        mPrefs.apply();
    }


    public void putRegisterStatus(String registerStatus) {
        mPrefs.putString(KEY_REGISTER_STATUS, registerStatus);
        mPrefs.apply();
    }

    public String getMemberId() {
        return mPrefs.getString(KEY_MEMBER_ID, "");
    }

    public String getLoginName() {
        return mPrefs.getString(KEY_LOGIN_NAME, "");
    }

    public String getAvatar() {
        return mPrefs.getString(KEY_AVATAR, "");
    }

    public String getMobile() {
        return mPrefs.getString(KEY_MOBILE, "");
    }

    public String getRegisterStatus() {
        return mPrefs.getString(KEY_REGISTER_STATUS, "");
    }

    public void putUsername(String userName) {
        mPrefs.putString(KEY_USERNAME, userName);
        mPrefs.apply();
    }

    public String getUsername() {
        return mPrefs.getString(KEY_USERNAME, "");
    }

    /**
     * Logged in means a non-empty member id, so an empty string and a missing key both count as
     * logged out.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getMemberId());
    }

    /**
     * Defaults to true, so a fresh install or a cleared file reports a first login until
     * putIsFirstLogin(false) is written.
     */
    public boolean isFirstLogin() {
        return mPrefs.getBoolean(KEY_IS_FIRST_LOGIN, true);
    }

    public void putIsFirstLogin(boolean isFirstLogin) {
        mPrefs.putBoolean(KEY_IS_FIRST_LOGIN, isFirstLogin);
        mPrefs.apply();
    }

    /**
     * 记录登录时间
     */
    public void putLoginTime(String loginTime) {
        // The caller's string is stored unchanged, and no format is checked.
        mPrefs.putString(KEY_LOGIN_TIME, loginTime);
        mPrefs.apply();
    }

    /**
     * 获取登录时间
     */
    public String getLoginTime() {
        return mPrefs.getString(KEY_LOGIN_TIME, "");
    }

    /**
     * Holder class: INSTANCE is created on the first access to Singleton, which happens inside
     * getInstance after mPrefs has been set.
     */
    private static class Singleton {
        static final AccountShare INSTANCE = new AccountShare();
    }
}

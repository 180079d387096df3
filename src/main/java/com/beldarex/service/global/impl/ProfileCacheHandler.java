/*
 * Maps a Profile to and from account shared-preference keys, one key per field, with the base
 * class supplying the helper. read builds a new Profile on every call. write keeps the local
 * avatar file in step with the network avatar, then stores the other fields. delete removes the
 * keys. Several key names differ from field names, such as account_birthDay, inter_flag and
 * account_signtext, so a renamed key must change in read, write and delete together.
 */
package com.beldarex.service.global.impl;

import android.text.TextUtils;

import com.beldarex.service.global.entity.Profile;
import com.qualerel.utils.storage.SharedPreferencesHelper;

public class ProfileCacheHandler extends SharePreferencesAccountCacheHandler<Profile> {


    @Override
    protected Profile read(SharedPreferencesHelper spHelper) {
        Profile profile = new Profile();
        // The null default means any key never stored reads back as null.
        profile.avatarFileUri = spHelper.getString("account_avatarFileUri", null);
        profile.avatarNetUri = spHelper.getString("account_avatarNetUri", null);
        profile.email = spHelper.getString("account_email", null);
        profile.birthday = spHelper.getString("account_birthDay", null);
        profile.sex = spHelper.getString("account_sex", null);
        profile.trueName = spHelper.getString("account_trueName", null);
        profile.realName = spHelper.getString("account_realName", null);
        profile.isReal = spHelper.getString("account_isReal", null);
        profile.realJumpUrl = spHelper.getString("account_realJumpUrl", null);
        profile.signText = spHelper.getString("account_signtext", null);
        profile.interFlag = spHelper.getString("inter_flag", null);
        profile.companyName = spHelper.getString("account_company_name", null);
        profile.companyAddress = spHelper.getString("account_company_address", null);
        profile.job = spHelper.getString("account_job", null);
        profile.isFirstLogin = spHelper.getString("is_first_login", null);
        profile.idNo = spHelper.getString("account_id_no", null);
        profile.importCalendarSwitch = spHelper.getString("switch_import_calendar", null);
        return profile;
    }

    @Override
    protected void write(Profile object, SharedPreferencesHelper spHelper) {

        // 本地头像变化时保存新的本地头像；否则网络头像变化时清除旧的本地头像
        String originalAvatarNetUri = spHelper.getString("account_avatarNetUri", null);
        // Both old avatar values are read before any put, because the comparisons below need the
        // stored state from before this write.
        String originalAvatarFileUri = spHelper.getString("account_avatarFileUri", null);

        // TextUtils.equals counts two nulls as equal. Example: stored file "a" and net "x", new
        // file "a" and net "y": the first test fails and the second passes, so the old local
        // avatar is removed. If the file URI itself changed, the new file is saved whatever
        // happened to the net URI.
        if (!TextUtils.equals(originalAvatarFileUri, object.avatarFileUri)) {
            spHelper.putString("account_avatarFileUri", object.avatarFileUri);
        } else if (!TextUtils.equals(originalAvatarNetUri, object.avatarNetUri)) {
            spHelper.removeValue("account_avatarFileUri");
        }

        // These puts run unconditionally. account_email, account_realJumpUrl, account_signtext and
        // inter_flag are not written here, so their stored values survive a write.
        spHelper.putString("account_avatarNetUri", object.avatarNetUri);
        spHelper.putString("account_trueName", object.trueName);
        spHelper.putString("account_birthDay", object.birthday);
        spHelper.putString("account_sex", object.sex);
        spHelper.putString("account_realName", object.realName);
        spHelper.putString("account_isReal", object.isReal);
        spHelper.putString("account_company_name", object.companyName);
        spHelper.putString("account_company_address", object.companyAddress);
        spHelper.putString("account_job", object.job);
        spHelper.putString("switch_import_calendar", object.importCalendarSwitch);
        spHelper.putString("is_first_login", object.isFirstLogin);
        spHelper.putString("account_id_no", object.idNo);
        // Called once after all puts, as in delete.
        spHelper.apply();

    }

    @Override
    protected void delete(SharedPreferencesHelper spHelper) {
        // The list also removes keys that read and write never use, such as the _temp avatar keys,
        // account_nickName and account_new_level.
        spHelper.removeValue("account_avatarFileUri");
        spHelper.removeValue("account_avatarFileUri_temp");
        spHelper.removeValue("account_avatarNetUri");
        spHelper.removeValue("account_avatarNetUri_temp");
        spHelper.removeValue("account_email");
        spHelper.removeValue("account_birthDay");
        spHelper.removeValue("account_sex");
        spHelper.removeValue("account_trueName");
        spHelper.removeValue("account_nickName");
        spHelper.removeValue("account_new_level");
        spHelper.removeValue("account_realName");
        spHelper.removeValue("account_isReal");
        spHelper.removeValue("account_realJumpUrl");
        spHelper.removeValue("account_signtext");
        spHelper.removeValue("account_company_name");
        spHelper.removeValue("account_company_address");
        spHelper.removeValue("account_job");
        spHelper.removeValue("is_first_login");
        spHelper.removeValue("account_id_no");
        spHelper.apply();
    }

}

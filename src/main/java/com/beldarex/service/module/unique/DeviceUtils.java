/*
 * Gives a per-install device id: a random UUID created on first use and kept in the global
 * preferences under the key deviceid.
 */
package com.beldarex.service.module.unique;

import android.content.Context;
import android.text.TextUtils;

import com.beldarex.service.global.sp.GlobalSharedPrefsUtils;
import com.qualerel.utils.storage.SharedPreferencesHelper;

import java.util.UUID;

public class DeviceUtils {

    public static String getDeviceId(Context context) {
        // The helper is given the application context, not the caller's context.
        SharedPreferencesHelper sharedPreferencesHelper = GlobalSharedPrefsUtils.getSpHelper(context.getApplicationContext());
        String deviceId = sharedPreferencesHelper.getString("deviceid", "");
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        // No stored id yet: a UUID without dashes, 32 hex characters, is saved with commit before
        // returning, so every later call reads the same value.
        deviceId = obtainRandomUUID();
        sharedPreferencesHelper.putString("deviceid", deviceId).commit();

        return deviceId;
    }

    private static String obtainRandomUUID() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString().replaceAll("-", "");
    }
}

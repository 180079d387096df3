/*
 * Fills IEnvProvider from the device: the version comes from AppUtils, the device id from
 * ANDROID_ID, and the network type from Network.
 */
package com.qualerel.logsender.trace;

import android.content.Context;
import android.provider.Settings;

import com.qualerel.utils.AppUtils;
import com.qualerel.utils.Network;

/** Client information read from the device; no member is known to it. */
public class DefaultEnvProvider implements IEnvProvider {

    private final Context mContext;

    public DefaultEnvProvider(Context context) {
        // Keeps the application context, so an Activity passed in is not held.
        mContext = context.getApplicationContext();
    }

    @Override
    public String appVersion() {
        return AppUtils.getVersion(mContext);
    }

    @Override
    public String deviceId() {
        String id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes an empty string, so callers never see null here.
        return id == null ? "" : id;
    }

    @Override
    public String memberId() {
        return "";
    }

    @Override
    public String networkType() {
        return Network.getNetWorkType(mContext);
    }
}

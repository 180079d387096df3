/*
 * Supplies the tracking library with app and user context. The ref id and version come from the
 * app's own utilities, the member id from AccountShare, and the local push toggle from global
 * preferences. All other values are fixed: the location fields are empty, the push fields hold
 * literal strings, the channel, sub and app keys are constants, and the position time is zero.
 */
package com.beldarex.service.initializer.app.track;

import android.content.Context;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.service.global.sp.GlobalSharedPrefsUtils;
import com.beldarex.service.module.sp.AccountShare;
import com.beldarex.service.module.unique.RefUtils;
import com.qualerel.track.ITrackInfoProvider;
import com.qualerel.utils.AppUtils;

/**
 * 日志系统依赖
 */
public class TrackInfoProvider implements ITrackInfoProvider {

    private final Context mAppContext;

    public TrackInfoProvider(Context context) {
        // Keeps the application context rather than the one given, so a passed Activity is not
        // retained.
        mAppContext = context.getApplicationContext();
    }

    @Override
    public String refId() {
        return RefUtils.getRefId(mAppContext);
    }

    @Override
    public String externalMemberId() {
        return AccountShare.getInstance(mAppContext).getMemberId();
    }

    @Override
    public String province() {
        return "";
    }

    @Override
    public String city() {
        return "";
    }

    @Override
    public String county() {
        return "";
    }

    @Override
    public String country() {
        return "";
    }

    @Override
    public String longitude() {
        return "";
    }

    @Override
    public String version() {
        return AppUtils.getVersion(mAppContext);
    }

    @Override
    public String clientId() {
        return "";
    }

    @Override
    public String isTest() {
        return "";
    }

    @Override
    public String pushToken() {
        return "push token";
    }

    @Override
    public String pushType() {
        return "push type";
    }

    /**
     * Defaults to enabled when the toggle was never stored. Reads through the application
     * singleton rather than mAppContext.
     */
    @Override
    public boolean isLocalPushEnabled() {
        String toggleKey = "com.beldarex.common.local_push_toggle";
        return GlobalSharedPrefsUtils.getSpHelper(BusinessTravelApplication.getInstance()).getBoolean(toggleKey, true);
    }

    @Override
    public String channelKey() {
        return "1";
    }

    @Override
    public String subKey() {
        return "1";
    }

    @Override
    public String appKey() {
        return "23";
    }

    @Override
    public String latitude() {
        return "";
    }

    @Override
    public boolean needPageNameVerify() {
        return false;
    }

    @Override
    public long positionTime() {
        // Always 0, matching the empty latitude and longitude above.
        return 0;
    }
}

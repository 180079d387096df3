/*
 * Answers a page's device-info request with one object made of three parts: details of the
 * logged-in member, details of the device and app, and data on the tracking session. Each part is
 * built fresh on every call from the account store, the profile cache, system properties and the
 * tracking singleton. The parts are then sent back in a single cbObj reply. No reply is sent when
 * the call yields no parameter object.
 */
package com.beldarex.service.module.webapp.core.plugin.user;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.service.global.entity.Profile;
import com.beldarex.service.global.impl.ProfileCacheHandler;
import com.beldarex.service.module.sp.AccountShare;
import com.beldarex.service.module.unique.DeviceUtils;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.entity.user.cbdata.DeviceInfoObject;
import com.beldarex.service.module.webapp.core.entity.user.cbdata.GetDeviceInfoCBData;
import com.beldarex.service.module.webapp.core.entity.user.cbdata.MemberInfoObject;
import com.beldarex.service.module.webapp.core.entity.user.cbdata.TrackInfoObject;
import com.beldarex.service.module.webapp.core.entity.user.params.H5LoginParamsObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.qualerel.track.TraceTag;
import com.qualerel.track.Track;
import com.qualerel.utils.AppUtils;
import com.qualerel.utils.Network;
import com.qualerel.utils.string.StringBoolean;

public class GetDeviceInfoPlugin extends BaseWebappPlugin {

    public GetDeviceInfoPlugin(IWebapp iWebapp) {
        super(iWebapp);
    }


    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        get_device_info(h5CallContent);
    }

    /**
     * 获取设备信息插件
     */
    private void get_device_info(H5CallContent h5CallContent) {
        // The parsed parameters serve only as a null check; the reply is addressed with the
        // original call content.
        final H5CallTObject<H5LoginParamsObject> appUserLoginObject = h5CallContent.getH5CallContentObject(H5LoginParamsObject.class);
        if (appUserLoginObject != null) {
            GetDeviceInfoCBData getDeviceInfoCBData = new GetDeviceInfoCBData();
            getDeviceInfoCBData.memberInfo = getMemberInfo();
            getDeviceInfoCBData.deviceInfo = getDeviceInfo();
            getDeviceInfoCBData.trackInfo = getTrackInfo();
            iWebapp.getWebappCallbackHandler().cbObj(h5CallContent, getDeviceInfoCBData);
        }
    }

    private TrackInfoObject getTrackInfo() {
        TrackInfoObject object = new TrackInfoObject();
        // Fixed values, sent unchanged on every call.
        object.appKey = "18";
        object.appVersion = "1";
        object.sessionId = Track.getInstance(iWebapp.getWebappActivity()).getSessionId();
        // The session count is a number made into text by concatenation; for example, 3 becomes
        // "3".
        object.sessionCount = "" + Track.getInstance(iWebapp.getWebappActivity()).getSessionCount();
        String tag = TraceTag.getTag();
        // trackTag stays unset when the tag is null or empty.
        if (!TextUtils.isEmpty(tag)) {
            object.trackTag = tag;
        }
        return object;
    }

    private MemberInfoObject getMemberInfo() {
        MemberInfoObject memberInfoObject = new MemberInfoObject();
        ProfileCacheHandler profileCacheHandler = new ProfileCacheHandler();
        final Profile pro = profileCacheHandler.read();
        AccountShare am = AccountShare.getInstance(iWebapp.getWebappActivity());
        // When no one is logged in, every member field keeps its default value, so the page gets
        // an empty member object rather than none.
        if (am.isLogin()) {
            memberInfoObject.memberId = am.getMemberId();
            // The real name is sent only when the profile's isReal flag reads as true and the name
            // is not empty; otherwise the value is an empty string.
            memberInfoObject.trueName = (StringBoolean.isTrue(pro.isReal) && !TextUtils.isEmpty(pro.realName)) ? pro.realName : "";
            memberInfoObject.userName = am.getUsername();
            memberInfoObject.mobile = am.getMobile();
            memberInfoObject.loginName = am.getLoginName();
            memberInfoObject.headImg = am.getAvatar();
        }
        return memberInfoObject;
    }

    /*get DeviceInfo**/
    private DeviceInfoObject getDeviceInfo() {
        DeviceInfoObject deviceInfo = new DeviceInfoObject();
        deviceInfo.deviceId = DeviceUtils.getDeviceId(iWebapp.getWebappActivity());
        deviceInfo.appVersionNumber = AppUtils.getVersion(iWebapp.getWebappActivity());//版本号
        deviceInfo.appVersionType = "android";

        // The outer catch covers the OS, model, network and resource lookups; if one throws, the
        // fields after it stay unset, but deviceId and both app-version fields set above are still
        // returned.
        try {
            String osVersion = android.os.Build.VERSION.RELEASE;//操作系统版本号
            String model = android.os.Build.MODEL;//机型号
            int netEnum = Network.getNetWorkEnum(null);// 网络状态
            // For example, OS "9", model "Pixel" and network value 2 give "4^9,5^Pixel,6^2".
            deviceInfo.extend = String.format("4^%s,5^%s,6^%s", osVersion, model, netEnum);
            deviceInfo.deviceName = model; // 设备名称
            // The telephony service is taken from the application context, not from the activity.
            TelephonyManager tm = (TelephonyManager) BusinessTravelApplication.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (null != tm) {
                // The inner try stops a failed device-id read from skipping navBarHeightPx and
                // viewMode below.
                try {
                    deviceInfo.imei = tm.getDeviceId();
                } catch (Exception e) {
                    // imei is left unset when the device id cannot be read
                }
            }
            // The action bar height dimension is converted to whole pixels for this screen's
            // density and then sent as text.
            deviceInfo.navBarHeightPx = iWebapp.getWebappActivity().getResources().getDimensionPixelSize(R.dimen.tc_actionbar_height) + "";
            deviceInfo.viewMode = "1";
        } catch (Exception e) {
        }
        return deviceInfo;
    }
}

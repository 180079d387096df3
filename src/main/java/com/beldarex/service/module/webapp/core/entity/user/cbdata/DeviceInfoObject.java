/*
 * Plain data holder for device, app version, city and notification-switch values. Every field is a
 * public string except abValues, which is a string map. viewMode is the only field with a default,
 * "1".
 */
package com.beldarex.service.module.webapp.core.entity.user.cbdata;

import java.util.HashMap;

public class DeviceInfoObject {
    public String imei;
    public String abValue;
    public HashMap<String, String> abValues;
    public String cityId;
    public String cityName;
    public String pushInfo;
    public String extend;
    public String deviceId;
    public String refid;// 分销的附加refid
    public String appVersionNumber;
    public String appVersionType;
    public String deviceName;
    public String navBarHeightPx;// 导航栏高度
    public String viewMode = "1";// 视图模式 1是正常模式 2是混合模式
    public String appNotifySwitch;//app的通知开关   1 开 0 关
    public String systemNotifySwitch;//系统的通知开关   1 开 0 关
}

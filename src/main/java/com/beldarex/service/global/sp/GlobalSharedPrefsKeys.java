package com.beldarex.service.global.sp;

/**
 * 全局sp的key管理
 */
public class GlobalSharedPrefsKeys {

    /**
     * 本地推送开关信息,该key相对于SharedPrefsNames.GLOBAL_SP这个key而言的
     */
    public static final String LOCAL_PUSH_TOGGLE = "com.beldarex.common.local_push_toggle";//本地推送开关信息key
    /** 最后定位信息 */
    public static final String LAST_LOCATION = "last_location";
    /**
     * 设备id
     */
    public static final String DEVICE_ID = "deviceid";
}

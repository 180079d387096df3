/*
 * Declares what a tracking layer reads from its host: keys, identifiers, device position, push
 * settings and app version. Every value is a String except the long positionTime and two boolean
 * flags.
 */
package com.qualerel.track;

/**
 * 简要说明：用户相关信息接口
 */
public interface ITrackInfoProvider {
    /**
     * 获取key
     */
    String channelKey();

    String appKey();

    String subKey();

    /**
     * 获取refId
     */
    String refId();

    String isTest();

    String clientId();

    /**
     * 会员id或其他值
     */
    String externalMemberId();

    /**
     * 设备地理位置
     */
    String latitude();

    String longitude();

    String country();

    String province();

    String city();

    String county();

    /**
     * Unlike the other position values, the time is a long.
     */
    long positionTime();

    /**
     * 设备push信息
     */
    String pushToken();

    String pushType();

    boolean isLocalPushEnabled();

    /**
     * app版本信息
     */
    String version();

    boolean needPageNameVerify();
}

/*
 * Callback data pairing a share-entry flag with the device, tracking and member objects from this
 * package.
 */
package com.beldarex.service.module.webapp.core.entity.user.cbdata;

import com.beldarex.service.module.webapp.core.entity.base.cbdata.BaseCBObject;

public class GetDeviceInfoCBData extends BaseCBObject {
    public String tcwvshare;// 是否是通过分享进入H5 分享进入为1
    public DeviceInfoObject deviceInfo;
    public TrackInfoObject trackInfo;
    public MemberInfoObject memberInfo;
}

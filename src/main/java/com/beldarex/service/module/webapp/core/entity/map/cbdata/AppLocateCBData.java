/*
 * Location callback result: the inherited success header plus the location details.
 */
package com.beldarex.service.module.webapp.core.entity.map.cbdata;

import com.beldarex.service.module.webapp.core.entity.base.cbdata.BaseCBObject;

/**
 * <p>文件描述： 定位插件回调的参数
 */
public class AppLocateCBData extends BaseCBObject {
    public LocationInfo locationInfo;

}

package com.beldarex.service.module.webapp.core.entity.utils.cbdata;

/**
 * 返回的网络类型
 */
public class GetNetworkTypeCBData {
    //2G - "2g"
    //3G- "3g"
	//4G- “4g”,
    //wifi - "wifi"
    //none - "none"
    //data - "data"
    public String networkType;
}

/*
 * Gateway request descriptors for the two RN update queries that RNActivity hands to RNManager.
 * Both use the same action path and cache option and differ only in service name.
 */
package com.beldarex.rn;

import com.qualerel.netframe.serv.gateway.IParameter;

public enum RNParameter implements IParameter {

    RN_UPDATE_PROJECT_QUERY("rnupdateprojectquery", "public/ReactNativeHandler.ashx", 0x0010),
    RN_UPDATE_COMMON_QUERY("rnupdatecommonquery", "public/ReactNativeHandler.ashx", 0x0010);

    private final String mServiceName;
    private final String mServiceAction;
    private final int mCache;

    RNParameter(String serviceName, String serviceAction, int cache) {
        mServiceName = serviceName;
        mServiceAction = serviceAction;
        mCache = cache;
    }

    @Override
    public String serviceName() {
        return this.mServiceName;
    }

    @Override
    public String action() {
        return this.mServiceAction;
    }

    @Override
    public int cacheOptions() {
        return this.mCache;
    }
}

/*
 * Describes the single upgrade-info request for the gateway network layer. Through its IParameter
 * methods it supplies the service name, the handler path and the cache option.
 */
package com.beldarex.service.module.update.entity.webservice;

import com.qualerel.netframe.serv.gateway.IParameter;

public enum UpdateParameter implements IParameter {

    /**
     * 升级
     */
    GET_APP_UP_GINFO("getappversionupginfo", "intergrationsvc/IntergrationSvcHandler.ashx",
            16);


    final String mServiceName;
    final String mAction;
    final int mCache;

    /**
     * Each constant stores its three values unchanged, and the getters return them as given.
     */
    UpdateParameter(String serviceName, String action, int cacheOption) {
        mServiceName = serviceName;
        mAction = action;
        mCache = cacheOption;
    }


    @Override
    public String serviceName() {
        return mServiceName;
    }

    @Override
    public String action() {
        return mAction;
    }

    @Override
    public int cacheOptions() {
        return mCache;
    }
}

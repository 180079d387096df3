/*
 * Describes the gateway call that uploads stored crashes. It carries the service name, the action
 * path and a cache options value of 16, passed through unchanged, and hands each to the net frame
 * through the IParameter getters.
 */
package com.qualerel.android.module.crash.entity.webservice;

import com.qualerel.netframe.serv.gateway.IParameter;

public enum CrashCollectionParameter implements IParameter {
    SAVE_CLIENT_CRASH_INFO_MULTI("saveclientcrashinfomulti", "clienttracelog/Client/CrashHandler.ashx", 16);

    final String serviceName;
    final String action;
    final int cache;

    CrashCollectionParameter(String serviceName, String action, int cache) {
        this.serviceName = serviceName;
        this.action = action;
        this.cache = cache;
    }

    @Override
    public String serviceName() {
        return serviceName;
    }

    @Override
    public String action() {
        return action;
    }

    @Override
    public int cacheOptions() {
        return cache;
    }
}

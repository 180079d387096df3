/*
 * Lists gateway parameters for the trend service. Its one constant supplies a service name, a
 * handler path returned as the action, and a cache option value, and the IParameter methods return
 * each of them unchanged.
 */
package com.qualerel.trend.entity.webservice;

import com.qualerel.netframe.serv.gateway.IParameter;

public enum TrendParameter implements IParameter {
    ADD_TREND("addtrend", "clienttracelog/Client/TrendHandler.ashx", 16);

    final String serviceName;
    final String action;
    final int cache;

    TrendParameter(String serviceName, String action, int cache) {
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

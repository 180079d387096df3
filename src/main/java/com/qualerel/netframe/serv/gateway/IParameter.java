package com.qualerel.netframe.serv.gateway;

import request.options.CacheOptions;

/**
 * Each implementation supplies an action, a service name and cache options.
 */
public interface IParameter {

    String action();

    String serviceName();

    CacheOptions cacheOptions();
}

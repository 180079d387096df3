package com.qualerel.netframe;

import request.options.CacheOptions;

import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.serv.RequestType;
import com.qualerel.netframe.serv.Strategy;

/**
 *
 * 声明新的网络请求接口
 *
 */

public interface IService {

    /**
     * Each method declares one part of a request: address, method, headers and cache settings.
     */
    String url();

    RequestType requestType();

    RealHeaders headers();

    CacheOptions cacheOptions();

    /** Security step of the service; null leaves it to the engine. */
    default Strategy interceptor() {
        return null;
    }


}

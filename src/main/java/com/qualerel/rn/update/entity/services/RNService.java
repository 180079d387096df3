/*
 * Gateway service whose URL is the configured server host joined to the parameter's action. Its
 * headers come from the shared config chain, it builds its cache options from the value 16, and it
 * uses no interceptor strategy.
 */
package com.qualerel.rn.update.entity.services;

import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.serv.Strategy;
import com.qualerel.netframe.serv.gateway.GatewayService;
import com.qualerel.netframe.serv.gateway.IParameter;
import com.qualerel.rn.update.Constant;

public class RNService extends GatewayService {

    /**
     * @param iParameter
     */
    public RNService(IParameter iParameter) {
        super(forUrl(iParameter), forHeaders(), iParameter.serviceName(), CacheOptions.buildCacheOptions(16));
    }

    /**
     * 获取Url
     *
     * @return Url
     */
    private static String forUrl(IParameter iParameter) {
        String host = Constant.SERVER_URL;
        String path = iParameter.action();
        // A slash is added only when the host lacks a trailing one: host "api" with action "check"
        // gives "api/check", and host "api/" gives the same result.
        return (host.endsWith("/") ? host : host + '/') + path;
    }

    /**
     * 获取服务headers，默认为公共headers
     *
     * @return headers
     */
    private static RealHeaders forHeaders() {
        // Uses the headers of the shared config chain at construction time, so every RNService
        // sends the common headers.
        return ChainContext.getChains().configChain().headers();
    }

    /**
     * 获取服务拦截器，默认为空
     *
     * @return Interceptor
     */
    @Override
    public Strategy interceptor() {
        return null;
    }
}

/*
 * Builds a gateway service entirely from an IParameter plus the global configuration. The address
 * is the configured host joined with the parameter's action, headers come from the configuration,
 * and cache options are built from the parameter's cache setting.
 */
package com.qualerel.netframe.serv.gateway;

import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.chain.ChainContext;

/**
 * 现有接口 JSONGatewayService
 */
public abstract class NativeJsonGatewayService extends GatewayService {

    /**
     * 构造方法
     *
     * @param parameter 参数
     */
    public NativeJsonGatewayService(IParameter parameter) {
        super(forUrl(parameter), forHeaders(), parameter.serviceName(), forCacheOptions(parameter));
    }

    /**
     * 获取请求地址
     *
     * @param parameter 参数
     * @return 返回请求地址 (host + "/" + action)
     */
    private static String forUrl(IParameter parameter) {

        String host = ChainContext.getChains().configChain().host();
        String action = parameter.action();
        // Adds a slash only when the host lacks one: host "api" and action "list" give "api/list",
        // and host "api/" also gives "api/list". A slash at the start of action is kept as it is.
        return host.endsWith("/") ? host + action : host + "/" + action;
    }

    /**
     * 获取接口的缓存策略
     *
     * @param parameter 参数
     * @return 缓存策略
     */
    private static CacheOptions forCacheOptions(IParameter parameter) {
        return CacheOptions.buildCacheOptions(parameter.cacheOptions());
    }

    /**
     * 获取请求头
     *
     * @return 请求头键值对
     */
    private static RealHeaders forHeaders() {
        return ChainContext.getChains().configChain().headers();
    }
}

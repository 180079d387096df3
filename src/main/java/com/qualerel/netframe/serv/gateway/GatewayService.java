/*
 * Fixes a service to POST and takes its security interceptor from the configured certification
 * setting instead of from the caller. It also keeps a service name alongside the endpoint.
 */
package com.qualerel.netframe.serv.gateway;

import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.serv.BaseService;
import com.qualerel.netframe.serv.RequestType;
import com.qualerel.netframe.serv.Strategy;

/**
 * 网关JSON数据请求服务
 */
public class GatewayService extends BaseService {

    private final String mServiceName;

    /**
     * 构造方法
     *
     * @param url               : 请求地址
     * @param realHeaders       : 自定义头
     * @param serviceName       : 服务名
     * @param cacheOptions     : 接口缓存策略
     */
    public GatewayService(String url, RealHeaders realHeaders, String serviceName, CacheOptions cacheOptions) {
        super(url, realHeaders, RequestType.POST, forStrategy(), cacheOptions);
        this.mServiceName = serviceName;
    }

    public String serviceName() {
        return mServiceName;
    }

    /**
     * 获取安全拦截策略
     *
     * @return 配置中认证方式的拦截器
     */
    private static Strategy forStrategy() {
        // Read at construction time through the shared ChainContext, so the chain configuration
        // must be set up before any GatewayService is built. A null result here makes BaseService
        // use the default strategy.
        return ChainContext.getChains().configChain().certification().interceptor();
    }
}

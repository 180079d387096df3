/*
 * Holds the fixed description of one request endpoint (address, headers, request type, security
 * interceptor and cache options) and hands each part out through the IService getters. The
 * constructor resolves the two optional parts once, so those getters never return null for them.
 * The url, headers and request type are kept exactly as passed.
 */
package com.qualerel.netframe.serv;

import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.IService;
import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.serv.strategy.SecureStrategy;

/**
 * 自定义接口请求基类
 */
public class BaseService implements IService {

    private final RealHeaders mRealHeaders;
    private final RequestType mRequestType;
    private final String mUrl;

    private final Strategy mSecureStrategy; // 安全拦截器
    private final CacheOptions mCacheOptions; // 接口缓存策略

    /**
     * 构造方法,
     *
     * @param url           : 请求地址
     * @param realHeaders   : 自定义头
     * @param requestType   : 连接访问方式
     * @param strategy      : 安全拦截器, 为null时使用默认拦截器
     * @param cacheOptions  : 接口缓存策略, 为null时使用默认策略
     */
    public BaseService(String url, RealHeaders realHeaders, RequestType requestType, Strategy strategy, CacheOptions cacheOptions) {
        this.mUrl = url;
        this.mRealHeaders = realHeaders;
        this.mRequestType = requestType;
        // A null strategy falls back to the single shared SecureStrategy default, so many services
        // may hold the same interceptor object.
        this.mSecureStrategy = get(strategy, SecureStrategy.getDefault());
        this.mCacheOptions = get(cacheOptions, CacheOptions.buildCacheOptions(16));
    }

    @Override
    public String url() {
        return mUrl;
    }

    @Override
    public RealHeaders headers() {
        return mRealHeaders;
    }

    @Override
    public Strategy interceptor() {
        return mSecureStrategy;
    }

    @Override
    public RequestType requestType() {
        return mRequestType;
    }

    @Override
    public CacheOptions cacheOptions() {
        return mCacheOptions;
    }

    /**
     * Returns t when it is non-null and v otherwise. Both arguments are evaluated before the call,
     * so buildCacheOptions(16) and getDefault() run even when the caller supplies its own values.
     */
    static <T> T get(T t, T v) {
        if (t == null) {
            return v;
        }

        return t;
    }
}

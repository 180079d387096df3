package com.qualerel.netframe.serv.gateway;

import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.cache.CacheOptions;

/**
 * h5请求json接口
 */
public class WebJsonGatewayService extends GatewayService {

    /**
     * 构造方法
     *
     * @param url           url地址
     * @param serviceName   接口名字或编号
     * @param cacheMode     缓存模式
     */
    public WebJsonGatewayService(String url, String serviceName, int cacheMode) {
        // cacheMode is turned into CacheOptions here, before delegating.
        this(url, serviceName, CacheOptions.buildCacheOptions(cacheMode));
    }

    /**
     * 构造方法
     *
     * @param url           url地址
     * @param serviceName   接口名字或编号
     * @param cacheOptions  缓存对象
     */
    public WebJsonGatewayService(String url, String serviceName, CacheOptions cacheOptions) {
        // No headers are passed, so headers() returns null, because BaseService has no default for
        // them.
        this(url, serviceName, cacheOptions, null);
    }

    /**
     * 构造方法
     *
     * @param url               url地址
     * @param serviceName       接口名字或编号
     * @param cacheOptions      缓存对象
     * @param headers           头部信息
     */
    public WebJsonGatewayService(String url, String serviceName, CacheOptions cacheOptions, RealHeaders headers) {
        // A null cacheOptions falls back to the default in BaseService.
        super(url, headers, serviceName, cacheOptions);
    }
}

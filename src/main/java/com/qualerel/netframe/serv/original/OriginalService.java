package com.qualerel.netframe.serv.original;

import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.serv.BaseService;
import com.qualerel.netframe.serv.RequestType;
import com.qualerel.netframe.serv.Strategy;

/**
 * 原生接口
 */
public class OriginalService extends BaseService {

    /**
     * 构造方法
     *
     * @param url               接口地址url
     * @param realHeaders       头部信息
     * @param requestType       接口请求类型
     * @param securityStrategy  安全拦截策略
     * @param cacheOption       缓存策略
     */
    public OriginalService(String url, RealHeaders realHeaders, RequestType requestType,
                           Strategy securityStrategy, CacheOptions cacheOption) {
        // A null strategy or cache option is replaced with the default in BaseService.
        super(url, realHeaders, requestType, securityStrategy, cacheOption);
    }

    /**
     * 构造方法
     *
     * @param url           接口地址
     * @param realHeaders   头部信息
     * @param requestType   接口请求类型
     */
    public OriginalService(String url, RealHeaders realHeaders, RequestType requestType) {
        // Uses the default SecureStrategy and the default cache options.
        this(url, realHeaders, requestType, null, null);
    }

    /**
     * 构造方法
     *
     * @param url       接口地址
     * @param headers   头部信息
     */
    public OriginalService(String url, RealHeaders headers) {
        // Without a request type, the call is a GET.
        this(url, headers, RequestType.GET);
    }
}

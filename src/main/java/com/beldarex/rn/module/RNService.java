/*
 * Builds a gateway service for requests issued from JS, resolving relative URLs against a host and
 * taking its headers from the shared config chain.
 */
package com.beldarex.rn.module;

import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.serv.gateway.GatewayService;

public class RNService extends GatewayService {

    public RNService(String url, String serviceName, boolean needCache) {
        super(translateUrl(url), forHeaders(), serviceName, forCacheOptions(needCache));
    }

    private static String translateUrl(String url) {
        return url.matches("http(|s)://.*?") ? url : System.getProperty("server.host", "https://gateway.example/") + url;
    }

    private static CacheOptions forCacheOptions(boolean needCache) {
        // needCache selects 32, otherwise 16, as the argument to buildCacheOptions.
        return CacheOptions.buildCacheOptions(needCache ? 32 : 16);
    }

    private static RealHeaders forHeaders() {
        return ChainContext.getChains().configChain().headers();
    }

}

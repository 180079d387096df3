/*
 * Turns a Requester into a RealRequest. The shared default reads the url, headers and cache
 * options from the requester's service, and it also uses the url as the request tag. It then picks
 * POST or GET from the service's request type. Other builders replace it by overriding build.
 */
package com.qualerel.netframe.engine;

import com.qualerel.net.CacheConfig;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealRequestBody;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.IService;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.serv.RequestType;

import request.options.CacheOptions;

/**
 * Builds the RealRequest of a Requester. The default sends GET without body, or POST with the data's
 * string form, cached under the service's cache options.
 */
public abstract class RealBuilder {

    private static final RealBuilder DEFAULT = new RealBuilder() {
        @Override
        public RealRequest build(Requester requester) {
            IService service = requester.service();
            RealRequest.Builder builder = new RealRequest.Builder().url(service.url()).headers(service.headers()).key(requester.key()).tag(service.url());
            CacheOptions options = service.cacheOptions();
            // A null or disabled option leaves the request without any cache config.
            if (options != null && options.isEnabled()) {
                builder.cacheConfig(CacheConfig.newInstance(options.getFormat(), options.getTimeoutMillis()));
            }
            // Only POST sends a body; every other request type falls to GET.
            if (service.requestType() == RequestType.POST) {
                // Null data gives a null body; any other data is sent as its String.valueOf text
                // under a JSON content type.
                builder.post(requester.data() == null ? null : RealRequestBody.create("application/json;charset=utf-8", String.valueOf(requester.data())));
            } else {
                builder.get();
            }
            return builder.build();
        }
    };

    public static RealBuilder getDefault() {
        return DEFAULT;
    }

    public abstract RealRequest build(Requester requester) throws HttpException;
}

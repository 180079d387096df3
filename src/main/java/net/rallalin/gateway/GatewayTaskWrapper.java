/*
 * Configures the base task wrapper for the gateway. Responses are cached only on business success,
 * callbacks parse gateway responses, requests are built by GatewayRequestFactory from the held
 * config, and the session strategy signs and verifies traffic.
 */
package net.rallalin.gateway;

import android.os.Handler;

import request.core.Request2;
import request.call.RequestBuilder;
import com.qualerel.netframe.chain.gateway.WrapperConfig;
import net.rentarex.monitor.RequestObserver;
import net.rentarex.secure.SessionStrategy;
import net.rallalin.wrapper.BaseTaskWrapper;

import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.cache.HttpCache;
import com.qualerel.netframe.engine.Callback;
import com.qualerel.netframe.engine.NetEngine;
import com.qualerel.netframe.serv.Strategy;
import com.qualerel.netframe.wrapper.gateway.GatewayResponseCallback;

public class GatewayTaskWrapper extends BaseTaskWrapper {
    public final WrapperConfig config;

    public GatewayTaskWrapper(NetEngine factory, RequestObserver observer, WrapperConfig config) {
        super(factory, observer);
        this.config = config;
    }

    /**
     * Runs from the superclass constructor before config is assigned, so neither this method nor
     * createStrategy may read config.
     */
    @Override
    public HttpCache createCache() {
        return new SuccessOnlyCache();
    }

    @Override
    public Callback createCallback(Request2 request, IRequestListener l, Handler h) {
        Callback callback = new GatewayResponseCallback(request, l, h);
        return callback;
    }

    @Override
    public RequestBuilder createRequestFactory() {
        return new GatewayRequestFactory(config);
    }

    @Override
    public Strategy createStrategy() {
        return new SessionStrategy();
    }
}

/*
 * Base for task wrappers that run requests on a shared NetEngine. The constructor wires the
 * observer, a subclass strategy and a subclass cache into the engine. Each send then installs a
 * fresh request builder from the subclass on the request and executes it. The response is either
 * wrapped synchronously or handed to a subclass callback through the engine's queue.
 */
package net.rallalin.wrapper;

import android.os.Handler;
import android.os.Looper;

import request.core.Request2;
import request.call.RequestBuilder;
import net.rentarex.monitor.RequestObserver;

import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.TaskWrapper;
import com.qualerel.netframe.cache.HttpCache;
import com.qualerel.netframe.engine.Callback;
import com.qualerel.netframe.engine.NetEngine;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.serv.Strategy;
import com.qualerel.netframe.wrapper.gateway.entity.WrapperJsonResponse;

public abstract class BaseTaskWrapper implements TaskWrapper {
    public final NetEngine engine;
    public final Handler handler;

    public BaseTaskWrapper(NetEngine factory, RequestObserver observer) {
        engine = factory;
        engine.setInterceptor(observer);
        // These abstract factories run during construction, before any subclass field is set, so
        // their overrides must not depend on subclass state.
        engine.setStrategy(createStrategy());
        engine.setCache(createCache());
        // Callbacks receive this handler, which is bound to the main thread's looper.
        handler = new Handler(Looper.getMainLooper());

    }

    public abstract HttpCache createCache();

    public abstract Strategy createStrategy();

    public abstract Callback createCallback(Request2 request, IRequestListener l, Handler h);

    public abstract RequestBuilder createRequestFactory();

    @Override
    public void cancelRequest(String key) {
        engine.cancelByTag(key);
    }

    @Override
    public void destroyRequests() {
        engine.cancel();
    }

    @Override
    public JsonResponse sendRequest(Request2 request) throws HttpException {
        request.setExecutor(createRequestFactory());
        final RealResponse response = engine.newCall(request.execute()).execute();
        return new WrapperJsonResponse(response, request.getResponseType());
    }

    @Override
    public String sendRequest(Request2 request, IRequestListener l) {
        request.setExecutor(createRequestFactory());
        engine.newCall(request.execute()).enqueue(createCallback(request, l, handler));
        // The returned id is the same value GatewayRequestFactory uses as the request key.
        return request.getId();
    }


}

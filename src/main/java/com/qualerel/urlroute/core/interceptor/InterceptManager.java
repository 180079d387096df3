/*
 * Process-wide registry of interceptor classes: global ones that join every queue, and named ones
 * looked up by the names carried in route data. attach creates a new InterceptQueue per route,
 * which reads both collections directly through their package-private fields.
 */
package com.qualerel.urlroute.core.interceptor;

import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * [框架接口] 提供拦截器队列构建
 */
public class InterceptManager {
    final List<Class<? extends Interceptor>> GlobalInterceptors;
    final HashMap<String, Class<? extends Interceptor>> RegInterceptorMap;

    public static InterceptManager getInstance() {
        return Singleton.sInstance;
    }

    private InterceptManager() {
        RegInterceptorMap = new HashMap<String, Class<? extends Interceptor>>();
        GlobalInterceptors = new ArrayList<Class<? extends Interceptor>>();
    }

    /**
     * No duplicate check; the same class added twice runs twice, in insertion order.
     */
    public void addGlobalInterceptor(Class<? extends Interceptor> interceptor) {
        GlobalInterceptors.add(interceptor);
    }

    /**
     * The first registration for a name wins; later ones with the same name are ignored.
     */
    public void injectInterceptor(String annotationValue, Class<? extends Interceptor> interceptor) {
        if (RegInterceptorMap.containsKey(annotationValue)) {
            return;
        }
        RegInterceptorMap.put(annotationValue, interceptor);
    }

    public Class<? extends Interceptor> findInterceptor(String identify) {
        if (RegInterceptorMap.containsKey(identify)) {
            return RegInterceptorMap.get(identify);
        }
        return null;
    }

    public InterceptQueue attach(Invoker invoker, BridgeData data, InterceptCallback callback) {
        return new InterceptQueue(this, invoker, data, callback);
    }

    /**
     * Holder class, so the instance is created on the first getInstance call.
     */
    private static class Singleton {
        static final InterceptManager sInstance = new InterceptManager();
    }

}

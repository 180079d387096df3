/*
 * Base for route interceptors: intercept decides a status, and name, value and queue are filled in
 * by InterceptQueue when it builds the queue, so instances made elsewhere have a null queue and
 * cannot call next().
 */
package com.qualerel.urlroute.core.interceptor;

import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

/**
 * [框架接口] 拦截器
 */
public abstract class Interceptor {

    /*
     * 状态说明：
     * - 处理完成后，通知继续处理
     * - 处理完成后，通知中断处理
     * - 处理完成后，不通知调用者
     */
    public static final int STATUS_INTERCEPTOR_INTERRUPT = -1;
    /**
     * The queue stops without a callback; calling next() later runs the following interceptor, or
     * the callback if none remain.
     */
    public static final int STATUS_INTERCEPTOR_BLOCK = 1;
    public static final int STATUS_INTERCEPTOR_PASS = 0;

    /**
     * 已废弃
     */
    @Deprecated
    public static final int FLAG_INTERCEPTOR_INTERRUPT = -1;
    /**
     * 已废弃
     */
    @Deprecated
    public static final int FLAG_INTERCEPTOR_BLOCK = 1;
    /**
     * 已废弃
     */
    @Deprecated
    public static final int FLAG_INTERCEPTOR_PASS = 0;

    public abstract int intercept(Invoker invoker, BridgeData data);

    String name;

    String value;

    InterceptQueue queue;

    /**
     * 获取拦截器注解名称
     *
     * @return 拦截器注解名称
     */
    public String name() {
        return name;
    }

    /**
     * 获取拦截器注解值
     *
     * @return 拦截器注解值
     */
    public String value() {
        return value;
    }

    public void next() {
        this.queue.doNext();
    }

}

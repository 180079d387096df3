/*
 * Runs a route's interceptors one at a time and reports the final status to the callback. The
 * constructor builds the list, route-named interceptors first in data order, then the global ones.
 * doNext removes and runs the head, and an interceptor that does not return PASS pauses the queue
 * until it calls its own next(), which re-enters doNext.
 */
package com.qualerel.urlroute.core.interceptor;

import com.qualerel.urlroute.check.ValidChecker;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;
import com.qualerel.urlroute.parse.entity.BridgeInterceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * [框架接口] 拦截器队列处理
 */
public class InterceptQueue {

    private final List<Interceptor> mInterceptorList;
    private final Invoker mInvoker;
    private final BridgeData mData;
    private final InterceptManager mInterceptManager;
    private final InterceptCallback mInterceptCallback;
    /**
     * Last status returned; doNext checks it to decide whether a resumed queue continues or ends
     * with the callback.
     */
    private int mCurrStatus = Interceptor.STATUS_INTERCEPTOR_PASS;

    InterceptQueue(InterceptManager interceptManager, Invoker invoker, BridgeData data, InterceptCallback callback) {
        mData = data;
        mInvoker = invoker;
        mInterceptManager = interceptManager;
        mInterceptCallback = callback;

        mInterceptorList = new ArrayList<Interceptor>();
        List<BridgeInterceptor> dataInterceptor = data.interceptorList();
        int dataSize = dataInterceptor == null ? 0 : dataInterceptor.size();
        for (int i = 0; i < dataSize; i++) {
            BridgeInterceptor interceptor = dataInterceptor.get(i);
            // Entries that fail the check, or whose name has no registered class, are skipped
            // silently.
            if (ValidChecker.check(interceptor)) {
                try {
                    String name = interceptor.getName();
                    String value = interceptor.getValue();
                    Class<? extends Interceptor> interceptorClass = mInterceptManager.findInterceptor(name);
                    if (interceptorClass != null) {
                        Interceptor interceptor1 = interceptorClass.newInstance();
                        // 通用参数
                        interceptor1.name = name;
                        interceptor1.value = value;
                        interceptor1.queue = this;
                        mInterceptorList.add(interceptor1);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }

        List<Class<? extends Interceptor>> GlobalInterceptors = mInterceptManager.GlobalInterceptors;
        int globalSize = GlobalInterceptors == null ? 0 : GlobalInterceptors.size();
        for (int i = 0; i < globalSize; i++) {
            try {
                // Global interceptors get no name or value, so both stay null.
                Interceptor interceptor = GlobalInterceptors.get(i).newInstance();
                interceptor.queue = this;
                mInterceptorList.add(interceptor);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开启顺序模式的拦截器队列
     */
    public void doNext() {
        // 若中断情况下，直接触发 Callback
        if (mCurrStatus == Interceptor.STATUS_INTERCEPTOR_INTERRUPT) {
            doCallback();
        } else {
            // Trace with [A, B]: A returns PASS and the list still holds B, so doNext recurses; B
            // returns PASS, the list is empty, and the callback gets 0. If A returns BLOCK
            // instead, nothing more happens until A calls next(); the status is not INTERRUPT, so
            // B runs. If A returns INTERRUPT, the callback fires with -1 only once A calls next().
            mCurrStatus = next();
            if (mCurrStatus == Interceptor.STATUS_INTERCEPTOR_PASS) {
                // A queue that is empty from the start also ends here: next() yields PASS and the
                // callback gets 0.
                if (mInterceptorList.isEmpty()) {
                    doCallback();
                } else {
                    doNext();
                }
            }
        }
    }

    private int next() {
        Interceptor interceptor = null;
        if (mInterceptorList != null && !mInterceptorList.isEmpty()) {
            interceptor = mInterceptorList.remove(0);
        }
        return interceptor != null ?
                interceptor.intercept(mInvoker, mData) : Interceptor.STATUS_INTERCEPTOR_PASS;
    }

    private void doCallback() {
        if (mInterceptCallback != null)
            mInterceptCallback.onCompleted(mCurrStatus);
    }
}

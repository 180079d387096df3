/*
 * Holds the shared pieces for issuing requests: a TaskQueue that caps and tracks calls, an
 * HttpTask that performs the transfer and carries the timeouts, and an optional flow handler,
 * cache and fallback Strategy. newRequestHolder copies the current flow handler and cache into
 * each RequestHolder. Because of that copy, calling setInterceptor or setHttpCache only affects
 * holders created afterwards. Cancelling always goes through the queue, either by key or for
 * everything.
 */
package com.qualerel.netframe.engine;

import com.qualerel.net.HttpTask;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.cache.HttpCache;
import com.qualerel.netframe.serv.Strategy;
import com.qualerel.netframe.track.FlowHandler;
import com.qualerel.netframe.track.RequestFlow;

import net.rentarex.monitor.RequestObserver;
import net.rentarex.monitor.RequestRecord;

import java.util.concurrent.TimeUnit;

public class NetEngine {

    private final TaskQueue mTaskQueue;
    private final HttpTask mHttpTask;
    /**
     * Not final because setInterceptor replaces it. A null value makes each new RequestHolder fall
     * back to FlowHandler.getDefault().
     */
    private FlowHandler mFlowHandler;
    private HttpCache mHttpCache;

    public NetEngine(TaskQueue queue, HttpTask task) {
        this(queue, task, null);
    }

    public NetEngine(TaskQueue queue, HttpTask task, FlowHandler flowHandler) {
        mTaskQueue = queue;
        mHttpTask = task;
        mFlowHandler = flowHandler;
    }

    public void setHttpCache(HttpCache cache) {
        this.mHttpCache = cache;
    }

    public TaskQueue getTaskQueue() {
        return mTaskQueue;
    }

    public void setConnectTimeout(long timeout, TimeUnit unit) {
        mHttpTask.setConnectTimeout(timeout, unit);
    }

    public void setReadTimeout(long timeout, TimeUnit unit) {
        mHttpTask.setReadTimeout(timeout, unit);
    }

    public HttpTask getHttpTask() {
        return mHttpTask;
    }

    public void cancel(String key) {
        getTaskQueue().cancel(key);
    }

    public void destroy() {
        getTaskQueue().cancelAll();
    }

    /**
     * RequestHolder uses this only when the requester's service returns no interceptor. If both
     * are null, SecureStrategy.getDefault() is used instead.
     */
    private Strategy mStrategy;
    private RequestObserver mObserver;

    /** Security step for requests whose service brings none. */
    public void setStrategy(Strategy strategy) {
        mStrategy = strategy;
    }

    public Strategy getStrategy() {
        return mStrategy;
    }

    /**
     * The observer sees each request of this engine as a RequestRecord, through the flow hooks.
     */
    public void setInterceptor(final RequestObserver observer) {
        mObserver = observer;
        // Replaces any flow handler given to the constructor, and a null observer clears it. The
        // prepare hook stores the record on the flow under "record", so start and end report only
        // for flows whose prepare ran with this handler.
        mFlowHandler = observer == null ? null : new FlowHandler() {
            @Override
            public void onRequestPrepare(RequestFlow flow) {
                flow.addProperties("record", new RequestRecord(flow.realRequest()));
                observer.onRequestPrepare((RequestRecord) flow.getProperties("record"));
            }

            @Override
            public void onRequestStart(RequestFlow flow) {
                if (flow.getProperties("record") != null) {
                    observer.onRequestStart((RequestRecord) flow.getProperties("record"));
                }
            }

            @Override
            public void onRequestEnd(RequestFlow flow) {
                RequestRecord record = (RequestRecord) flow.getProperties("record");
                if (record != null) {
                    // RequestHolder puts the response on the flow only after the Strategy accepts
                    // it, so the record carries the flow's response as it stands at the end.
                    record.response = flow.realResponse();
                    observer.onRequestEnd(record);
                }
            }
        };
    }

    public RequestObserver getInterceptor() {
        return mObserver;
    }

    public void setCache(HttpCache cache) {
        setHttpCache(cache);
    }

    public void cancelByTag(String key) {
        cancel(key);
    }

    /**
     * Unlike cancel(String), this cancels every call the queue holds.
     */
    public void cancel() {
        destroy();
    }

    public RequestHolder newCall(Requester requester) {
        return newRequestHolder(requester);
    }

    public RequestHolder newRequestHolder(Requester requester) {
        // The holder keeps the handler and cache as they are now; later setter calls do not reach
        // it.
        return new RequestHolder(this, requester, mFlowHandler, mHttpCache);
    }

}

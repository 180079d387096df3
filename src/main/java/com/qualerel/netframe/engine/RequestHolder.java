/*
 * Runs one request built from a Requester, either on the caller's thread through executed or on a
 * queue thread through the inner AsyncRequestHolder. Both paths build the RealRequest, pass it
 * through the Strategy, try the HttpCache before the network, let the Strategy check the response,
 * and save responses that did not come from the cache. Both paths also report prepare, start and
 * end to the FlowHandler through one RequestFlow. Each path registers with the engine's TaskQueue
 * first and leaves it when done, which frees capacity for queued calls. Cancelling only sets a
 * flag, which the async path checks before and after the work.
 */
package com.qualerel.netframe.engine;

import com.qualerel.net.HttpTask;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.cache.HttpCache;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.exception.NetworkException;
import com.qualerel.netframe.serv.Strategy;
import com.qualerel.netframe.serv.strategy.SecureStrategy;
import com.qualerel.netframe.track.FlowHandler;
import com.qualerel.netframe.track.RequestFlow;
import com.qualerel.netframe.util.NetworkUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class RequestHolder {

    private final NetEngine mNetEngine;
    private final Requester mRequester;
    private final FlowHandler mFlowHandler;
    private final HttpCache mHttpCache;
    private String mHost;
    /**
     * Volatile because TaskQueue.cancel sets it from another thread while the worker thread reads
     * it.
     */
    private volatile boolean isCanceled;
    private Strategy mInterceptor;
    private final RequestFlow mRequestFlow;

    RequestHolder(NetEngine netEngine, Requester mRequester, FlowHandler flowHandler, HttpCache httpCache) {
        this.mNetEngine = netEngine;
        this.mRequester = mRequester;
        final Strategy interceptor = mRequester.service().interceptor();
        mRequestFlow = new RequestFlow(mRequester);
        mFlowHandler = get(flowHandler, FlowHandler.getDefault());
        mHttpCache = get(httpCache, HttpCache.getDefault());
        // Fallback order: the service's own strategy first, then the engine's, then
        // SecureStrategy.getDefault().
        mInterceptor = get(get(interceptor, netEngine.getStrategy()), SecureStrategy.getDefault());
        // Becomes "" when the URL is malformed. TaskQueue groups calls by this value for its
        // per-host limit.
        mHost = splitUrl(mRequester.service().url());
    }

    private static <T> T get(T from, T delt) {
        if (from == null) {
            return delt;
        }
        return from;
    }

    public RealResponse executed() throws HttpException {
        RealResponse ret;
        try {
            // Registering first lets TaskQueue.cancel reach this holder. The finally block always
            // deregisters, because finished throws AssertionError for a holder that is not
            // registered.
            taskQueue().executed(this);
            RealRequest request = buildRealRequest();
            ret = request(request);
            mRequestFlow.setSuccess(null);
            // A response served from the cache is not written back to it.
            if (!ret.getCacheFlag()) {
                toCache(request, ret, null);
            }
        } finally {
            // Also runs when building the request failed before prepare. The observer's handler
            // then finds no record and reports nothing.
            handleRequestEnd();
            taskQueue().finished(this);
        }
        return ret;
    }

    private RealResponse request(RealRequest request) throws HttpException {
        //拦截
        interceptRequest(request);
        // Runs after interceptRequest so the flow already holds the real request when observers
        // see prepare.
        handleRequestPrepare();
        boolean cacheFetch = false;
        RealResponse ret = null;
        //缓存
        ret = withCache(request);
        //网络
        if (ret == null) {
            ret = withNetwork(request);
        }
        // Example: if the cached response fails interceptResponse, the request goes to the network
        // once and that response is checked again. A second failure propagates. A network response
        // that fails is rethrown at once.
        cacheFetch = ret.getCacheFlag();
        try {
            interceptResponse(ret);
        } catch (HttpException e) {
            if (cacheFetch) {
                //如果来自缓存，拦截失败，尝试走网络再试一次
                ret = withNetwork(request);
                interceptResponse(ret);
            } else {
                throw e;
            }
        }
        return ret;
    }

    public RealResponse execute() throws HttpException {
        return executed();
    }

    public void enqueue(Callback callback) {
        taskQueue().enqueue(new AsyncRequestHolder(callback));
    }

    /**
     * Only sets the flag and always returns true. An HttpTask call already under way is not
     * stopped here.
     */
    public boolean cancel() {
        isCanceled = true;
        return true;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public String key() {
        return mRequester.key();
    }

    public String host() {
        return mHost == null ? "" : mHost;
    }

    void handleRequestPrepare() {
        mFlowHandler.onRequestPrepare(mRequestFlow);
    }

    void handleRequestStart() {
        mFlowHandler.onRequestStart(mRequestFlow);
    }

    void handleRequestEnd() {
        mFlowHandler.onRequestEnd(mRequestFlow);
    }

    RealRequest buildRealRequest() throws HttpException {
        // Build time is stored in milliseconds under "time-build".
        long timing0 = System.currentTimeMillis();
        RealRequest ret = mRequester.build();
        long timing1 = System.currentTimeMillis() - timing0;
        mRequestFlow.addProperties("time-build", timing1);
        return ret;
    }

    void interceptRequest(RealRequest request) throws HttpException {
        mRequestFlow.setRealRequest(request);
        // The request is set on the flow before the Strategy runs, so it stays recorded even if
        // the Strategy throws.
        mInterceptor.interceptRequest(request);
    }

    void interceptResponse(RealResponse response) throws HttpException {
        mInterceptor.interceptResponse(response);
        // Only a response the Strategy accepted is recorded on the flow.
        mRequestFlow.setRealResponse(response);
    }

    void toCache(RealRequest request, RealResponse response, Callback.ResponseRet ret) {
        mHttpCache.saveCache(requester(), request, response, ret);
    }

    RealResponse withCache(RealRequest request) {
        RealResponse ret = mHttpCache.getCache(requester(), request);
        if (ret != null) {
            // The flag later stops the response from being cached again and triggers the network
            // retry in request().
            ret.setCacheFlag();
        }
        return ret;
    }

    RealResponse withNetwork(RealRequest request) throws HttpException {
        // Runs before the start hook, so an offline request reports prepare and end but never
        // start.
        checkNetwork();
        handleRequestStart();
        RealResponse ret;
        long rttTiming = -1;
        long timing0 = -1;
        try {
            timing0 = System.currentTimeMillis();
            ret = httpTask().executed(request);
            long timing1 = System.currentTimeMillis();
            rttTiming = timing1 - timing0;
        } catch (Throwable e) {
            long timing1 = System.currentTimeMillis() - timing0;
            mRequestFlow.addProperties("time-rtt", timing1);
            throw e;
        }
        if (rttTiming == -1) {
            rttTiming = System.currentTimeMillis() - timing0;
        }
        mRequestFlow.addProperties("time-rtt", rttTiming);
        return ret;
    }

    Requester requester() {
        return mRequester;
    }

    HttpTask httpTask() {
        return mNetEngine.getHttpTask();
    }

    TaskQueue taskQueue() {
        return mNetEngine.getTaskQueue();
    }

    private void checkNetwork() throws NetworkException {
        if (!NetworkUtils.isConnected(ChainContext.getContext())) {
            // Error code -50 marks a failure caused by the device having no connection, before any
            // transfer.
            throw new NetworkException(-50, "Check your network !");
        }
    }

    private String splitUrl(String url) {
        String ret = "";
        try {
            URL u = new URL(url);
            ret = u.getHost();
        } catch (MalformedURLException e) {
        }
        return ret;
    }

    public class AsyncRequestHolder implements Runnable {

        private final Callback responseCallback;
        private final String threadName;

        AsyncRequestHolder(Callback responseCallback) {
            this.responseCallback = responseCallback;
            // The service URL is added to the worker thread's name while this call runs.
            threadName = requester().service().url();
        }

        public String key() {
            return RequestHolder.this.key();
        }

        public void cancel() {
            RequestHolder.this.cancel();
        }

        public boolean isCanceled() {
            return RequestHolder.this.isCanceled();
        }

        public String host() {
            return RequestHolder.this.host();
        }

        private void handleCanceled(RealRequest request, String tip) {
            // Code -4 marks a cancellation. Like the other handlers, this one informs the callback
            // first, then the flow and end hook, and last calls dequeue to free the running slot
            // and start waiting calls.
            final HttpException e = new HttpException(-4, tip);
            responseCallback.onFailure(request, e);
            mRequestFlow.setCanceled(e);
            handleRequestEnd();
            taskQueue().dequeue(this);
        }

        private void handleError(RealRequest request, HttpException e) {
            responseCallback.onFailure(request, e);
            mRequestFlow.setError(e);
            handleRequestEnd();
            taskQueue().dequeue(this);
        }

        private void handleSuccess(RealRequest request, RealResponse response) throws HttpException {
            // The callback's ResponseRet is passed on to the cache. If onResponse throws
            // HttpException, execute hands it to handleError and nothing is cached.
            Callback.ResponseRet ret = responseCallback.onResponse(response);
            mRequestFlow.setSuccess(ret);
            if (!response.getCacheFlag()) {
                toCache(request, response, ret);
            }
            handleRequestEnd();
            taskQueue().dequeue(this);
        }

        void execute() {
            if (isCanceled()) {
                // The call was cancelled while waiting in the queue, so no request exists yet and
                // the callback gets null.
                handleCanceled(null, "Canceled before!");
                return;
            }
            RealResponse response;
            RealRequest request = null;
            try {
                request = buildRealRequest();
                response = request(request);
            } catch (HttpException e) {
                // A failure that happens after cancellation is reported as a cancellation, not as
                // an error.
                if (isCanceled()) {
                    handleCanceled(request, "Canceled after!");
                } else {
                    handleError(request, e);
                }
                return;
            }
            // A successful response that arrives after cancellation is dropped: it is neither
            // delivered as a success nor cached.
            if (isCanceled()) {
                handleCanceled(request, "Canceled after!");
                return;
            }
            try {
                handleSuccess(request, response);
            } catch (HttpException e) {
                handleError(request, e);
            }
        }

        @Override
        public void run() {
            String originName = Thread.currentThread().getName();
            // The thread is renamed only while the call runs. The finally block restores the old
            // name for the pooled thread's next task.
            Thread.currentThread().setName(originName + " " + threadName);
            try {
                execute();
            } catch (RuntimeException | Error e) {
                // An unchecked failure skips the handlers, so the slot is freed here.
                taskQueue().dequeue(this);
                throw e;
            } finally {
                Thread.currentThread().setName(originName);
            }
        }

    }

}

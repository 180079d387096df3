/*
 * Runs each dispatched request as its own RequestTask on a cached thread pool, so requests proceed
 * in parallel and idle threads are reused. quit stops the base dispatcher first, then shuts the
 * pool down, interrupting running tasks and dropping queued ones.
 */
package net.rentarex;

import com.elong.volley.Cache;
import com.elong.volley.Network;
import com.elong.volley.Request;
import com.elong.volley.ResponseDelivery;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolDispatcher extends RequestDispatcher {
    public ExecutorService threadPool;

    public ThreadPoolDispatcher(BlockingQueue<Request> cacheQueue, Network network, Cache cache,
            ResponseDelivery posterDelivery) {
        super(cacheQueue, network, cache, posterDelivery);
        this.threadPool = Executors.newCachedThreadPool();
    }

    @Override
    public void quit() {
        super.quit();
        this.threadPool.shutdownNow();
    }

    @Override
    public void dispatch(Request request) {
        RequestTask requestTask = RequestTask.create(request, this.network, this.delivery, this.cache, this.listener);
        this.threadPool.execute(requestTask);
    }
}

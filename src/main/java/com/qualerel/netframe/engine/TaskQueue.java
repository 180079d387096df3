/*
 * Caps and tracks requests for a NetEngine. An async call either starts at once on a lazily
 * created thread pool or waits in readyQueue, depending on a total cap and a per-host cap on
 * runningQueue. Every finished async call must call dequeue, which starts any waiting calls that
 * now fit. Synchronous calls are only recorded in executedQueue between executed and finished, so
 * that cancel can reach them. Every method that reads or changes the queues is synchronized on the
 * instance.
 */
package com.qualerel.netframe.engine;

import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueue {

    private ExecutorService executorService;

    private final Deque<RequestHolder.AsyncRequestHolder> readyQueue = new ArrayDeque<>();
    private final Deque<RequestHolder.AsyncRequestHolder> runningQueue =
            new ArrayDeque<>();
    private final Deque<RequestHolder> executedQueue = new ArrayDeque<>();

    private final String mTaskQueueName;

    private final int maxRequests;
    private final int maxRequestsPerHost;

    public TaskQueue(String name, int maxRequests, int maxRequestsPerHost) {
        this.mTaskQueueName = name;
        this.maxRequests = maxRequests;
        this.maxRequestsPerHost = maxRequestsPerHost;
    }

    synchronized ExecutorService getExecutorService() {
        if (executorService == null) {
            // No core threads, no upper bound and a SynchronousQueue, so each execute either hands
            // the call to an idle thread or creates a new one. Idle threads end after 60 seconds.
            // The caps below are the only limit on concurrency.
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread result = new Thread(r, "Raz-NetFrame-" + mTaskQueueName);
                    result.setDaemon(false);
                    return result;
                }
            });
        }
        return executorService;
    }

    public synchronized int getMaxRequests() {
        return maxRequests;
    }

    public synchronized int getMaxRequestsPerHost() {
        return maxRequestsPerHost;
    }

    synchronized void enqueue(RequestHolder.AsyncRequestHolder call) {
        // Example: with maxRequests 64 and maxRequestsPerHost 5, a sixth call to a host that
        // already has 5 running waits in readyQueue even if only 5 calls run in total.
        if (runningQueue.size() < maxRequests && runningHoldersForHost(call) < maxRequestsPerHost) {
            runningQueue.add(call);
            getExecutorService().execute(call);
        } else {
            readyQueue.add(call);
        }
    }

    //取消请求
    synchronized void cancel(String key) {
        // Only sets flags; calls stay in their queues. A waiting call reports the cancellation
        // when it runs. TextUtils.equals also matches a null key against a null call key.
        for (RequestHolder.AsyncRequestHolder call : readyQueue) {
            if (TextUtils.equals(key, call.key())) {
                call.cancel();
            }
        }
        for (RequestHolder.AsyncRequestHolder call : runningQueue) {
            if (TextUtils.equals(key, call.key())) {
                call.cancel();
            }
        }
        for (RequestHolder call : executedQueue) {
            if (TextUtils.equals(key, call.key())) {
                call.cancel();
            }
        }
    }

    //全部取消
    synchronized void cancelAll() {
        for (RequestHolder.AsyncRequestHolder call : readyQueue) {
            call.cancel();
        }
        for (RequestHolder.AsyncRequestHolder call : runningQueue) {
            call.cancel();
        }
        for (RequestHolder call : executedQueue) {
            call.cancel();
        }
    }

    synchronized void dequeue(RequestHolder.AsyncRequestHolder call) {
        // Throws if the call was never started or was already dequeued.
        if (!runningQueue.remove(call)) {
            throw new AssertionError("AsyncCall wasn't running!");
        }
        promoteHolders();
    }

    private void promoteHolders() {

        // Example: maxRequests 3, two running, readyQueue [A for host x, B for host y], x at its
        // limit. A is skipped and stays waiting, B starts, the running count reaches 3, and the
        // loop returns.
        if (runningQueue.size() >= maxRequests) return;
        if (readyQueue.isEmpty()) return;

        for (Iterator<RequestHolder.AsyncRequestHolder> i = readyQueue.iterator(); i.hasNext(); ) {
            RequestHolder.AsyncRequestHolder call = i.next();

            if (runningHoldersForHost(call) < maxRequestsPerHost) {
                i.remove();
                runningQueue.add(call);
                getExecutorService().execute(call);
            }

            if (runningQueue.size() >= maxRequests) return; // Reached max capacity.
        }
    }

    /**
     * Counts by host string, so every call whose URL could not be parsed shares the single "" host
     * count.
     */
    private int runningHoldersForHost(RequestHolder.AsyncRequestHolder call) {
        int result = 0;
        for (RequestHolder.AsyncRequestHolder c : runningQueue) {
            if (TextUtils.equals(c.host(), call.host())) result++;
        }
        return result;
    }

    synchronized void executed(RequestHolder call) {
        executedQueue.add(call);
    }


    synchronized void finished(RequestHolder call) {
        if (!executedQueue.remove(call)) {
            throw new AssertionError("Call wasn't in-flight!");
        }
    }

    public synchronized int getRunningQueueCount() {
        return runningQueue.size();
    }

    public synchronized int getReadyQueueCount() {
        return readyQueue.size();
    }

}

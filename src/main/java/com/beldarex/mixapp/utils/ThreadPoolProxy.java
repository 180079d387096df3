/*
 * Wraps one ThreadPoolExecutor whose queue is unbounded, so tasks beyond the running core threads
 * wait in it in arrival order.
 */
package com.beldarex.mixapp.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 后台任务线程池：按给出的核心数、最大数与空闲存活时间（毫秒）执行任务，未开始的任务可以撤回
 */
public class ThreadPoolProxy {
    private final ThreadPoolExecutor mExecutor;

    public ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
        mExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public void executeTask(Runnable task) {
        mExecutor.execute(task);
    }

    public void removeTask(Runnable task) {
        // This only takes out a task that is still queued; a task already running carries on.
        mExecutor.remove(task);
    }
}

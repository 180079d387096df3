/*
 * Keeps one client in a nested holder class and forwards every call to its IProcessor. init must
 * run before any other instance method or static wrapper, because until then the processor field
 * is null.
 */
package com.qualerel.trend;

import android.content.Context;

import com.qualerel.trend.entity.TrendPoint;
import com.qualerel.utils.ReflectUtils;

/**
 * 用户行为跟踪客户端
 */
public class TrendClient {
    private IProcessor mTrendProcessor;

    private TrendClient() {
    }

    public static TrendClient getInstence() {
        return Singleton.CLIENT;
    }

    public void init(Context context) {
        // Each call builds a new NewProcessor, which starts its own timed flushing at once.
        mTrendProcessor = new NewProcessor(context);
    }

    private void start() {
        mTrendProcessor.start();
    }

    private void stop() {
        mTrendProcessor.stop();
    }

    private void manualCommitAll() {
        mTrendProcessor.commitAll();
    }

    public void commit(TrendPoint point) {
        mTrendProcessor.commit(point);
    }

    public void post(TrendPoint point) {
        mTrendProcessor.post(point);
    }

    private static class Singleton {
        private static final TrendClient CLIENT = new TrendClient();
    }

    public static void startClient() {
        Singleton.CLIENT.start();
    }

    public static void stopClient() {
        Singleton.CLIENT.stop();
    }

    public static void commitAll() {
        Singleton.CLIENT.manualCommitAll();
    }

    /**
     * 根据指定类生成一个对应的行为跟踪数据点
     *
     * @param clazz 指定的类
     * @param <T>   指定类必须是TrendCommand的子类
     * @return 一个新的行为跟踪数据点
     */
    public static <T extends TrendCommand> T newTrend(final Class<T> clazz) {
        // The singleton client is passed along with the class, matching the TrendClient argument
        // that TrendCommand's constructor takes; the cast is unchecked.
        return (T) ReflectUtils.getTarget(clazz, Singleton.CLIENT);
    }
}

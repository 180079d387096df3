package com.qualerel.trend;

import com.qualerel.trend.entity.TrendPoint;

/** Collects trend points and hands them to the sender. */
public interface IProcessor {

    void start();

    void stop();

    /** Sends the points collected by post() now. */
    void commitAll();

    /** Sends one point now. */
    void commit(TrendPoint point);

    /** Keeps a point for the next commitAll(). */
    void post(TrendPoint point);
}

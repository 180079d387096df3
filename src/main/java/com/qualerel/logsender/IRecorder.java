package com.qualerel.logsender;

/** Queues records and sends them on its own thread. */
public interface IRecorder<T> {

    void record(T data);

    void startRecord();

    void stopRecord();
}

package com.qualerel.logsender.network;

import com.qualerel.netframe.IRequestListener;

/** Sends one record; the listener hears success or error. */
public interface IDataSender<T> {

    void sendData(T data, IRequestListener listener);
}

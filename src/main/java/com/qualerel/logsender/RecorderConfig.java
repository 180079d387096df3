/*
 * Supplies a recorder's data sender and the cache file name for records whose send failed.
 */
package com.qualerel.logsender;

import com.qualerel.logsender.network.IDataSender;

/**
 * config for IRecorder
 */
public abstract class RecorderConfig<T> {

    public abstract IDataSender<T> getDataSender();

    public abstract String errorCacheFile();

}

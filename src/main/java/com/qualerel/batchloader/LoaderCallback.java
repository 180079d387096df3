/*
 * Gives all eight LoaderListener stages an empty body, so a subclass can override, say, only
 * onCompleted and onFailed, and every other stage call returns at once with no effect. No state is
 * kept, so one instance can serve any number of keys.
 */
package com.qualerel.batchloader;

import com.qualerel.batchloader.error.DownloadException;

import java.net.HttpURLConnection;

/** A LoaderListener whose callers override only the stages they need. */
public abstract class LoaderCallback implements LoaderListener {

    @Override
    public void onStarted(String key) {
    }

    @Override
    public void onConnecting(String key) {
    }

    @Override
    public void onConnected(String key, long time, long length, boolean acceptRanges, HttpURLConnection connection) {
    }

    @Override
    public void onDownloading(String key, long finished, long length, int percent) {
    }

    @Override
    public void onCompleted(String key, String path) {
    }

    @Override
    public void onPaused(String key) {
    }

    @Override
    public void onCanceled(String key) {
    }

    @Override
    public void onFailed(String key, DownloadException e) {
    }
}

/*
 * Each method carries the key of the download it concerns, so one listener can follow several
 * downloads at once. onConnected passes the probe's duration, total length, range support and
 * connection, and onDownloading passes bytes done, total and percent.
 */
package com.qualerel.batchloader;

import com.qualerel.batchloader.error.DownloadException;

import java.net.HttpURLConnection;

/** Stages of one download, told on the main thread. */
public interface LoaderListener {

    void onStarted(String key);

    void onConnecting(String key);

    void onConnected(String key, long time, long length, boolean acceptRanges, HttpURLConnection connection);

    void onDownloading(String key, long finished, long length, int percent);

    void onCompleted(String key, String path);

    void onPaused(String key);

    void onCanceled(String key);

    void onFailed(String key, DownloadException e);
}

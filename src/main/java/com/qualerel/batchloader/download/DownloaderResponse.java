package com.qualerel.batchloader.download;

import com.qualerel.batchloader.error.DownloadException;

import java.net.HttpURLConnection;

/** Stages of a download as its worker threads report them. */
public interface DownloaderResponse {

    void onStarted(String key);

    void onConnecting(String key);

    void onConnected(String key, long time, long length, boolean acceptRanges, HttpURLConnection connection);

    void onDownloading(String key, long finished, long length, int percent);

    void onCompleted(String key, String path);

    void onPaused(String key);

    void onCanceled(String key);

    void onFailed(String key, DownloadException e);

    /** Told when a download ended (completed, paused, canceled or failed), so its owner forgets it. */
    interface IOver {
        void onOver(String key);
    }
}

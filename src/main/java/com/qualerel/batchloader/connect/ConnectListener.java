/*
 * Reports a probe request's stages. onConnected gives the probe's duration, the resource length,
 * whether ranges are accepted and the connection used.
 */
package com.qualerel.batchloader.connect;

import com.qualerel.batchloader.error.DownloadException;

import java.net.HttpURLConnection;

public interface ConnectListener {

    void onConnecting();

    void onConnected(long usedTime, long length, boolean acceptRanges, HttpURLConnection connection);

    void onConnectPaused();

    void onConnectCanceled();

    void onConnectFailed(DownloadException e);
}

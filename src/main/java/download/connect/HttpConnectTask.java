/*
 * Makes the first HTTP request for a download to learn its length and whether ranges are
 * supported, then reports to a ConnectListener. run announces connecting, connect sends a range
 * request, and handleResponse reads the length and calls onConnected. Problems in these steps
 * surface as a DownloadException, and reportFailure turns its error code into a failed, paused or
 * canceled callback. pause and cancel only record a request in a volatile field, which
 * checkCancelled reads before connecting and again before reporting success.
 */
package download.connect;

import android.text.TextUtils;

import app.download.DownloadRequest;

import com.qualerel.batchloader.connect.ConnectListener;
import com.qualerel.batchloader.connect.ConnectTask;
import com.qualerel.batchloader.error.DownloadException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

public class HttpConnectTask implements ConnectTask {
    public final DownloadRequest taskInfo;
    public final ConnectListener listener;

    /**
     * Volatile because pause, cancel and status() may be called from threads other than the one
     * running run.
     */
    public volatile long startTime;
    public volatile int status;
    /**
     * Set by pause or cancel; a later call overwrites an earlier one.
     */
    public volatile int requestedState;

    public HttpConnectTask(DownloadRequest task, ConnectListener listener) {
        this.taskInfo = task;
        this.listener = listener;
    }

    @Override
    public void cancel() {
        requestedState = 1792;
    }

    @Override
    public void pause() {
        requestedState = 1536;
    }

    @Override
    public void run() {
        try {
            // A pause or cancel requested before the task started stops it here, before any
            // network access.
            checkCancelled();
            status = 512;
            listener.onConnecting();
            connect();
        } catch (DownloadException e) {
            reportFailure(e);
        }
    }

    @Override
    public int status() {
        return status;
    }


    public final void connect() throws DownloadException {
        startTime = System.currentTimeMillis();
        URL url;

        try {
            url = new URL(taskInfo.getUrl());
        } catch (MalformedURLException e) {
            // Error codes reuse the status codes so that reportFailure can map them directly to
            // callbacks.
            throw new DownloadException(2048, "Bad url.", e);
        }

        HttpURLConnection connection = null;

        try {
            connection = (HttpURLConnection) url.openConnection();

            connection.setConnectTimeout(3000);
            connection.setReadTimeout(40000);
            // Open-ended range from byte 0: a 206 reply shows the server honors ranges and becomes
            // the resumable flag, while a plain 200 means not resumable.
            connection.setRequestProperty("Range", "bytes=0-");
            connection.setRequestProperty("connection", "close");
            // Custom headers are applied after the fixed ones, so a request header with the same
            // name replaces them.
            applyHeaders(connection);

            int responseCode = connection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
                handleResponse(connection, responseCode == HttpURLConnection.HTTP_PARTIAL);
            } else {
                throw new DownloadException(2048, "Unsupported response code :" + responseCode);
            }
        } catch (ProtocolException e) {
            throw new DownloadException(2048, "Protocol error", e);
        } catch (IOException e) {
            throw new DownloadException(2048, "IO error", e);
        } finally {
            // Disconnect happens only after handleResponse returns, so onConnected runs while the
            // connection is still open.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public final void applyHeaders(HttpURLConnection connection) {
        Map<String, String> headers = taskInfo.getHeaders();

        if (headers == null) {
            return;
        }

        for (String key : headers.keySet()) {
            connection.setRequestProperty(key, headers.get(key));
        }
    }

    public final void handleResponse(HttpURLConnection connection, boolean resumable) throws DownloadException {
        String header = connection.getHeaderField("Content-Length");
        long length = 0;

        // An empty, "0" or "-1" header falls back to getContentLength; otherwise the header is
        // parsed, e.g. "5242880" gives 5242880.
        if (TextUtils.isEmpty(header) || header.equals("0") || header.equals("-1")) {
            length = connection.getContentLength();
        } else {
            length = Long.parseLong(header);
        }

        // A length of zero or less cannot be split into ranges, so the connect fails.
        if (length <= 0) {
            throw new DownloadException(2048, "length <= 0");
        }

        // Checked again after the network round trip, so a pause or cancel requested meanwhile
        // skips onConnected.
        checkCancelled();

        status = 768;

        long time = System.currentTimeMillis() - startTime;

        listener.onConnected(time, length, resumable, connection);
    }

    public final void reportFailure(DownloadException e) {
        int state = e.getErrorCode();

        switch (state) {
            // failed
            case 2048:
                // Locks the listener while the status changes and the callback runs, so these
                // reports do not interleave with other code synchronized on it.
                synchronized (listener) {
                    status = 2048;
                    listener.onConnectFailed(e);
                }
                break;

            // paused
            case 1536:
                synchronized (listener) {
                    status = 1536;
                    listener.onConnectPaused();
                }
                break;

            // canceled
            case 1792:
                synchronized (listener) {
                    status = 1792;
                    listener.onConnectCanceled();
                }
                break;

            // Other error codes produce no callback and leave the status unchanged.
            default:
                break;
        }
    }

    public final void checkCancelled() throws DownloadException {
        if (requestedState == 1792) {
            throw new DownloadException(1792, "Connection Canceled!");
        }

        if (requestedState == 1536) {
            throw new DownloadException(1536, "Connection Paused!");
        }
    }
}

/*
 * Holds everything any one LoaderListener stage call needs in plain mutable fields: key, path,
 * timing, byte counts, percent, range support, connection and exception. A worker can fill one
 * object and pass the whole report as a single value. No field is validated, and the setters may
 * be called in any order.
 */
package com.qualerel.batchloader.callback;

import com.qualerel.batchloader.error.DownloadException;

import java.net.HttpURLConnection;

/** One stage report carried to the main thread. */
public class DownloaderObj {

    /**
     * Tells which stage this report stands for, and so which other fields matter. Fields that
     * stage does not set keep their defaults: 0, false or null.
     */
    private int status;
    private String key;
    private String path;
    private long time;
    private long length;
    private long finished;
    /**
     * Stored exactly as given; nothing here ties it to finished and length.
     */
    private int percent;
    private boolean acceptRanges;
    /**
     * Holds a reference to the connection passed in, not a copy of it.
     */
    private HttpURLConnection connection;
    private DownloadException exception;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String key() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getFinished() {
        return finished;
    }

    public void setFinished(long finished) {
        this.finished = finished;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public boolean isAcceptRanges() {
        return acceptRanges;
    }

    public void setAcceptRanges(boolean acceptRanges) {
        this.acceptRanges = acceptRanges;
    }

    public HttpURLConnection getConnection() {
        return connection;
    }

    public void setConnection(HttpURLConnection connection) {
        this.connection = connection;
    }

    public DownloadException getException() {
        return exception;
    }

    public void setException(DownloadException exception) {
        this.exception = exception;
    }
}

/*
 * Mutable carrier for one callback event, built by the forwarder and read by the dispatcher's
 * runnable. The status holds a TaskStatus code and decides which other fields matter. Completed
 * uses completedPath. Connected uses the connect time, total length, resumable flag and
 * connection. Downloading uses the downloaded and total lengths plus the percent, and failed uses
 * the exception. Fields not set for an event keep the Java defaults of null, 0 or false.
 */
package download.callback;

import com.qualerel.batchloader.error.DownloadException;

import java.net.HttpURLConnection;

public class TaskState {
    public String url;
    public int status;

    public String completedPath;

    public long connectTime;
    public long downloadedLength;
    public long totalLength;
    /**
     * Whole percent computed by the downloader from downloaded and total bytes.
     */
    public int progress;
    public boolean resumable;
    /**
     * Connection from the connect step; set only on connected events.
     */
    public HttpURLConnection connection;

    public DownloadException exception;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public String getCompletedPath() {
        return completedPath;
    }

    public int getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public long getConnectTime() {
        return connectTime;
    }

    public boolean isResumable() {
        return resumable;
    }

    public String getUrl() {
        return url;
    }

    public void setDownloadedLength(long downloadedLength) {
        this.downloadedLength = downloadedLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getDownloadedLength() {
        return downloadedLength;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public DownloadException getException() {
        return exception;
    }

    public void setResumable(boolean resumable) {
        this.resumable = resumable;
    }

    public void setCompletedPath(String completedPath) {
        this.completedPath = completedPath;
    }

    public void setException(DownloadException exception) {
        this.exception = exception;
    }

    public void setConnection(HttpURLConnection connection) {
        this.connection = connection;
    }

    public HttpURLConnection getConnection() {
        return connection;
    }
}

/*
 * Holds download tuning values: worker pool size, a retry count and a progress interval, with
 * defaults 16, 3 and 500.
 */
package app.download;

public class DownloadConfig {

    public int threadCount = 16;
    public int retryCount = 3;
    public int progressInterval = 500;

    public int getThreadCount() {
        return threadCount;
    }

    public int getProgressInterval() {
        return progressInterval;
    }

    public int getRetryCount() {
        return retryCount;
    }

}

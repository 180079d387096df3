/*
 * Classifies the integer status codes shared by the downloader, the connect task and the
 * callbacks.
 */
package download.batch;

/**
 * Status codes: 0 idle, 256 started, 512 connecting, 768 connected, 1024 downloading,
 * 1280 completed, 1536 paused, 1792 canceled, 2048 failed.
 */
public class TaskStatus {
    /**
     * True for any code that is neither 0 nor terminal, e.g. 512 or 1024.
     */
    public static boolean isActive(int status) {
        return !isIdle(status) && !isStopped(status);
    }

    public static boolean isDownloading(int state) {
        return state == 1024;
    }

    public static boolean isIdle(int state) {
        return state == 0;
    }

    /**
     * The four terminal codes: completed, paused, canceled and failed.
     */
    public static boolean isStopped(int state) {
        return state == 1280
                || state == 1536
                || state == 1792
                || state == 2048;
    }
}

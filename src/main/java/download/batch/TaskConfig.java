/*
 * Holds a copy of the request's URL, directory, file name and headers, plus a thread count taken
 * from the request's priority value. BatchDownloader adds the content length and resume offset
 * after connecting, before the pieces are built.
 */
package download.batch;

import app.download.DownloadRequest;

import java.util.Map;

public class TaskConfig {
    public String filePath;
    public String fileName;
    public String url;
    public int threadCount;
    public Map<String, String> headers;

    /**
     * Sum of bytes already held by resumed ranges; stays 0 for fresh downloads.
     */
    public long resumeOffset;
    public long contentLength;

    public TaskConfig(DownloadRequest task) {
        this.url = task.getUrl();
        this.filePath = task.getDirectory();
        this.fileName = task.getFileName();
        // A value of zero or less here makes createBlocks fall back to the configured thread
        // count.
        this.threadCount = task.getPriority();
        this.headers = task.getHeaders();
    }

    public String getFilePath() {
        return filePath;
    }

    public void setContentLength(long length) {
        this.contentLength = length;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getFileName() {
        return fileName;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public String getUrl() {
        return url;
    }

    public void setResumeOffset(long offset) {
        this.resumeOffset = offset;
    }

    public long getResumeOffset() {
        return resumeOffset;
    }

    // The resumable flag is not stored.
    public void setResumable(boolean b) {

    }
}

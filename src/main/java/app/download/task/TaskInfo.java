/*
 * Describes one part of a download: its task id, part index, URL, byte range and bytes downloaded
 * so far, which is the only field that changes.
 */
package app.download.task;

public class TaskInfo {

    public final String taskId;
    public final int index;
    public final String url;
    public final long start;
    public final long end;
    public long downloaded;

    /**
     * Leaves start and end at 0, so only the downloaded count places the write offset and a
     * resumable Range header would end at byte 0.
     */
    public TaskInfo(String taskId, int index, String url, long downloaded) {
        this(taskId, index, url, 0, 0, downloaded);
    }

    public TaskInfo(String taskId, int index, String url, long start, long end, long downloaded) {
        this.taskId = taskId;
        this.index = index;
        this.url = url;
        this.start = start;
        this.end = end;
        this.downloaded = downloaded;
    }

    public long getEnd() {
        return end;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public int getIndex() {
        return index;
    }

    public String getTaskId() {
        return taskId;
    }

    public long getStart() {
        return start;
    }

    public String getUrl() {
        return url;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

}

/*
 * A LoadTask that continues one byte range of a file from its saved progress. It asks the server
 * for the remaining bytes with a Range header and accepts only HTTP 206. Before running it ensures
 * a database row exists for its task id and index, and on pause or failure it stores the
 * downloaded count there.
 */
package app.download.task;

import download.batch.TaskConfig;

import com.qualerel.batchloader.batch.BatchLoadListener;
import com.qualerel.batchloader.storage.DownloadDB;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class ResumableTask extends LoadTask {

    public final DownloadDB db;

    public ResumableTask(TaskConfig config, TaskInfo info, DownloadDB db, BatchLoadListener listener) {
        super(config, info, listener);
        this.db = db;
    }

    @Override
    public void saveProgress(TaskInfo info) {
        // Stores only the byte count; the row must already exist from ensureRecord.
        db.updateFinished(info.getTaskId(), info.getIndex(), info.getDownloaded());
    }

    @Override
    public void ensureRecord(TaskInfo info) {
        // Inserts only when missing, so a resumed task keeps its stored progress rather than
        // adding a duplicate row.
        if (!db.exists(info.getTaskId(), info.getIndex())) {
            db.insert(info);
        }
    }

    @Override
    public Map<String, String> buildHeaders(TaskConfig request, TaskInfo info) {
        // Copies the request headers so adding Range does not alter the shared map.
        final Map<String, String> headers = new HashMap<>(request.getHeaders());
        final StringBuilder sb = new StringBuilder();
        // Requests the remaining bytes, e.g. start 1000, downloaded 200, end 1999 gives
        // "bytes=1200-1999".
        sb.append("bytes=").append(info.getStart() + info.getDownloaded()).append("-").append(info.getEnd());
        headers.put("Range", sb.toString());
        return headers;
    }

    @Override
    public RandomAccessFile openFile(String filePath, String fileName, long start) throws IOException {
        final RandomAccessFile file = new RandomAccessFile(new File(filePath, fileName), "rwd");
        // Seeks to start plus downloaded so new bytes land right after those already written.
        file.seek(start);
        return file;
    }

    @Override
    public int expectedResponseCode() {
        return HttpURLConnection.HTTP_PARTIAL; // 206
    }

}

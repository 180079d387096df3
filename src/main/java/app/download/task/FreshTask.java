/*
 * A LoadTask that downloads from the beginning with the request's own headers and no Range header,
 * accepting only HTTP 200. It keeps no database record and saves no progress, so an interrupted
 * run has nothing to resume from.
 */
package app.download.task;

import download.batch.TaskConfig;

import com.qualerel.batchloader.batch.BatchLoadListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.Map;

public class FreshTask extends LoadTask {

    public FreshTask(TaskConfig request, TaskInfo info, BatchLoadListener listener) {
        super(request, info, listener);
    }

    @Override
    public Map<String, String> buildHeaders(TaskConfig request, TaskInfo info) {
        return request.getHeaders();
    }

    @Override
    public RandomAccessFile openFile(String filePath, String fileName, long start) throws IOException {
        final RandomAccessFile file = new RandomAccessFile(new File(filePath, fileName), "rwd");
        // The start offset is ignored; writing always begins at byte 0, overwriting existing
        // content in place.
        file.seek(0);
        return file;
    }

    @Override
    public void saveProgress(TaskInfo info) {

    }

    @Override
    public int expectedResponseCode() {
        return HttpURLConnection.HTTP_OK; // 200
    }

    @Override
    public void ensureRecord(TaskInfo info) {

    }

}

/*
 * Holds the download tasks of one update round and starts them together. addTask turns a URL into
 * a request that saves into the type's directory under the URL's last path segment. startAll
 * starts each task and counts a shared latch down once per task on completion, failure or
 * cancellation, then hands the latch to the dispatcher's waiter. Listener callbacks record each
 * task's completion, content length and error text, and the dispatcher reads these afterwards.
 */
package rn.update;

import com.qualerel.batchloader.error.DownloadException;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.entity.obj.DownType;

import app.download.DownloadManager;
import app.download.DownloadRequest;
import app.download.EmptyLoaderListener;
import app.util2.Logger;

import java.net.HttpURLConnection;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class DownloadTaskQueue {

    public List<DownloadTask> tasks = Collections.synchronizedList(new ArrayList<DownloadTask>());
    public final UpdateDispatcher dispatcher;

    public DownloadTaskQueue(UpdateDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * contentLength stays -1 until the server connects; completed is set only on a successful
     * download.
     */
    public class DownloadTask {
        public DownType type;
        public String projectId;
        public DownloadRequest request;
        public long contentLength = -1;
        public boolean completed = false;
        public String errorMessage;

        public DownloadTask(DownloadRequest request, DownType type, String projectId) {
            this.request = request;
            this.type = type;
            this.projectId = projectId;
        }
    }

    public void addTask(String url, DownType type, String projectId) {
        URI uri = URI.create(url);
        String path = uri.getRawPath();
        String fileName = path;
        if (path.contains("/")) {
            fileName = path.substring(path.lastIndexOf("/") + 1);
        }

        DownloadRequest.Builder builder = new DownloadRequest.Builder();
        builder.url(url);
        builder.directory(type.getPath());
        builder.priority(1);
        builder.fileName(fileName);
        DownloadRequest request = builder.build();
        DownloadTask task = new DownloadTask(request, type, projectId);

        tasks.add(task);
    }

    public List<DownloadTask> getTasks() {
        return tasks;
    }


    public void startAll(final IUpdateCallBack callback) {
        // The count is fixed at the task count when startAll begins; with no tasks the latch is
        // already open, and the waiter finds nothing downloaded and sends no callback.
        final CountDownLatch latch = new CountDownLatch(tasks.size());

        for (final DownloadTask task : tasks) {
            DownloadManager.getInstance().startDownload(task.request, new EmptyLoaderListener() {

                @Override
                public void onStarted(String url) {
                    super.onStarted(url);

                }

                @Override
                public void onCompleted(String url, String filePath) {
                    super.onCompleted(url, filePath);
                    // Set before countDown, so the waiter sees it after await returns.
                    task.completed = true;
                    latch.countDown();
                }

                @Override
                public void onConnected(String request, long total,
                                        long length, boolean isRanges, HttpURLConnection connection) {
                    super.onConnected(request, total, length, isRanges, connection);
                    // Kept only for the error message built in onFailed.
                    task.contentLength = length;
                }

                @Override
                public void onFailed(String url, final DownloadException e) {
                    super.onFailed(url, e);

                    Logger.logError(getClass().getSimpleName(), "onFailed" + (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));

                    // Uses the cause's message when there is one, otherwise the exception's own
                    // message, followed by the content length and URL.
                    task.errorMessage = String.format("%s,length:%s,url:%s",
                            e.getCause() != null ? e.getCause().getMessage() : e.getMessage(),
                            task.contentLength, task.request != null ? task.request.getUrl() : url);
                    latch.countDown();
                }

                @Override
                public void onCanceled(String url) {
                    super.onCanceled(url);
                    // A cancelled task still releases the latch but stays incomplete, so the round
                    // counts as failed, with a null errorMessage.
                    latch.countDown();
                }
            });
        }
        dispatcher.awaitDownloads(latch, true, callback);
    }


}

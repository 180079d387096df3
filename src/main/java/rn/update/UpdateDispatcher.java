/*
 * Runs one download-and-apply round for bundles found by an update query. startDownloads refills
 * the shared task queue and starts it. A CompletionWaiter thread then blocks on the latch and
 * either applies every download on the "rn_background" handler thread and reports onSuccess, or
 * reports a DOWN error carrying a weighted failure count. The handler thread starts in the
 * constructor, so post and notifyCallback can be used as soon as the dispatcher exists.
 */
package rn.update;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.entity.obj.FetchResultItem;
import com.qualerel.rn.update.exception.OperateFileException;

import app.update.support.PathManager;
import app.update.support.PresetUpdater;
import app.util2.ListUtils;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class UpdateDispatcher {
    public UpdateQuery updateQuery;

    public DownloadTaskQueue downloadQueue = new DownloadTaskQueue(this);

    public HandlerThread handlerThread;
    public Handler handler;

    public UpdateDispatcher() {
        updateQuery = new UpdateQuery();

        startBackgroundThread();
    }

    public void startBackgroundThread() {
        handlerThread = new HandlerThread("rn_background");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

    }

    /**
     * Clears the previous round first; with more than two results it returns without downloading
     * anything and without calling back.
     */
    public void startDownloads(List<FetchResultItem> results, IUpdateCallBack callBack) {
        downloadQueue.getTasks().clear();

        if (ListUtils.size(results) > 2) {
            return;
        }
        for (FetchResultItem item : results) {
            downloadQueue.addTask(item.url, item.type, item.projectId);
        }

        downloadQueue.startAll(callBack);
    }

    /**
     * Waits on its own thread, so the caller of startAll is not blocked.
     */
    public void awaitDownloads(final CountDownLatch latch, final boolean needsCallback, final IUpdateCallBack callback) {
        CompletionWaiter waiter = new CompletionWaiter(latch, needsCallback, callback);
        waiter.start();
    }

    /**
     * An empty task list counts as not downloaded, so a round with no tasks never reports success.
     */
    public final boolean allDownloaded() {
        List<DownloadTaskQueue.DownloadTask> tasks = downloadQueue.getTasks();
        if (tasks.isEmpty()) {
            return false;
        }
        for (DownloadTaskQueue.DownloadTask task : tasks) {
            if (!task.completed) {
                return false;
            }
        }
        return true;
    }

    public UpdateQuery getUpdateQuery() {
        return updateQuery;
    }

    public class CompletionWaiter extends Thread {

        public final CountDownLatch latch;
        public final IUpdateCallBack callback;
        public final boolean needsCallback;

        public CompletionWaiter(CountDownLatch latch, boolean needsCallback, IUpdateCallBack callback) {
            this.latch = latch;
            this.callback = callback;
            this.needsCallback = needsCallback;

        }

        /**
         * Reports the last incomplete task's type and error text. The weights give, for example,
         * -1 when only a common task failed, -2 when only a project task failed, and -3 when both
         * failed.
         */
        public final void reportError() {
            List<DownloadTaskQueue.DownloadTask> tasks = downloadQueue.getTasks();

            // Failed common bundles weigh 1, failed project bundles weigh 2
            int countCommonJsBundle = 0;
            DownloadTaskQueue.DownloadTask failedTask = null;
            for (int i = 0, size = tasks.size(); i < size; i++) {
                DownloadTaskQueue.DownloadTask task = tasks.get(i);
                if (task != null && !task.completed) {
                    failedTask = task;
                    // A task whose type has an empty project id counts as a common bundle.
                    if (TextUtils.isEmpty(failedTask.type.getProjectId())) {
                        countCommonJsBundle++;
                    } else {
                        countCommonJsBundle += 2;
                    }
                }
            }

            if (callback != null && failedTask != null) {
                callback.onError(IUpdateCallBack.ErrType.DOWN, failedTask.type, new OperateFileException(failedTask.errorMessage, -countCommonJsBundle), null);
            }

        }

        @Override
        public void run() {
            super.run();
            try {
                // If interrupted, the trace is printed and no callback is sent.
                latch.await();
                if (allDownloaded()) {
                    // When needsCallback is false, a successful round does nothing, and the apply
                    // step in notifyCallback never runs.
                    if (needsCallback) {
                        notifyCallback(true, callback);
                    }
                } else {
                    reportError();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * isAsync is passed through to each runUpdate call.
     */
    public final void notifyCallback(final boolean isAsync, final IUpdateCallBack callback) {
        // Apply the downloaded bundles on the background thread
        handler.post(new Runnable() {
            @Override
            public void run() {
                final List<DownloadTaskQueue.DownloadTask> tasks = downloadQueue.getTasks();


                boolean commonJsbundleResult = true;
                DownloadTaskQueue.DownloadTask commonJsTask = null;
                for (DownloadTaskQueue.DownloadTask task : tasks) {
                    // Ends as the last task, whose type is what onSuccess reports.
                    commonJsTask = task;

                    String fileName = task.request.getFileName();
                    String commonVersion = PathManager.stripExtension(fileName);

                    // Once one update returns false, later tasks are skipped and onSuccess is not
                    // sent.
                    if (commonJsbundleResult) {
                        commonJsbundleResult = PresetUpdater.runUpdate(fileName, commonVersion, task.type, callback, isAsync, task.projectId);
                    }
                }

                if (commonJsTask != null && commonJsbundleResult && !ListUtils.isEmpty(tasks)) {

                    if (callback != null) {

                        callback.onSuccess(commonJsTask.type);
                    }
                }
            }
        });
    }

    /**
     * Runs the runnable on the background handler thread.
     */
    public void post(Runnable runnable) {
        handler.post(runnable);
    }


    /**
     * The result is whatever presetAssets returns.
     */
    public boolean checkUpdate(Context context, IUpdateCallBack callback, String presetProjectInfo) {

        return PresetUpdater.presetAssets(context, callback, presetProjectInfo);
    }

}

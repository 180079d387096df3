/*
 * Coordinates one URL download. start() hands an HTTP connect task to the executor, and its
 * callbacks move the state through connecting and connected. startLoading then splits the work
 * into BatchLoadTask pieces and runs them on the same executor: either one fresh piece, or several
 * resumable ranges that are reused from the database or newly made. Each piece reports back
 * through the load callbacks. Once no piece is still downloading, the combined piece statuses
 * decide the terminal outcome. The int state field uses the TaskStatus codes, and each event is
 * echoed to the DownloaderResponse.
 */
package download.batch;

import android.text.TextUtils;

import app.download.DownloadConfig;
import app.download.DownloadRequest;
import download.connect.HttpConnectTask;
import app.download.task.FreshTask;
import app.download.task.ResumableTask;
import app.download.task.TaskInfo;

import com.qualerel.batchloader.batch.BatchLoadListener;
import com.qualerel.batchloader.batch.BatchLoadTask;
import com.qualerel.batchloader.connect.ConnectListener;
import com.qualerel.batchloader.connect.ConnectTask;
import com.qualerel.batchloader.download.Downloader;
import com.qualerel.batchloader.download.DownloaderResponse;
import com.qualerel.batchloader.error.DownloadException;
import com.qualerel.batchloader.storage.DownloadDB;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;

public class BatchDownloader implements Downloader, ConnectListener, BatchLoadListener {
    public final String url;
    public final Executor executor;
    public final DownloadDB database;
    public final DownloaderResponse responder;
    public final DownloadConfig settings;
    /**
     * Pieces of the current attempt; startLoading clears and refills this list, and the status
     * checks scan it.
     */
    public final List<BatchLoadTask> tasks;
    public final ConnectTask connectTask;
    /**
     * Per-download settings copied from the request; onConnected and startLoading write the
     * content length and the summed resume offset into it before the pieces are created.
     */
    public final TaskConfig forwarder;
    public final String filePath;

    /**
     * Current TaskStatus code, written by the callbacks and finish methods; pause and cancel read
     * it to decide whether to stop running work or just report.
     */
    public int state;
    /**
     * Last piece error seen by onLoadFailed; finishOrRetry reports it when a piece ended in
     * failure.
     */
    public DownloadException lastException;

    public BatchDownloader(String url, DownloadRequest task, Executor executor, DownloadDB dao, DownloadConfig settings, DownloaderResponse proxy) {
        this.url = url;
        this.executor = executor;
        this.database = dao;
        this.responder = proxy;
        this.settings = settings;
        this.tasks = new LinkedList<>();
        this.connectTask = new HttpConnectTask(task, this);
        this.forwarder = new TaskConfig(task);
        this.filePath = task.getFilePath();

        // Creates missing parent directories of the target path up front, before any piece writes.
        ensureDirectory();
        state = 0;
    }

    public final void startLoading(long length, boolean resumable) {
        state = 1024;
        tasks.clear();

        // Resumable: reuse stored ranges or create new ones, then sum what each already holds;
        // e.g. ranges with 100 and 250 bytes downloaded give a resume offset of 350.
        if (resumable) {
            List<TaskInfo> blocks = createBlocks(length);
            long resumeOffset = 0L;

            for (TaskInfo block : blocks) {
                resumeOffset += block.getDownloaded();
            }

            forwarder.setResumeOffset(resumeOffset);

            for (TaskInfo block : blocks) {
                ResumableTask task = new ResumableTask(forwarder, block, database, this);
                tasks.add(task);
            }
        } else {
            // Without range support the file is fetched by a single fresh piece.
            TaskInfo info = new TaskInfo(url, 0, forwarder.getUrl(), 0L);
            FreshTask task = new FreshTask(forwarder, info, this);
            tasks.add(task);
        }

        // The list is filled completely before any piece is submitted, so callbacks that scan it
        // see the whole set.
        for (BatchLoadTask task : tasks) {
            executor.execute(task);
        }
    }

    public final void deleteFile() {
        File file = new File(forwarder.getFilePath(), forwarder.getFileName());

        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * Decides the outcome from all piece statuses: cancel wins over pause, pause wins over
     * failure, and completion is reported only when none of those three appears; e.g. statuses
     * [1280, 1536] report paused.
     */
    public final void finishOrRetry() {
        ArrayList<Integer> stats = collectStatuses();
        if (stats.contains(1792)) {
            finishCancelled();
        } else if (stats.contains(1536)) {
            finishPaused();
        } else if (stats.contains(2048)) {
            fail(lastException);
        } else {
            finishCompleted();
        }
    }

    @Override
    public void cancel() {
        // When idle or already stopped nothing is running, so the cancel is reported at once;
        // otherwise the connect task and pieces are asked to stop, and their callbacks report
        // later.
        if (!TaskStatus.isActive(state)) {
            finishCancelled();
            return;
        }

        connectTask.cancel();

        for (BatchLoadTask task : tasks) {
            task.cancel();
        }
    }

    public final ArrayList<Integer> collectStatuses() {
        ArrayList<Integer> stats = new ArrayList<>();

        for (BatchLoadTask task : tasks) {
            int s = task.status();
            stats.add(s);
        }

        return stats;
    }

    /**
     * Cancel drops the stored range records and deletes the partial file before reporting.
     */
    public final void finishCancelled() {
        clearRecords();
        deleteFile();
        this.state = 1792;
        responder.onCanceled(url);
    }

    /**
     * Completion clears the records but keeps the file; pause keeps both, so that a later start
     * can pick up the saved ranges.
     */
    public final void finishCompleted() {
        clearRecords();
        this.state = 1280;
        responder.onCompleted(url, filePath);
    }

    public final void finishPaused() {
        this.state = 1536;
        responder.onPaused

                (url);
    }

    /**
     * True when no piece reports 1024, including when the list is empty.
     */
    public final boolean noneDownloading() {
        for (BatchLoadTask task : tasks) {
            int status = task.status();

            if (TaskStatus.isDownloading(status)) {
                return false;
            }
        }

        return true;
    }

    public final void ensureDirectory() {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);

            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
        }
    }

    @Override
    public void onConnectCanceled() {
        finishCancelled();
    }

    @Override
    public void onConnectFailed(DownloadException e) {
        fail(e);
    }

    @Override
    public void onConnectPaused() {
        finishPaused();
    }

    @Override
    public void onConnected(long time, long length, boolean resumable, HttpURLConnection connection) {
        state = 768;
        responder.onConnected(url, time, length, resumable, connection);
        forwarder.setContentLength(length);
        forwarder.setResumable(resumable);
        startLoading(length, resumable);
    }

    @Override
    public void onConnecting() {
        state = 512;
        responder.onConnecting(url);
    }

    @Override
    public void onLoadCanceled(int index) {
        // Piece callbacks act only once no piece is still downloading, so the outcome reflects
        // every piece.
        if (noneDownloading()) {
            finishCancelled();
        }
    }

    @Override
    public void onLoadCompleted(int index) {
        if (noneDownloading()) {
            finishOrRetry();
        }
    }

    @Override
    public void onLoadFailed(int index, DownloadException e) {
        // Stored before the check so that finishOrRetry can report it even if another piece
        // finishes last.
        lastException = e;

        if (noneDownloading()) {
            finishOrRetry();
        }
    }

    @Override
    public void onLoadPaused(int index) {
        if (noneDownloading()) {
            finishPaused();
        }
    }

    @Override
    public void onLoadProgress(int index, long downloaded, long max) {
        // Percent from bytes; e.g. 250 of 1000 gives 25000 / 1000 = 25. Multiplying first keeps
        // the integer division from truncating to 0.
        long now = 100L * downloaded;
        int process = (int) (now / max);
        responder.onDownloading(url, downloaded, max, process);
    }

    @Override
    public void pause() {
        if (!TaskStatus.isActive(state)) {
            finishPaused();
            return;
        }

        connectTask.pause();

        for (BatchLoadTask task : tasks) {
            task.pause();
        }
    }

    @Override
    public void start() {
        // start takes effect only from the idle state; repeated calls are ignored.
        if (!TaskStatus.isIdle(state)) {
            return;
        }

        this.state = 256;

        responder.onStarted(url);
        executor.execute(connectTask);
    }

    public final List<TaskInfo> createBlocks(long max) {
        // Saved ranges for this URL take precedence over new ones, which is how a paused download
        // resumes.
        List<TaskInfo> blocks = database.queryByKey(url);

        if (!blocks.isEmpty()) {
            return blocks;
        }

        // Fall back to the configured count when the request sets no thread count
        int count = forwarder.getThreadCount();
        if (count <= 0) {
            count = settings.getThreadCount();
        }

        // Splits the file into equal ranges of avg bytes, and the last range absorbs the
        // remainder; e.g. max 1000 and count 3 give avg 333, so the ranges are 0-332, 333-665 and
        // 666-999.
        long avg = max / count;
        TaskInfo block;

        for (int i = 0; i < count; ++i) {
            long start = i * avg;
            long end;

            if (i == count - 1) {
                end = max - 1L;
            } else {
                end = start + avg - 1L;
            }

            // New ranges start with 0 bytes downloaded.
            block = new TaskInfo(url, i, forwarder.getUrl(), start, end, 0L);

            blocks.add(block);
        }

        return blocks;
    }

    public final void fail(DownloadException e) {
        this.state = 2048;
        responder.onFailed(url, e);
    }

    public final void clearRecords() {
        database.deleteByKey(url);
    }
}

/*
 * Implements the downloader callback interface. Each event becomes a new TaskState carrying its
 * status code and fields, which is then handed to the dispatcher. Only progress events are
 * throttled by the configured interval. Started, connecting, connected and the four terminal
 * events are dispatched on every call.
 */
package download.callback;

import app.download.DownloadConfig;

import com.qualerel.batchloader.download.DownloaderResponse;
import com.qualerel.batchloader.error.DownloadException;

import java.net.HttpURLConnection;

public class ResponseForwarder implements DownloaderResponse {
    public final ResponseDispatcher dispatcher;
    public final DownloadConfig settings;
    /**
     * Time of the last progress event sent. It is set at construction, so progress arriving within
     * one interval of creation is also dropped.
     */
    public long lastReportTime;

    public ResponseForwarder(final ResponseDispatcher dispatcher, final DownloadConfig settings) {
        this.dispatcher = dispatcher;
        this.settings = settings;
        this.lastReportTime = System.currentTimeMillis();
    }

    @Override
    public void onCanceled(final String url) {
        // A new TaskState per event means a posted state is never shared with a later event.
        TaskState state = new TaskState();
        state.setStatus(1792);
        state.setUrl(url);
        dispatcher.dispatch(state);
    }

    @Override
    public void onCompleted(String url, String filePath) {
        TaskState state = new TaskState();
        state.setStatus(1280);
        state.setUrl(url);
        state.setCompletedPath(filePath);
        dispatcher.dispatch(state);
    }

    @Override
    public void onConnected(String url, long time, long length, boolean resumable, HttpURLConnection connection) {
        TaskState info = new TaskState();
        info.setStatus(768);
        info.setUrl(url);
        info.setConnectTime(time);
        info.setTotalLength(length);
        info.setResumable(resumable);
        info.setConnection(connection);
        dispatcher.dispatch(info);
    }

    @Override
    public void onConnecting(String url) {
        TaskState state = new TaskState();
        state.setStatus(512);
        state.setUrl(url);
        dispatcher.dispatch(state);
    }

    @Override
    public void onDownloading(String url, long downloaded, long max, int progress) {
        long now = System.currentTimeMillis();

        // Sends at most one report per interval; e.g. with interval 500 ms and the last report at
        // 1000, a call at 1400 is dropped and one at 1600 is sent. An elapsed time exactly equal
        // to the interval is also dropped.
        if (now - lastReportTime <= settings.getProgressInterval()) {
            return;
        }

        TaskState state = new TaskState();
        state.setStatus(1024);
        state.setUrl(url);
        state.setDownloadedLength(downloaded);
        state.setTotalLength(max);
        state.setProgress(progress);
        dispatcher.dispatch(state);

        // Updated only after a report is sent, so dropped calls do not push the window forward.
        lastReportTime = now;
    }

    @Override
    public void onFailed(String url, DownloadException e) {
        TaskState state = new TaskState();
        state.setStatus(2048);
        state.setUrl(url);
        state.setException(e);
        dispatcher.dispatch(state);
    }

    @Override
    public void onPaused(String url) {
        TaskState state = new TaskState();
        state.setStatus(1536);
        state.setUrl(url);
        dispatcher.dispatch(state);
    }

    @Override
    public void onStarted(String url) {
        TaskState info = new TaskState();
        info.setStatus(256);
        info.setUrl(url);
        dispatcher.dispatch(info);
    }
}

/*
 * Runs one download worker on a pool thread. It opens an HTTP connection, rejects any response
 * code other than the one its subclass expects, opens the target file at an offset the subclass
 * chooses, then copies the body in 8 KB chunks. Subclasses decide the headers, how the file is
 * opened, the accepted code and whether progress is recorded. Pause and cancel set a volatile flag
 * that the copy loop checks before each read; the resulting DownloadException goes to handleError.
 * Each status change and its listener call happen inside synchronized(listener), so tasks sharing
 * one listener report one at a time.
 */
package app.download.task;

import android.os.Process;

import download.batch.TaskConfig;
import com.qualerel.batchloader.utils.IOCloseUtils;

import com.qualerel.batchloader.batch.BatchLoadListener;
import com.qualerel.batchloader.batch.BatchLoadTask;
import com.qualerel.batchloader.error.DownloadException;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

public abstract class LoadTask implements BatchLoadTask {

    public final TaskConfig request;
    public final TaskInfo info;
    public final BatchLoadListener listener;

    /**
     * control is written by pause or cancel from another thread and read by the worker; status
     * takes 1024 while running, 1280 on completion, and 1536, 1792 or 2048 on pause, cancel or
     * failure.
     */
    public volatile int control;
    public volatile int status;

    public LoadTask(TaskConfig config, TaskInfo info, BatchLoadListener listener) {
        this.request = config;
        this.info = info;
        this.listener = listener;
    }

    public abstract Map<String, String> buildHeaders(TaskConfig request, TaskInfo info);

    public abstract RandomAccessFile openFile(String filePath, String fileName, long start) throws IOException;

    public abstract void saveProgress(TaskInfo info);

    public abstract int expectedResponseCode();

    public abstract void ensureRecord(TaskInfo info);

    /**
     * Every failure here, including a bad URL or an unexpected status code, is reported as code
     * 2048, so handleError treats it as a failed download.
     */
    public final HttpURLConnection openConnection(String url) throws DownloadException {
        final URL u;
        try {
            u = new URL(url);
        } catch (MalformedURLException e) {
            throw new DownloadException(2048, "Bad url.", e);
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) u.openConnection();
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(40 * 1000);
            conn.setRequestProperty("connection", "close");
            applyHeaders(conn);
            // getResponseCode sends the request, so the timeouts and headers must be set before
            // this line.
            final int responseCode = conn.getResponseCode();
            if (responseCode != expectedResponseCode()) {
                conn.disconnect();
                throw new DownloadException(2048, "Unsupported response code :" + responseCode);
            }
        } catch (ProtocolException e) {
            if (conn != null) {
                conn.disconnect();
            }
            throw new DownloadException(2048, "Protocol error", e);
        } catch (IOException e) {
            if (conn != null) {
                conn.disconnect();
            }
            throw new DownloadException(2048, "IO error", e);
        }
        return conn;
    }

    public final void applyHeaders(HttpURLConnection conn) {
        final Map<String, String> headers = buildHeaders(request, info);
        if (headers != null) {
            for (String key : headers.keySet()) {
                conn.setRequestProperty(key, headers.get(key));
            }
        }
    }

    public final RandomAccessFile openTaskFile() throws DownloadException {
        try {
            // Resumes writing where this part stopped, e.g. start 1000 with 200 bytes downloaded
            // gives offset 1200.
            final long start = info.getStart() + info.getDownloaded();
            return openFile(request.getFilePath(), request.getFileName(), start);
        } catch (IOException e) {
            throw new DownloadException(2048, "File error", e);
        }
    }

    @Override
    public void cancel() {
        // Takes effect only at the next check in the copy loop; a task still connecting finishes
        // connecting before it stops.
        control = 1792;
    }

    @Override
    public void pause() {
        control = 1536;
    }

    @Override
    public void run() {
        // 设置线程优先级
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // Subclasses that persist progress create their record here, before any bytes are written.
        ensureRecord(info);
        HttpURLConnection conn = null;
        InputStream is = null;
        RandomAccessFile file = null;
        status = 1024;
        try {
            conn = openConnection(info.getUrl());
            is = getStream(conn);
            file = openTaskFile();
            transfer(is, file);
            // The listener is held while setting status and reporting, so the status and
            // completion callback are seen together.
            synchronized (listener) {
                status = 1280;
                listener.onLoadCompleted(info.getIndex());
            }
        } catch (DownloadException ex) {
            handleError(ex);
        } finally {
            IOCloseUtils.close(is);
            IOCloseUtils.close(file);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    public int status() {
        return status;
    }

    public final InputStream getStream(HttpURLConnection conn) throws DownloadException {
        InputStream is;
        try {
            is = conn.getInputStream();
        } catch (IOException e) {
            throw new DownloadException(2048, "Http get inputStream error", e);
        }
        return is;
    }

    public final void transfer(InputStream is, RandomAccessFile file) throws DownloadException {
        final byte[] buffer = new byte[8192];
        int length;
        for (; ; ) {
            // Checked before every read, so pause or cancel stops the loop within one 8 KB chunk.
            checkControl();
            try {
                length = is.read(buffer);
                if (length == -1) {
                    break;
                }
                file.write(buffer, 0, length);
                // 更新已下载大小
                info.setDownloaded(info.getDownloaded() + length);

                synchronized (listener) {
                    // 更新当前线程负责下载的文件已下载大小
                    request.setResumeOffset(request.getResumeOffset() + length);
                    // 通知更新进度条
                    listener.onLoadProgress(info.getIndex(), request.getResumeOffset(), request.getContentLength());
                }
            } catch (IOException e) {
                // Read or write errors are reported as failures with code 2048.
                throw new DownloadException(2048, e);
            }
        }
    }

    /**
     * Maps an exception code to a final status and callback; cancel saves nothing, while pause and
     * failure save progress first so a resumable task can continue later. Any other code produces
     * no callback and leaves the status unchanged.
     */
    public final void handleError(DownloadException ex) {
        switch (ex.getErrorCode()) {
            case 1792:
                synchronized (listener) {
                    status = 1792;
                    listener.onLoadCanceled(info.getIndex());
                }
                break;
            case 1536:
                saveProgress(info);
                synchronized (listener) {
                    status = 1536;
                    listener.onLoadPaused(info.getIndex());
                }
                break;
            case 2048:
                saveProgress(info);
                synchronized (listener) {
                    status = 2048;
                    listener.onLoadFailed(info.getIndex(), ex);
                }
                break;
            default:
                break;
        }
    }



    /**
     * Cancel is tested first, so if both values were ever set the task reports cancel.
     */
    public final void checkControl() throws DownloadException {
        if (control == 1792) {
            throw new DownloadException(1792, "Download canceled!");
        } else if (control == 1536) {
            throw new DownloadException(1536, "Download paused!");
        }
    }

}

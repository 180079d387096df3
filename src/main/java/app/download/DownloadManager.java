/*
 * Keeps one process-wide manager that starts batch downloads, each under an id derived from its
 * URL. init or configure must run first, since they set the context, config and thread pool that
 * each BatchDownloader is built with. A download starts only when no downloader is registered for
 * its id. onOver removes the entry, so the same URL can then be started again. The caller's
 * listener is wrapped in a ResponseDispatcher holding the main-looper Handler and this manager,
 * then in a ResponseForwarder with the config.
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import download.batch.BatchDownloader;
import download.callback.ResponseDispatcher;
import download.callback.ResponseForwarder;

import com.qualerel.batchloader.LoaderListener;
import com.qualerel.batchloader.download.Downloader;
import com.qualerel.batchloader.download.DownloaderResponse;
import com.qualerel.batchloader.storage.DownloadDB;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DownloadManager implements DownloaderResponse.IOver {

    /**
     * Holder is initialized only on the first getInstance call, and the JVM's class initialization
     * creates the instance exactly once.
     */
    public static final class Holder {
        public static final DownloadManager instance;

        static {
            instance = new DownloadManager();
        }
    }

    public Executor executor;
    public DownloadConfig config;
    public DownloadDB database;
    public final HashMap<String, Downloader> downloaders = new HashMap<String, Downloader>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Context context;

    public DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return Holder.instance;
    }

    public void init(Context context) {
        configure(context, new DownloadConfig());
    }

    public void configure(Context c, DownloadConfig config) {
        this.context = c;
        this.config = config;
        // Pool size comes from the config, 16 with the default DownloadConfig.
        executor = Executors.newFixedThreadPool(config.getThreadCount());
    }

    public String startDownload(DownloadRequest request, LoaderListener listener) {
        String id = keyOf(request.getUrl());
        startTask(id, request, listener);
        return id;
    }

    @Override
    public void onOver(String id) {
        // Frees the id so a later startDownload for the same URL builds a new downloader.
        downloaders.remove(id);
    }

    public final void startTask(String key, DownloadRequest request, LoaderListener listener) {
        // A request whose id is already registered is ignored, and its listener is never attached.
        if (!downloaders.containsKey(key)) {
            final ResponseDispatcher dispatcher = new ResponseDispatcher(this.mainHandler, this, listener);
            final ResponseForwarder forwarder = new ResponseForwarder(dispatcher, this.config);
            final Downloader downloader = new BatchDownloader(key, request, executor, getDatabase(), config, forwarder);
            downloaders.put(key, downloader);
            downloader.start();
        }
    }

    /**
     * The id is the decimal text of String.hashCode, so the same URL always maps to the same id; a
     * null URL throws instead of producing one.
     */
    public final String keyOf(String url) {
        if (url == null) {
            throw new IllegalArgumentException("Key can't be null !");
        }
        return String.valueOf(url.hashCode());
    }

    /**
     * Synchronized so concurrent first calls create only one DownloadDB; it relies on the context
     * set by init or configure.
     */
    public final synchronized DownloadDB getDatabase() {
        if (database == null) {
            database = new DownloadDB(context);
        }
        return database;
    }

}

/*
 * Runs and tracks file downloads as a process-wide singleton. init must come first to supply the
 * Context, the LoaderConfig and a fixed thread pool; download then builds a DownloaderImpl per URL
 * and starts it. Active downloaders live in a map keyed by an id derived from the URL. pause and
 * cancel look them up there, and onOver, the callback given to each DownloaderHandler, removes
 * them. Progress records sit in a lazily opened DownloadDB, which getDownloadInfo sums and delete
 * clears.
 */
package com.qualerel.batchloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qualerel.batchloader.batch.BatchInfo;
import com.qualerel.batchloader.callback.DownloaderHandler;
import com.qualerel.batchloader.callback.DownloaderResponseImpl;
import com.qualerel.batchloader.download.Downloader;
import com.qualerel.batchloader.download.DownloaderImpl;
import com.qualerel.batchloader.download.DownloaderInfo;
import com.qualerel.batchloader.download.DownloaderResponse;
import com.qualerel.batchloader.storage.DownloadDB;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LoaderExecutor implements DownloaderResponse.IOver {

    private static final class Singleton {

        static final LoaderExecutor INSTANCE = new LoaderExecutor();
    }

    private final HashMap<String, Downloader> mDownloaderMap = new HashMap<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Context mContext;

    private LoaderConfig mLoaderConfig;

    private Executor mExecutor;

    private DownloadDB mDownloadDB;

    public static LoaderExecutor getInstance() {

        return Singleton.INSTANCE;
    }

    private LoaderExecutor() {
    }

    public void init(Context context) {

        init(context, new LoaderConfig());
    }

    public void init(Context context, LoaderConfig config) {

        mContext = context;
        mLoaderConfig = config;
        // The pool size comes from getMaxThreadNum, 16 by default, not from the per-download
        // thread count.
        mExecutor = Executors.newFixedThreadPool(config.getMaxThreadNum());
    }

    public String download(LoaderInfo info, LoaderListener listener) {

        // The id is the URL's hashCode as decimal text, so the same URL always maps to the same id
        // and the same stored records.
        String id = hashKey(info.url());
        download(id, info, listener);
        return id;
    }

    private void download(String id, LoaderInfo info, LoaderListener listener) {

        // While a downloader for this id is still in the map, a repeat call does nothing and the
        // new listener is not attached.
        if (!mDownloaderMap.containsKey(id)) {

            DownloaderHandler responseHandler = new DownloaderHandler(mHandler, this, listener);
            DownloaderResponseImpl response = new DownloaderResponseImpl(responseHandler, mLoaderConfig);

            Downloader downloader = new DownloaderImpl(id, info, mExecutor, database(), mLoaderConfig, response);
            mDownloaderMap.put(id, downloader);
            downloader.start();
        }
    }

    public void pause(String id) {

        if (mDownloaderMap.containsKey(id)) {

            Downloader downloader = mDownloaderMap.get(id);

            if (downloader != null) downloader.pause();
        }
    }

    public void cancel(String id) {

        if (mDownloaderMap.containsKey(id)) {

            Downloader downloader = mDownloaderMap.get(id);

            if (downloader != null) downloader.cancel();
        }
    }

    public void delete(String id) {

        // Only the database is touched; the map entry for this id, if any, is left as is.
        database().delete(id);
    }

    public DownloaderInfo getDownloadInfo(LoaderInfo loaderInfo) {

        String id = hashKey(loaderInfo.url());

        DownloaderInfo downloaderInfo = null;

        List<BatchInfo> batchInfoList = database().getBatchInfoList(id);

        // For example, batches 0–100 with 40 finished and 100–250 with 150 finished give finished
        // 190 and length 250. With no records, the method returns null.
        if (!batchInfoList.isEmpty()) {

            long finished = 0;
            long length = 0;

            for (BatchInfo batchInfo : batchInfoList) {

                finished += batchInfo.getFinished();
                length += (batchInfo.getEnd() - batchInfo.getStart());
            }

            downloaderInfo = new DownloaderInfo(loaderInfo);
            downloaderInfo.setFinished(finished);
            downloaderInfo.setLength(length);
        }

        return downloaderInfo;
    }

    private String hashKey(String url) {

        if (url == null) throw new IllegalArgumentException("Key can't be null !");

        return String.valueOf(url.hashCode());
    }

    /**
     * Synchronized so that two threads cannot both create the database on first use; it relies on
     * mContext, which init sets.
     */
    private synchronized DownloadDB database() {

        if (mDownloadDB == null) {
            mDownloadDB = new DownloadDB(mContext);
        }
        return mDownloadDB;
    }

    @Override
    public void onOver(String id) {

        mDownloaderMap.remove(id);
    }
}

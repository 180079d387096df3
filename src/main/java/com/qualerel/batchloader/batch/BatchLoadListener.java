package com.qualerel.batchloader.batch;

import com.qualerel.batchloader.error.DownloadException;

/** Told by each block task, by block index. */
public interface BatchLoadListener {

    void onLoadProgress(int index, long finished, long length);

    void onLoadCompleted(int index);

    void onLoadPaused(int index);

    void onLoadCanceled(int index);

    void onLoadFailed(int index, DownloadException e);
}

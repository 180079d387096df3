package com.qualerel.batchloader.batch;

/** One block of a download, run on the loader's executor. */
public interface BatchLoadTask extends Runnable {

    void pause();

    void cancel();

    int status();
}

package com.qualerel.batchloader.connect;

/** The probe request that finds the length and whether ranges are accepted. */
public interface ConnectTask extends Runnable {

    void pause();

    void cancel();

    int status();
}

/*
 * Three argument-free controls for one download: start, pause and cancel.
 */
package com.qualerel.batchloader.download;

public interface Downloader {

    void start();

    void pause();

    void cancel();
}

/*
 * Queues package downloads and runs them as one batch, with RNUpdate deciding what happens once
 * every task has ended. addTask wraps each URL in a DownWrapper with its loader settings, DownType
 * and project id. download starts all queued tasks on LoaderExecutor and hands
 * RNUpdate.startCountDownThread a latch sized to the queue. The loader callbacks record the
 * length, success flag and failure text on each wrapper, and RNUpdate reads them after the latch
 * opens.
 */
package com.qualerel.rn.update.core;

import com.qualerel.batchloader.LoaderCallback;
import com.qualerel.batchloader.LoaderExecutor;
import com.qualerel.batchloader.LoaderInfo;
import com.qualerel.batchloader.error.DownloadException;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.utils.LogCat;

import java.net.HttpURLConnection;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

class Downloader {

    private final RNUpdate rnUpdate;
    /**
     * getDownTaskList returns this same list, so RNUpdate's clearing and reading act on it
     * directly.
     */
    private List<DownWrapper> downTaskList = Collections.synchronizedList(new ArrayList<DownWrapper>());

    Downloader(RNUpdate update) {
        this.rnUpdate = update;
    }
    /**
     * 每次保存包都会存到队列中
     *
     * @param url       网络地址
     * @param type      下载类型
     * @param projectId 业务id
     */
    void addTask(String url, DownType type, String projectId) {
        URI uri = URI.create(url);
        String path = uri.getRawPath();
        String name = path;
        if (path.contains("/")) {
            name = path.substring(path.lastIndexOf("/") + 1);
        }
        LoaderInfo loaderInfo = new LoaderInfo.Builder().url(url).dir(type.getPath())
                .splitter(1).name(name).build();
        DownWrapper downLoadWrapper = new DownWrapper(loaderInfo, type, projectId);
        downTaskList.add(downLoadWrapper);
    }

    void download(final IUpdateCallBack back) {
        // One count per queued task. An empty queue gives zero, so the wait thread goes on at once
        // and finds no success.
        final CountDownLatch countDownLatch = new CountDownLatch(downTaskList.size());
        for (final DownWrapper downWrapper : downTaskList) {

            LoaderExecutor.getInstance().download(downWrapper.loaderInfo, new LoaderCallback() {
                @Override
                public void onConnected(String url, long contentOffset, long contentLength,
                                        boolean isAcceptRanges, HttpURLConnection connection) {
                    super.onConnected(url, contentOffset, contentLength, isAcceptRanges, connection);
                    downWrapper.length = contentLength;
                }

                @Override
                public void onCompleted(String url, String path) {
                    super.onCompleted(url, path);
                    downWrapper.success = true;
                    // Completed, failed and canceled each count down once, so the latch opens when
                    // every task has ended; onStarted does not count.
                    countDownLatch.countDown();
                }

                @Override
                public void onFailed(String url, DownloadException e) {
                    super.onFailed(url, e);
                    LogCat.i(getClass().getSimpleName(), "onFailed" + (e.getCause() != null ? e
                            .getCause().getMessage() : e.getMessage()));
                    // The failure text is the cause's message if there is one, else the
                    // exception's, then the known length and the task URL, e.g.
                    // "timeout,length:-1,url:...".
                    String info = String.format("%s,length:%s,url:%s",
                            (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()),
                            downWrapper.length,
                            (downWrapper.loaderInfo != null ? downWrapper.loaderInfo.url() : url));
                    downWrapper.desc = info;
                    countDownLatch.countDown();
                }

                @Override
                public void onStarted(String url) {
                    super.onStarted(url);
                }

                @Override
                public void onCanceled(String url) {
                    super.onCanceled(url);
                    countDownLatch.countDown();
                }
            });
        }
        // The wait runs on its own thread, so download returns right after starting the tasks;
        // true asks for installation once all succeed.
        rnUpdate.startCountDownThread(countDownLatch, true, back);
    }

    List<DownWrapper> getDownTaskList() {
        return downTaskList;
    }

    /**
     * bundle包含的属性
     */
    class DownWrapper {
        LoaderInfo loaderInfo;
        DownType downType;
        String projectId;
        /**
         * Stays -1 unless onConnected runs. success turns true only in onCompleted and desc is set
         * only in onFailed, so a canceled task ends with success false and desc null.
         */
        long length = -1;
        boolean success = false;
        public String desc;

        private DownWrapper(LoaderInfo loaderInfo, DownType downType, String projectId) {
            this.loaderInfo = loaderInfo;
            this.downType = downType;
            this.projectId = projectId;
        }
    }

}

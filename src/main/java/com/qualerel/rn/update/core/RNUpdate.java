/*
 * Runs one update round: downloads the items a fetch returned, waits for them all, then installs
 * them on one background thread. onFetchSuccess refills Downloader's shared task list and starts
 * the batch, and Downloader calls back into startCountDownThread. That thread waits on the latch
 * and reports one combined download error through IUpdateCallBack if any task did not succeed.
 * Otherwise it posts updateSync to the background Handler. The Handler thread is started in the
 * constructor and stopped by quit.
 */
package com.qualerel.rn.update.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.qualerel.rn.update.IQueueResultCallBack;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.RNConfig;
import com.qualerel.rn.update.entity.obj.FetchResultItem;
import com.qualerel.rn.update.exception.OperateFileException;
import com.qualerel.rn.update.utils.RNPathUtils;
import com.qualerel.rn.update.utils.RNUpdateUtils;
import com.qualerel.utils.ListUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class RNUpdate {

    private Downloader mDownloader = new Downloader(this);

    private Fetcher mFetcher = new Fetcher(this);

    private Handler mHandler;
    private HandlerThread mHandlerThread;


    public RNUpdate() {
        // Starts the background looper that updateSync and execute post to, so mHandler is ready
        // before any post.
        initThread();
    }

    /**
     * 请求成功后
     */
    public void onFetchSuccess(List<FetchResultItem> pathList, IUpdateCallBack back) {
        // The list is cleared first, so a fetch with more than two items leaves it empty and
        // returns without downloading or calling back.
        mDownloader.getDownTaskList().clear();
        if (ListUtils.getSize(pathList) > 2) {
            return;
        }
        for (FetchResultItem item : pathList) {
            mDownloader.addTask(item.url, item.type, item.projectId);
        }
        mDownloader.download(back);
    }

    /**
     *
     * @param countDownLatch  多线程异步工具
     * @param auto            自动升级
     */
    void startCountDownThread(CountDownLatch countDownLatch, boolean auto, IUpdateCallBack back) {
        // A new waiting thread for each batch; the auto flag becomes the thread's forceUpdate.
        new CountDownThread(countDownLatch, auto, back).start();
    }

    void initThread() {
        mHandlerThread = new HandlerThread("rn_background");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    public Fetcher getFetcher() {
        return mFetcher;
    }

    /**
     * Empties the same list the wait thread and updateSync read, so calling it during a batch
     * changes what they see.
     */
    public void clearTask() {
        mDownloader.getDownTaskList().clear();
    }

    /**
     * 预置包更新
     *
     * @param context
     * @param back
     * @param urlToFileName
     * @return
     */
    public boolean presetAssets(Context context, IUpdateCallBack back, String urlToFileName) {
        return RNUpdateUtils.presetAssets(context, back, urlToFileName);

    }


    /**
     * An empty list counts as failure, so a batch with no tasks goes to handleError, which finds
     * no failed task and reports nothing.
     */
    private boolean isAllSuccess() {
        List<Downloader.DownWrapper> downtaskList = mDownloader.getDownTaskList();
        if (downtaskList.isEmpty()) {
            return false;
        }
        for (Downloader.DownWrapper downWrapper : downtaskList) {
            if (!downWrapper.success) {
                return false;
            }
        }
        return true;
    }


    private class CountDownThread extends Thread {
        private final CountDownLatch mCountDownLatch;
        private final IUpdateCallBack mUpdateCallBack;
        private final boolean forceUpdate;

        private CountDownThread(CountDownLatch latch, boolean forceUpdate, IUpdateCallBack back) {
            mCountDownLatch = latch;
            mUpdateCallBack = back;
            this.forceUpdate = forceUpdate;
        }

        @Override
        public void run() {
            super.run();
            try {
                // Blocks until every task has completed, failed or been canceled. An interrupt
                // ends the thread without any report.
                mCountDownLatch.await();
                if (!isAllSuccess()) {
                    handleError();
                    return;
                }
                // Without forceUpdate the downloaded files stay uninstalled; Downloader always
                // passes true.
                if (forceUpdate) {
                    updateSync(true, mUpdateCallBack);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        private void handleError() {
            IQueueResultCallBack callBack = RNConfig.getInstance().getQueueResultCallBack();
            List<Downloader.DownWrapper> downTaskList = mDownloader.getDownTaskList();
            int size = downTaskList.size();
            Downloader.DownWrapper downWrapper = null;
            Downloader.DownWrapper failedWrapper = null;
            int errCodes = 0;
            // Each failed task adds 1 if its DownType has no project id and 2 if it has one. A
            // failed common package plus a failed project gives 3, reported as code -3. The
            // message is the first failed task's desc, which is null for a canceled task.
            for (int i = 0; i < size; i++) {
                downWrapper = downTaskList.get(i);
                if (downWrapper != null && !downWrapper.success) {
                    if (failedWrapper == null) {
                        failedWrapper = downWrapper;
                    }
                    if (TextUtils.isEmpty(downWrapper.downType.getProjectId())) {
                        errCodes += 1;
                    } else {
                        errCodes += 2;
                    }

                }
            }
            if (mUpdateCallBack != null && failedWrapper != null) {
                mUpdateCallBack.onError(IUpdateCallBack.ErrType.DOWN,
                        failedWrapper.downType,
                        new OperateFileException(failedWrapper.desc, -errCodes), null);
            }

        }
    }


    private void updateSync(final boolean isFullUpdate, final IUpdateCallBack updateCallBack) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                List<Downloader.DownWrapper> downTaskList = mDownloader.
                        getDownTaskList();
                boolean syncResult = true;
                Downloader.DownWrapper item = null;
                // Once innerUpdate returns false, later items are skipped. With two items where
                // the first fails, the second is never installed.
                for (Iterator<Downloader.DownWrapper> iterator = downTaskList.iterator(); iterator.
                        hasNext(); ) {
                    item = iterator.next();
                    String fileName = item.loaderInfo.name();
                    /**
                     * 一个失败都不进行安装
                     */
                    if (syncResult) {
                        syncResult = RNUpdateUtils.innerUpdate(fileName, RNPathUtils.
                                        filterSuffix(fileName), item.downType,
                                updateCallBack, isFullUpdate, item.projectId);
                    }
                }
                // onSuccess fires once, with the last item's DownType, and only if every item
                // installed.
                if (item != null && syncResult && !ListUtils.isEmpty(downTaskList) &&
                        updateCallBack != null) {
                    updateCallBack.onSuccess(item.downType);
                }
            }
        });
    }

    /**
     * 同步到自己的线程中
     * @param runnable
     */
    public void execute(Runnable runnable){
        // Runs on the same background thread as updateSync, in post order, so work posted here
        // never overlaps an installation.
        mHandler.post(runnable);
    }

    public void quit(){
        // Stops the looper; pending and later posts are dropped, so updateSync and execute do
        // nothing afterwards.
        mHandlerThread.quit();
    }
}

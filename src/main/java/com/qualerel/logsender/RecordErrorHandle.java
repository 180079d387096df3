/*
 * Keeps records whose send failed and retries them in the background. Failed items go into a queue
 * capped at 100, and a main-thread Handler sends at most one of them per minute; a failed retry
 * pauses retrying until a live send succeeds or the app returns to the foreground. About a minute
 * after the app goes to the background the queue is written to disk, and on creation and on each
 * return to the foreground the disk copy is read back and the retry loop restarts.
 */
package com.qualerel.logsender;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

class RecordErrorHandle<T> implements AppVisibleStatusListener {

    /**
     * Retry tick: try one queued record and schedule the next tick.
     */
    private static final int MESSAGE_REPORT = 0x1;
    /**
     * Move the whole in-memory queue to the disk cache.
     */
    private static final int MESSAGE_WRITE_CACHE = 0x2;

    private Queue<T> mRecordList;
    /**
     * Retry gate: cleared when a retry fails, set again by a live success or a return to the
     * foreground.
     */
    private boolean mErrorRecordRunning = true;
    private Context mContext;
    private Handler mHandler;
    private static final int MAX_ERROR_SIZE = 100;
    private RecorderConfig<T> mConfig;
    /**
     * 60,000 ms, used both as the retry interval and as the delay before writing the cache after
     * going to the background.
     */
    private long TRIGGER_TIME=60*1000;

    RecordErrorHandle(Context context, RecorderConfig<T> config) {
        this.mContext = context;
        this.mRecordList = new ConcurrentLinkedQueue<>();
        this.mConfig = config;

        // The Handler is bound to the main looper, so handleMessage runs on the main thread
        // whichever thread built this object.
        mHandler = new RecordHandler();
        // Loads any records saved on disk and starts the first retry tick.
        readCache();

        LogSender.getInstance().registerListener(this);
    }

    void onRecordError(T data) {
        // Drops the oldest record when full: with 100 queued, a new failure polls the head and
        // adds the new one, leaving 100.
        if (mRecordList.size() < MAX_ERROR_SIZE) {
            mRecordList.add(data);
        } else {
            mRecordList.poll();
            mRecordList.add(data);
        }
    }

    void onRecordSuccess() {
        // A live send worked, so the network is taken as reachable again and retrying resumes.
        mErrorRecordRunning = true;
    }

    void readCache() {
        // The record type as the config names it, e.g. new RecorderConfig<TrendReqBody>() {...}.
        Type recordType = ((ParameterizedType) mConfig.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        RecordErrorDiskCache.readRecords(mContext, mConfig.errorCacheFile(), recordType, new RecordErrorDiskCache.ReadRecordsCallBack<T>() {
            @Override
            public void onReadFinish(ArrayList<T> list) {
                if (list != null) {
                    mRecordList.addAll(list);
                }
                // Clears any pending tick or cache write so that only one chain of ticks runs
                // after a reload.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessage(MESSAGE_REPORT);
            }
        });
    }

    class RecordHandler extends Handler {

        RecordHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MESSAGE_REPORT:
                    // The next tick is scheduled before the gate check, so the loop keeps running
                    // every minute while paused or empty.
                    sendEmptyMessageDelayed(MESSAGE_REPORT, TRIGGER_TIME);
                    if (!mErrorRecordRunning) {
                        return;
                    }

                    if (!mRecordList.isEmpty()) {
                        // One record per tick, so 30 saved records take at least 30 minutes to
                        // drain.
                        final T info = mRecordList.poll();

                        mConfig.getDataSender().sendData(info, new IRequestCallback() {
                            @Override
                            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                                //re-queue failed data and pause reporting
                                if (mRecordList.size() < MAX_ERROR_SIZE) {
                                    // Re-added at the tail only while there is room; at 100
                                    // entries the record is dropped.
                                    mRecordList.add(info);
                                }
                                mErrorRecordRunning = false;
                            }

                        });
                    }
                    break;
                case MESSAGE_WRITE_CACHE:
                    if (!mRecordList.isEmpty()) {
                        ArrayList<T> list = new ArrayList<>();
                        // Copies and then clears, so written records live only on disk until
                        // readCache loads them.
                        list.addAll(mRecordList);
                        mRecordList.clear();
                        RecordErrorDiskCache.cacheRecords(mContext, mConfig.errorCacheFile(), list);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void switchToBackground() {
        // If the app comes back within the minute, switchToForeground removes this pending write.
        mHandler.sendEmptyMessageDelayed(MESSAGE_WRITE_CACHE, TRIGGER_TIME);
    }

    @Override
    public void switchToForeground() {
        // Cancels the pending write and the current tick chain; readCache then adds the disk
        // records to those in memory and restarts ticking.
        mHandler.removeCallbacksAndMessages(null);
        mErrorRecordRunning = true;
        readCache();
    }
}

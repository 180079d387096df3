/*
 * Sends records to the network one at a time from a background thread. Callers queue data with
 * record; startRecord launches the worker, which blocks on the queue, hands each item to the
 * configured IDataSender and reports the outcome to a RecordErrorHandle that keeps failed items
 * for retry. stopRecord ends the worker, and items queued before startRecord wait until it runs.
 */
package com.qualerel.logsender;

import android.content.Context;

import com.qualerel.logsender.network.IDataSender;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

public class NetRecorder<T> implements IRecorder<T> {

    /**
     * Unbounded, so record never blocks or rejects data; items wait here until the worker takes
     * them.
     */
    private BlockingQueue<T> blockingQueue = new LinkedBlockingDeque<>();
    private IDataSender<T> mSender;

    private RecordErrorHandle<T> mErrorHandle;

    /**
     * Volatile so the worker thread sees stopRecord clearing it.
     */
    private volatile boolean mRecordRunning = true;
    private Context mContext;

    private Thread mRecordThread;

    public NetRecorder(Context context, RecorderConfig<T> config) {
        this.mContext = context.getApplicationContext();
        this.mSender = config.getDataSender();

        mErrorHandle = new RecordErrorHandle<>(mContext, config);
    }

    @Override
    public void record(T data) {
        blockingQueue.add(data);
    }

    @Override
    public void startRecord() {
        // Only one worker runs at a time; a second call while running does nothing.
        if (mRecordThread == null) {
            mRecordRunning = true;
            mRecordThread = new NetRecorderThread();

            mRecordThread.start();
        }
    }

    @Override
    public void stopRecord() {
        // The flag is cleared before the interrupt so the woken worker finds it false and leaves
        // the loop.
        mRecordRunning = false;

        if (mRecordThread != null && mRecordThread.isAlive()) {
            mRecordThread.interrupt();
        }

        // Clearing the reference lets a later startRecord create a new worker.
        mRecordThread = null;
    }

    class NetRecorderThread extends Thread {

        @Override
        public void run() {

            while (mRecordRunning) {

                final T postData;
                try {
                    postData = blockingQueue.take();
                } catch (InterruptedException e) {
                    // Going back to the loop test re-checks the flag: after stopRecord it is false
                    // and the thread ends.
                    continue;
                }

                //do real send here
                mSender.sendData(postData, new IRequestCallback() {
                    @Override
                    public void onSuccess(JsonResponse response, RequestInfo info) {
                        mErrorHandle.onRecordSuccess();
                    }

                    // The failed item captured as postData goes to the error handler for later
                    // retry.
                    @Override
                    public void onError(ErrorInfo errorInfo, RequestInfo info) {
                        //add cache failed data here
                        mErrorHandle.onRecordError(postData);
                    }
                });

            }
        }
    }

}

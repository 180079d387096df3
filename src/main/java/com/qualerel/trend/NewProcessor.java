/*
 * Buffers trend points in memory and hands them to a NetRecorder that sends through a TCDataSender
 * and uses the "trend" error cache. The constructor schedules a repeating main-thread tick at
 * once; each tick flushes with commitAll and reposts itself until stop clears the flag. post only
 * appends, commitAll sends the newest buffered points as one body, and commit sends a single point
 * straight away.
 */
package com.qualerel.trend;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qualerel.logsender.NetRecorder;
import com.qualerel.logsender.RecorderConfig;
import com.qualerel.logsender.network.IDataSender;
import com.qualerel.logsender.network.TCDataSender;
import com.qualerel.trend.entity.TrendPoint;
import com.qualerel.trend.entity.reqbody.TrendReqBody;
import com.qualerel.utils.ListUtils;

import java.util.ArrayList;

public class NewProcessor implements IProcessor {
    /**
     * 2 * 60 * 1000 = 120000 ms, so a flush fires every two minutes.
     */
    private static final long SEND_TIME_DELAY = 2 * 60 * 1000;
    private static final int DATA_SIZE_LIMIT = 150;

    private final ArrayList<TrendPoint> mTrendPoints; //需要提交到服务器的数据
    private NetRecorder<TrendReqBody> mRecorder;       //新统计提交数据的工具类
    private final Handler mHandler;                    //隔段时间提交数据
    private boolean mStart;                            //记录定时提交数据是否开启
    private long mSpace;                               //到点提交数据的时间间隔

    /**
     * 使用新的记录和发送工具的Processor
     *
     * @param context 上下文
     */
    public NewProcessor(Context context) {
        mTrendPoints = new ArrayList<>();
        // The config gives the recorder its sender and error cache name; startRecord runs right
        // after, before any record call is possible.
        mRecorder = new NetRecorder<>(context, new RecorderConfig<TrendReqBody>() {
            @Override
            public IDataSender<TrendReqBody> getDataSender() {
                return new TCDataSender();
            }

            @Override
            public String errorCacheFile() {
                return "trend";
            }
        });
        mRecorder.startRecord();
        mHandler = new Handler(Looper.getMainLooper());
        // Set before runLoop so the first tick does not bail out; a later start() then returns
        // early because the flag is already true.
        mStart = true;
        mSpace = SEND_TIME_DELAY;
        runLoop();
    }

    /**
     * 循环提交数据
     */
    private final Runnable mTrendRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mStart) {
                return;
            }
            commitAll();
            runLoop();
        }
    };

    private void runLoop() {
        mHandler.postDelayed(mTrendRunnable, mSpace);
    }

    @Override
    public void start() {
        if (mStart) {
            return;
        }
        mStart = true;
        runLoop();
    }

    @Override
    public void stop() {
        if (!mStart) {
            return;
        }
        mStart = false;
        mHandler.removeCallbacks(mTrendRunnable);
    }

    @Override
    public synchronized void commitAll() {
        if (!mTrendPoints.isEmpty()) {
            TrendReqBody body = new TrendReqBody();
            if (!ListUtils.isEmpty(mTrendPoints)) {
                int size = mTrendPoints.size();
                if (size > DATA_SIZE_LIMIT) {
                    // Only the newest 150 are sent: with 200 buffered, subList(50, 200) copies
                    // indices 50 to 199, and the 50 oldest go with the clear below.
                    body.pointList.addAll(mTrendPoints.subList(size - DATA_SIZE_LIMIT, size));
                } else {
                    body.pointList.addAll(mTrendPoints);
                }
            }

            mRecorder.record(body);
            // Copy and clear happen under the same monitor as post, so no point is appended
            // between them.
            mTrendPoints.clear();
        }
    }

    @Override
    public void commit(TrendPoint point) {
        // Skips the buffer, the size limit and the lock, since mTrendPoints is never touched.
        TrendReqBody body = new TrendReqBody();
        body.pointList.add(point);
        mRecorder.record(body);
    }

    @Override
    public synchronized void post(TrendPoint point) {
        mTrendPoints.add(point);
    }
}

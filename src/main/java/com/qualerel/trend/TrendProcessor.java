/*
 * Buffers trend points and sends them as ADD_TREND web-service requests through a background
 * TaskWrapper. It starts stopped: nothing is flushed until start() sets the flag and schedules the
 * first main-thread tick, and after that each tick flushes and reposts itself. post and commitAll
 * share a private lock, so the buffer is never appended to while a batch is being copied and
 * cleared. commit sends one point directly.
 */
package com.qualerel.trend;

import android.os.Handler;
import android.os.Looper;

import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.TaskWrapper;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.WrapperFactory;
import com.qualerel.trend.entity.TrendPoint;
import com.qualerel.trend.entity.reqbody.TrendReqBody;
import com.qualerel.trend.entity.webservice.TrendParameter;
import com.qualerel.utils.ListUtils;
import com.qualerel.utils.LogCat;

import java.util.ArrayList;

/**
 * 数据上传的处理类
 */
class TrendProcessor implements IProcessor {
    private static final String TAG = "TrendProcessor";
    /**
     * 120000 ms, two minutes, used as the initial mSpace.
     */
    private static final long SEND_TIME_DELAY = 2 * 60 * 1000;
    private static final int DATA_SIZE_LIMIT = 150; //最多能发数据的数目

    private final Handler mHandler;                         //管理到时间提交数据
    private final ArrayList<TrendPoint> mTrendPoints;       //List记录的数据
    private final TaskWrapper mSender;                      //数据上传工具
    private boolean mStart;                                 //是否开启定时提交数据
    private long mSpace;                                    //定时提交时间间隔


    /**
     * A zero-length array used only as a monitor, kept private so outside code cannot hold it.
     */
    private final byte[] lock = new byte[0];                //同步锁

    TrendProcessor() {
        mSender = WrapperFactory.createBackground();
        mHandler = new Handler(Looper.getMainLooper());
        mTrendPoints = new ArrayList<>();
        // Starts false, so the runnable stays unscheduled until start() is called.
        mStart = false;
        mSpace = SEND_TIME_DELAY;
    }

    private final Runnable mTrendRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mStart)
                return;

            LogCat.e(TAG, "Time up");

            commitAll();
            runLoop();
        }
    };

    private void runLoop() {
        mHandler.postDelayed(mTrendRunnable, mSpace);
    }

    @Override
    public void start() {
        if (mStart)
            return;

        LogCat.e(TAG, "To foreground");

        mStart = true;
        runLoop();
    }

    @Override
    public void stop() {
        if (!mStart)
            return;

        LogCat.e(TAG, "To background");

        mStart = false;
        // Removes the queued tick. Points posted while stopped stay buffered until start or a
        // manual commitAll.
        mHandler.removeCallbacks(mTrendRunnable);
    }

    @Override
    public void post(TrendPoint point) {
        synchronized (lock) {
            LogCat.e(TAG, "Collection data");
            mTrendPoints.add(point);
        }
    }

    @Override
    public void commitAll() {
        synchronized (lock) {
            if (!mTrendPoints.isEmpty()) {
                LogCat.e(TAG, "Commit all data");

                TrendReqBody body = new TrendReqBody();
                if (!ListUtils.isEmpty(mTrendPoints)) {
                    int size = mTrendPoints.size();
                    if (size > DATA_SIZE_LIMIT) {
                        // Same tail selection as NewProcessor: of 180 points, indices 30 to 179
                        // are sent and all 180 are cleared.
                        body.pointList.addAll(mTrendPoints.subList(size - DATA_SIZE_LIMIT, size));
                    } else {
                        body.pointList.addAll(mTrendPoints);
                    }
                }
                Requester requester = RequesterFactory.create(new WebService(TrendParameter.ADD_TREND), body);
                // No callback is given, so the outcome is not observed and the buffer is cleared
                // either way.
                mSender.sendRequest(requester, null);

                mTrendPoints.clear();
            }
        }
    }

    @Override
    public void commit(TrendPoint point) {
        TrendReqBody body = new TrendReqBody();
        body.pointList.add(point);
        Requester requester = RequesterFactory.create(new WebService(TrendParameter.ADD_TREND), body);
        mSender.sendRequest(requester, null);
    }

    public void setDelayTime(long space) {
        // runLoop reads mSpace each time it schedules, so the new interval applies from the next
        // scheduling; the tick already queued keeps its old delay.
        mSpace = space;
    }
}

/*
 * Pairs looper prints by toggling mStarted, so it relies on start and end prints strictly
 * alternating, whatever their text. At each end it reports wall time, thread time and native heap
 * size, measured at both ends of the message.
 */
package com.qualerel.android.module.trace.monitor.block;

import android.os.Debug;
import android.os.SystemClock;
import android.util.Printer;

/**
 * Main looper message logger: the looper prints "&gt;&gt;&gt;&gt;&gt;" before and "&lt;&lt;&lt;&lt;&lt;" after each
 * message; the listener hears both ends and, afterwards, how long the message took.
 */
public class LooperMonitor implements Printer {

    /**
     * This is in milliseconds: a message taking 2500 ms counts as a block, but one taking exactly
     * 2000 ms does not.
     */
    private static final long BLOCK_THRESHOLD = 2000L;

    private BlockListener mBlockListener;
    private boolean mStarted;
    private long mStartTime;
    private long mStartThreadTime;
    private long mStartMemory;

    public void setBlockListenter(BlockListener listener) {
        mBlockListener = listener;
    }

    @Override
    public void println(String x) {
        // Without a listener the toggle doesn't advance, so pairing begins with whichever print
        // arrives after a listener is set.
        if (mBlockListener == null) {
            return;
        }
        if (!mStarted) {
            mStarted = true;
            mStartTime = System.currentTimeMillis();
            mStartThreadTime = SystemClock.currentThreadTimeMillis();
            mStartMemory = Debug.getNativeHeapAllocatedSize();
            mBlockListener.onEventStart();
        } else {
            mStarted = false;
            long endTime = System.currentTimeMillis();
            mBlockListener.onEventEnd();
            // isBlock is judged on wall time alone; the thread times and heap sizes are passed to
            // the listener unchanged for it to compare.
            mBlockListener.onBlockEvent(mStartTime, endTime, endTime - mStartTime > BLOCK_THRESHOLD,
                    mStartThreadTime, SystemClock.currentThreadTimeMillis(),
                    mStartMemory, Debug.getNativeHeapAllocatedSize());
        }
    }

    public interface BlockListener {
        void onBlockEvent(long realTimeStart, long realTimeEnd, boolean isBlock, long start, long end, long startMem, long endMem);

        void onEventStart();

        void onEventEnd();
    }
}

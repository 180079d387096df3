/*
 * Watches the main thread for long message handling. init installs a LooperMonitor as the main
 * Looper's message logger, and each time it signals an event start, a stack-capture runnable is
 * scheduled on a background HandlerThread to run TIME_BLOCK later. If the event ends first, the
 * runnable is cancelled. Only work that keeps the main thread busy past that delay gets its stack
 * logged and a BlockMonitor trace with heap usage reported. init must run before events arrive,
 * since it starts the thread and creates the handler.
 */
package com.qualerel.android.module.trace.monitor.block;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.qualerel.android.module.trace.TraceClient;
import com.qualerel.android.module.trace.monitor.BlockMonitor;
import com.qualerel.utils.LogCat;

import java.text.DecimalFormat;

/**
 * e.g..
 * BlockDetector.getInstance().init();
 *
 */
public class BlockDetector
{
	private Handler mIoHandler;
	private LooperMonitor looperMonitor;
	/**
	 * Backs mIoHandler, so stack capture stays off the main thread; a Thread can be started only
	 * once, so a second init call throws.
	 */
	private HandlerThread mLogThread = new HandlerThread("bloackGetStackInfo");
	/**
	 * Milliseconds an event may run before the main thread counts as blocked.
	 */
	private static final long TIME_BLOCK = 2000L;

	private static class BlockDetectorInstance
	{
		static BlockDetector instance = new BlockDetector();
	}

	public static BlockDetector getInstance()
	{
		return BlockDetectorInstance.instance;
	}

	public void init()
	{
		// The thread must be started before getLooper can return its Looper.
		mLogThread.start();
		mIoHandler = new Handler(mLogThread.getLooper());
		//prepare for main Looper log
		looperMonitor = new LooperMonitor();
		Looper.getMainLooper().setMessageLogging(looperMonitor);
		looperMonitor.setBlockListenter(new LooperMonitor.BlockListener()
		{
			@Override
			public void onBlockEvent(long realTimeStart, long realTimeEnd, boolean isBlock, long start, long end, long startMem, long endMem)
			{

			}

			@Override
			public void onEventStart()
			{
				mIoHandler.postDelayed(mLogRunnable, TIME_BLOCK);
			}

			@Override
			public void onEventEnd()
			{
				// Removes the same runnable instance that onEventStart posted, so an unexpired
				// capture is dropped.
				mIoHandler.removeCallbacks(mLogRunnable);
			}
		});
	}

	private Runnable mLogRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			StringBuilder builder = new StringBuilder();
			StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
			for (StackTraceElement s : stackTrace)
			{
				builder.append(s.toString() + "\n");
			}
			DecimalFormat format = new DecimalFormat("0.00");
			// Used heap in MiB, e.g. 64 MiB total minus 16 MiB free formats as "48.00".
			double mem = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024.0 / 1024.0;
			String memory = String.valueOf(format.format(mem));

			TraceClient.newTrace(BlockMonitor.class).memory(memory).report();
			LogCat.d("BlockMonitorTrace", builder.toString());

		}
	};


}

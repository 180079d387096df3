/*
 * Singleton gate between monitor records and a RealReporter. init builds the RealReporter once,
 * registers a connectivity receiver, marks the app foreground, and starts the DNS check and block
 * detection; before init the forwarding methods do nothing. LogSender visibility callbacks toggle
 * the foreground flag and the receiver, and emit a screen-switch record. The A/B switch gates
 * commit, crash reports and both callbacks.
 */
package com.qualerel.android.module.trace;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.qualerel.android.module.trace.monitor.AppCrashMonitor;
import com.qualerel.android.module.trace.monitor.BlockMonitor;
import com.qualerel.android.module.trace.monitor.DnsInterceptMonitor;
import com.qualerel.android.module.trace.monitor.ScreenSwitchMonitor;
import com.qualerel.android.module.trace.monitor.block.BlockDetector;
import com.qualerel.android.module.trace.receiver.NetStateChangeBrodcastReceiver;
import com.qualerel.logsender.AppVisibleStatusListener;
import com.qualerel.logsender.LogSender;
import com.qualerel.logsender.trace.IEnvProvider;
import com.qualerel.logsender.trace.IMonitor;
import com.qualerel.logsender.trace.RealReporter;

public class Reporter implements AppVisibleStatusListener {

	/**
	 * False until init or a foreground callback; commit drops records while it is false.
	 */
	private boolean mIsAppForeground = false;
	private RealReporter mReporter;
	private NetStateChangeBrodcastReceiver mReceiver;
	private Context mContext;
	/**
	 * Starts true; setABSwitch clears it for any value but "A" or "Z", null included.
	 */
	private boolean mSwitch = true;
	private BlockMonitor bloackMonitor;

	/**
	 * Registering here means visibility callbacks reach the instance from the first getInstance
	 * call, even before init.
	 */
	private Reporter() {
		LogSender.getInstance().registerListener(this);
	}

	public static Reporter getInstance() {
		return ReporterInstance.instance;
	}

	private static class ReporterInstance {
		static Reporter instance = new Reporter();
	}

	public void init(Context context, IEnvProvider provider) {
		// A second init call is ignored, so the first context and provider stay in use.
		if (mReporter == null) {
			mContext = context;
			mReporter = new RealReporter(context, provider);
			// 通过广播的数据来判断切换
			mReceiver = new NetStateChangeBrodcastReceiver();
			// 注册网络变化广播
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			context.registerReceiver(mReceiver, filter);
			mIsAppForeground = true;
			/**
			 * 监测dns劫持
			 */
			new DnsInterceptMonitor().checkDns();
			/**
			 * 监测block
			 */
			BlockDetector.getInstance().init();
		}
	}

	/**
	 * Turning the switch back on only sets the flag; recording is not restarted here.
	 */
	public void setABSwitch(String aBswitch) {
		if ("A".equals(aBswitch) || "Z".equals(aBswitch)) {
			this.mSwitch = true;
		} else {
			this.mSwitch = false;
			if (mReporter != null) {
				mReporter.stopRecord();
			}
		}
	}

	public void commit(IMonitor monitor) {
		if (!mIsAppForeground || !this.mSwitch) {
			return;
		}
		if (mReporter != null) {
			mReporter.commit(monitor);
		}
	}

	/**
	 * Checks only the switch, not the foreground flag, and calls reportNow right after commit to
	 * flush the crash record.
	 */
	public void onAppCrash(String crash) {
		if (!this.mSwitch) {
			return;
		}
		if (mReporter != null) {
			AppCrashMonitor crashMonitor = new AppCrashMonitor();
			crashMonitor.crashMessage(crash);
			mReporter.commit(crashMonitor);
			mReporter.reportNow();
		}
	}

	@Override
	public void switchToBackground() {
		if (!this.mSwitch) {
			return;
		}
		if (mReceiver != null) {
			mContext.unregisterReceiver(mReceiver);
			// Reported before the flag is cleared below, so commit still sees the app as
			// foreground and accepts this record.
			TraceClient.newTrace(ScreenSwitchMonitor.class).state("background").report();
		}
		mIsAppForeground = false;
		if (mReporter != null) {
			mReporter.reportNow();
		}
	}

	@Override
	public void switchToForeground() {
		if (!this.mSwitch) {
			return;
		}
		if (mReceiver != null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			mContext.registerReceiver(mReceiver, filter);
		}
		// Set before the report below so commit accepts the foreground record.
		mIsAppForeground = true;
		TraceClient.newTrace(ScreenSwitchMonitor.class).state("foreground").report();
	}

	/**
	 * 数据分级设置
	 */
	public void setDataLevel(final String level) {
		if (mReporter != null) {
			mReporter.setDataLevel(level);
		}
	}

	/**
	 * 上报触发设置
	 */
	public void setLimitDataSize(final String dataLimitSize) {
		if (mReporter != null) {
			mReporter.setLimitDataSize(dataLimitSize);
		}
	}

	public boolean isAppForeground() {
		return mIsAppForeground;
	}
}

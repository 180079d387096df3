/*
 * Builds the launch-time event for "client.launchtime". A process-wide TrendLaunchEntity collects
 * timestamps: onStart at app start, onHomeResume when the home screen resumes, and a pause total
 * to subtract. post and commit each compute the range, store it with the first-launch flag, reset
 * the entity, and hand off to the base class. If either timestamp is missing, the range is 0 and
 * nothing is sent.
 */
package com.qualerel.android.module.trend;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.TrendCommand;
import com.qualerel.trend.entity.TrendTable;

/**
 * 启动时间埋点
 *
 */
public class TrendLaunchTime extends TrendCommand
{

	private static final TrendTable CLIENT_LAUNCH_TIME = new TrendTable("client.launchtime", "1");

	private static final String KEY_TIME_RANGE = "time_range";
	private static final String KEY_DEVICE = "device";
	private static final String KEY_MOBILE_VERSION = "mobile_version";
	private static final String KEY_IS_FIRST = "is_first";

	public TrendLaunchTime(TrendClient client)
	{
		super(client);
	}


	@Override
	public void post()
	{
		TrendLaunchEntity trendLaunchEntity = TrendLaunchEntity.getInstance();
		if (trendLaunchEntity.getTimeRange() != 0)
		{
			put(KEY_TIME_RANGE, String.valueOf(trendLaunchEntity.getTimeRange()));
			put(KEY_IS_FIRST, trendLaunchEntity.isFirst() ? "1" : "0");
			// Drops the shared instance, so the next getInstance starts from zero timestamps and a
			// repeated post sends nothing until both are recorded again. The values were already
			// copied into this command's fields.
			trendLaunchEntity.reset();
			super.post();
		}
	}

	@Override
	public void commit()
	{
		TrendLaunchEntity trendLaunchEntity = TrendLaunchEntity.getInstance();
		if (trendLaunchEntity.getTimeRange() != 0)
		{
			put(KEY_TIME_RANGE, String.valueOf(trendLaunchEntity.getTimeRange()));
			put(KEY_IS_FIRST, trendLaunchEntity.isFirst() ? "1" : "0");

			trendLaunchEntity.reset();
			super.commit();
		}
	}

	public TrendLaunchTime device(String value)
	{
		put(KEY_DEVICE, value);
		return this;
	}

	public TrendLaunchTime mobileVersion(String value)
	{
		put(KEY_MOBILE_VERSION, value);
		return this;
	}

	@Override
	protected TrendTable trend()
	{


		return CLIENT_LAUNCH_TIME;
	}

	public static class TrendLaunchEntity
	{
		long mAppStartTime;
		long mHomeResumeTime;
		long mPauseTime;// 进入异常页面的时间总和
		boolean mIsFirst;

		private static TrendLaunchEntity instance = null;

		private TrendLaunchEntity()
		{
		}

		public static TrendLaunchEntity getInstance()
		{
			if (instance == null)
				instance = new TrendLaunchEntity();
			return instance;
		}

		public void onStart()
		{
			this.mAppStartTime = System.currentTimeMillis();
		}

		public void onPause(long pausTime)
		{
			// Overwrites rather than adds, so the caller must pass the accumulated total.
			this.mPauseTime = pausTime;
		}

		public void onHomeResume()
		{
			this.mHomeResumeTime = System.currentTimeMillis();
		}

		public void isFirst(boolean isFirst)
		{
			this.mIsFirst = isFirst;
		}

		boolean isFirst()
		{
			return mIsFirst;
		}

		long getTimeRange()
		{
			if (mAppStartTime != 0 && mHomeResumeTime != 0)
			{
				// E.g. start 1000, home resume 3500 and pause 500 give 2000 ms; the zero check
				// above stands in for "not yet recorded".
				return mHomeResumeTime - mAppStartTime - mPauseTime;
			}
			else
			{
				return 0;
			}
		}

		void reset()
		{
			// Clears only the static reference; a caller still holding the old entity keeps its
			// values.
			instance = null;
		}
	}

}

/*
 * Shows a countdown split into day, hour, minute and second views that a subclass builds and
 * fills. setTime or setTimeInMills stores each unit in mValues and creates its view. startTimer
 * then adds any missing lower units, lays the views out with separators and runs a CountDownTimer
 * over the summed total. Each tick splits the remaining milliseconds again and redraws only the
 * units whose value changed, also telling the unit listener. The three sparse arrays are keyed by
 * the DAY to SECOND indexes and shared by all of these steps.
 */
package com.qualerel.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * des: 抽象类实现countDownView，支持
 * 1. 扩展自定义View
 * 2. 可设置自动转换时间格式：当该时间格式不足2位数时自动补上0
 * 3. 可根据时间单位设置timeView，并设置各时间单位的visibility属性，时间数字中间自动
 * 插入“:”分开，不需要再多写TextView做分隔比如“时”，“分” 或者“:”等等。
 *
 * 需要实现的方法：buildTimeView(Context context, int index)、notifyTimeView(View ctv, int index, String value)
 */
public abstract class CountDownView extends LinearLayout {
	/**
	 * Milliseconds per unit. For example, 90061000 ms splits into 1 day, 1 hour, 1 minute and 1
	 * second.
	 */
	public static final long    UNIT_DAY     = 86400000;
	public static final long    UNIT_HOUR    = 3600000;
	public static final long    UNIT_MINUTE  = 60000;
	public static final long    UNIT_SECOND  = 1000;
	public static final long    COUNTDOWN_INTERVAL  = 1000;

	/**
	 * INVALID is also the default passed to mValues.get, which tells an unset unit apart from one
	 * set to zero.
	 */
	public static final  int     INVALID	  = -1;
	public static final  int     DAY          = 0;
	public static final  int     HOUR         = 1;
	public static final  int     MINUTE       = 2;
	public static final  int     SECOND       = 3;

	// 用以存储时间数值
	public SparseIntArray       mValues;
	// 用以隐藏/显示时间的标识
	public SparseIntArray       mTimeUnitVisibilities;
	// 用以存储时间单位的TextView
	public SparseArray<View>    mTimeViews;

	// 用于添加TextView
	public Context              mContext;

	/**
	 * startTimer replaces this timer and cancel stops it.
	 */
	public CountDownTimer 		 mTimer;

	// formatNumber()
	public boolean isFormative = true;

	// 默认为数字分隔型
	public boolean isTextUnit = false;

	/**
	 * Zero keeps the separator color from the layout. Any other value is applied to each separator
	 * in buildDeclareView.
	 */
	public int unitColor;


	/**
	 * Receives the unit index and its new value whenever updateTime changes that unit. Null means
	 * no callback.
	 */
	public OnTimeUnitChangeListener  mTimeUnitChangeListener;

	/**
	 * the interface to listen the time unit change.
	 */
	public interface OnTimeUnitChangeListener {
		public void onTimeChange(int id, int value);
	}

	/**
	 * Subclass hook that builds the view for one unit index. setTime throws if it returns null,
	 * while resolveTimeView stores whatever it returns.
	 */
	public abstract View buildTimeView(Context context, int index);

	/**
	 * Subclass hook that puts the formatted value on a unit's view. notifyAllTime calls it once
	 * per unit, and updateTime calls it on each change.
	 */
	public abstract void notifyTimeView(View ctv, int index, String value);

	public CountDownView(Context context) {
		super(context);
		init(context);

	}

	public CountDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}


	/**
	 * Applies one visibility to all four units. It is read only when startTimer builds the
	 * separators, so it must be set before startTimer.
	 */
	public void setTimeUnitVisibility(int visibility) {
		setTimeUnitVisibility(DAY, visibility);
		setTimeUnitVisibility(HOUR, visibility);
		setTimeUnitVisibility(MINUTE, visibility);
		setTimeUnitVisibility(SECOND, visibility);
	}


	/**
	 * Only the separator after the unit takes this visibility, not the unit's own view. An index
	 * that was never set reads as 0, which is View.VISIBLE.
	 */
	public void setTimeUnitVisibility(int index, int visibility) {
		mTimeUnitVisibilities.put(index, visibility);
	}

	/**
	 * set the time unit to showing text.
	 */
	public void useTextUnit() {
		isTextUnit = true;
	}

	/**
	 * if u want to show a unit of Tv little different to other time view,
	 * use this method to set the color.
	 *
	 * @param color the color you want to set
	 */
	public void setUnitColor(int color) {
		unitColor = color;
	}

	/**
	 * don't use automatically formative method. use this to set time text like '2:3:43:22'
	 */
	public void disableAutoFormative() {
		isFormative = false;
	}

	/**
	 * set the time with the unit once.
	 *
	 * @param index the index of the unit of time (e.g. DAY).
	 * @param time the time.
	 */
	public void setTime(int index, int time) {
		// Indexes other than DAY to SECOND are ignored without an error. A unit's view is built
		// once and reused on later calls.
		int field = checkField(index);
		if (field == -1) return;
		mValues.put(index, time);
		if (mTimeViews.get(index) == null) {
			View view = buildTimeView(mContext, index);
			if (null == view) {
				throw new IllegalArgumentException("the time view must not be null!");
			}
			mTimeViews.put(index, view);
		}
	}

	/**
	 * set the total time in mills.
	 *
	 * @param timeInMills the total time mills
	 */
	public void setTimeInMills(long timeInMills) {
		// Splits the total greedily from days down to seconds and drops any remainder under a
		// second. For example, 3723500 ms gives 0 days, 1 hour, 2 minutes and 3 seconds. Every
		// unit is set, even to zero, so all four views exist afterwards.
		long currentTime = timeInMills;
		int day = (int) (currentTime / UNIT_DAY);
		setTime(DAY, day);
		currentTime -= day * UNIT_DAY;
		int hour = (int) (currentTime / UNIT_HOUR);
		setTime(HOUR, hour);
		currentTime -= hour * UNIT_HOUR;
		int minute = (int) (currentTime / UNIT_MINUTE);
		setTime(MINUTE, minute);
		currentTime -= minute * UNIT_MINUTE;
		int second = (int) (currentTime / UNIT_SECOND);
		setTime(SECOND, second);
	}

	/**
	 * get the total time in mills.
	 */
	public long getTimeInMills() {
		// Sums the cached unit values, which ticks keep up to date. The result is rounded down to
		// whole seconds, not the timer's exact remaining time.
		return calculateTimeSum();
	}

	/**
	 * 当倒计时剩余不到1S的时候用于收尾
	 */
	public Runnable mExpiatoryDelayRun = new Runnable() {
		@Override
		public void run() {
			// Zero splits into 0 for every unit, so each view still showing a non-zero value is
			// redrawn as zero.
			updateTime(0);
		}
	};

	public void startTimer(final OnTimeCountDownListener countDownListener) {
		// A restart stops the running timer and takes the views off before they are added again.
		cancel();
		removeAllViews();
		// Lays out only the units that are already set, so setTime or setTimeInMills must come
		// first. With no values nothing is added and the timer runs for 0 ms.
		resolveTimeView();
		// The total is read after resolveTimeView. The units it adds are zero, so they do not
		// change the sum.
		mTimer = new CountDownTimer(calculateTimeSum(), COUNTDOWN_INTERVAL) {
			@Override
			public void onTick(long millisUntilFinished) {
				updateTime(millisUntilFinished);
				if(countDownListener != null)
					countDownListener.onTick(millisUntilFinished);
				// For example, with 1500 ms left the tick shows 1 second, and the run posted one
				// interval later shows 0.
				if (millisUntilFinished < (COUNTDOWN_INTERVAL * 2))
					postDelayed(mExpiatoryDelayRun, COUNTDOWN_INTERVAL);
			}

			@Override
			public void onFinish() {
				// onFinish only calls the listener. The zero display comes from the posted run.
				if(countDownListener != null)
					countDownListener.onFinish();
			}
		}.start();
	}

	public void setOnTimeUnitChangeListener(OnTimeUnitChangeListener listener){
		this.mTimeUnitChangeListener = listener;
	}

	private void performUnitChange(int index, int time){
		if(this.mTimeUnitChangeListener != null){
			this.mTimeUnitChangeListener.onTimeChange(index, time);
		}
	}

	public interface OnTimeCountDownListener {
		void onTick(long millisUntilFinished);
		void onFinish();
	}

	/**
	 * Pads with a pattern of as many zeros as the number has digits, at least two. For example, 5
	 * gives "05" and 123 uses "000" to give "123". With isFormative off, the plain digits are
	 * returned, so 5 gives "5".
	 */
	private String getFormatNumber(int number){
		StringBuilder sb = new StringBuilder("00");
		String model = String.valueOf(number);

		if (!isFormative) return model;

		if (model.length() > 2) {
			for (int i = 2; i < model.length(); i++)
				sb.append("0");
		}

		DecimalFormat df = new DecimalFormat();
		df.applyPattern(sb.toString());
		return df.format(number);
	}


	/**
	 * 用于更新TextView
	 *
	 * @param leftTime 剩余时间
	 */
	private void updateTime(long leftTime) {

		// 取出DAY
		int mills = (int) (leftTime/UNIT_DAY);
		View dayView = mTimeViews.get(DAY);
		// A unit is redrawn only if it has a view and its value differs from the cached one. The
		// cache is updated before the listener is called.
		if(dayView != null && this.mValues.get(DAY) != mills){
			// notify, and record cache.
			notifyTimeView(dayView,DAY, getFormatNumber(mills));
			this.mValues.put(DAY, mills);
			performUnitChange(DAY, mills);
		}

		// update HOUR
		leftTime -= mills*UNIT_DAY;
		// Days are subtracted even when there is no day view, so hours stay below 24 and anything
		// beyond a day is never shown.
		View hourView = mTimeViews.get(HOUR);
		// For example, 90061000 ms minus one day leaves 3661000 ms, which gives 1 hour.
		mills = (int) (leftTime/UNIT_HOUR);
		if(hourView != null && this.mValues.get(HOUR) != mills){
			notifyTimeView(hourView, HOUR, getFormatNumber(mills));
			this.mValues.put(HOUR, mills);
			performUnitChange(HOUR, mills);
		}

		// update MINUTE
		leftTime -= mills*UNIT_HOUR;
		View minuteView = mTimeViews.get(MINUTE);
		mills = (int) (leftTime/UNIT_MINUTE);
		if(minuteView != null && this.mValues.get(MINUTE) != mills){
			notifyTimeView(minuteView, MINUTE, getFormatNumber(mills));
			this.mValues.put(MINUTE, mills);
			performUnitChange(MINUTE, mills);
		}

		// update SECOND
		leftTime -= mills*UNIT_MINUTE;
		View secondView = mTimeViews.get(SECOND);
		mills = (int) (leftTime/UNIT_SECOND);
		if(secondView != null  && this.mValues.get(SECOND) != mills){
			notifyTimeView(secondView, SECOND, getFormatNumber(mills));
			this.mValues.put(SECOND, mills);
			performUnitChange(SECOND, mills);
		}
	}

	/**
	 * Every constructor calls this, so the three arrays exist before any setter runs.
	 */
	private void init(Context context){
		this.mContext = context;
		this.mValues = new SparseIntArray();
		this.mTimeViews = new SparseArray<View>();
		this.mTimeUnitVisibilities = new SparseIntArray();
	}

	/**
	 * 为DAY,HOUR,MINUTE,SECOND来初试话一个TextView
	 */
	private void resolveTimeView() {
		// With no units set, nothing is laid out or redrawn.
		if (mValues.size() == 0) return;

		View ctv;

		// set time view by time units.
		if (mValues.get(DAY, INVALID) != INVALID && mValues.get(HOUR, INVALID) == INVALID) {
			// Each set unit brings in the next smaller unit at zero, and this cascades. Setting
			// only DAY adds HOUR, then MINUTE, then SECOND. Setting only MINUTE adds SECOND, and
			// DAY and HOUR stay out.
			ctv = buildTimeView(mContext, HOUR);
			mTimeViews.put(HOUR, ctv);
			mValues.put(HOUR, 0);
		}

		if (mValues.get(HOUR, INVALID) != INVALID && mValues.get(MINUTE, INVALID) == INVALID) {
			ctv = buildTimeView(mContext, MINUTE);
			mTimeViews.put(MINUTE, ctv);
			mValues.put(MINUTE, 0);
		}

		if (mValues.get(MINUTE, INVALID) != INVALID && mValues.get(SECOND, INVALID) == INVALID) {
			ctv = buildTimeView(mContext, SECOND);
			mTimeViews.put(SECOND, ctv);
			mValues.put(SECOND, 0);
		}

		// 填充数据，DAY无需判断之前的HOUR等等
		if(mValues.get(DAY, INVALID) != INVALID) {
			// Views are added from day to second, each followed by its separator. The separator
			// shows a unit word when isTextUnit is set and a colon otherwise; in colon mode the
			// seconds get a separator with null text.
			addView(mTimeViews.get(DAY));
			addView(buildDeclareView(DAY, isTextUnit ? "天" : ":"));
		}

		if (mValues.get(HOUR, INVALID) != INVALID) {
			addView(mTimeViews.get(HOUR));
			addView(buildDeclareView(HOUR, isTextUnit ? "时" : ":"));
		}

		if (mValues.get(MINUTE, INVALID) != INVALID) {
			addView(mTimeViews.get(MINUTE));
			addView(buildDeclareView(MINUTE, isTextUnit ? "分" : ":"));
		}

		if (mValues.get(SECOND, INVALID) != INVALID) {
			addView(mTimeViews.get(SECOND));
			addView(buildDeclareView(SECOND, isTextUnit ? "秒" : null));
		}

		// notify all time once.
		notifyAllTime();
	}

	private void notifyAllTime(){
		// Pushes every unit's starting value into its view. updateTime redraws only on a change,
		// so units that the first tick leaves unchanged would otherwise stay blank.
		if(mTimeViews.get(DAY) != null) notifyTimeView(mTimeViews.get(DAY), DAY, getFormatNumber(mValues.get(DAY)));
		if(mTimeViews.get(HOUR) != null) notifyTimeView(mTimeViews.get(HOUR), HOUR, getFormatNumber(mValues.get(HOUR)));
		if(mTimeViews.get(MINUTE) != null) notifyTimeView(mTimeViews.get(MINUTE), MINUTE, getFormatNumber(mValues.get(MINUTE)));
		if(mTimeViews.get(SECOND) != null) notifyTimeView(mTimeViews.get(SECOND), SECOND, getFormatNumber(mValues.get(SECOND)));
	}

	/**
	 * 用于创建DayHourMinuteText之间的冒号TextView
	 *
	 * @return 创建好的DayHourMinuteText之间的冒号TextView
	 */
	private View buildDeclareView(int index, String declare) {
		// Inflated with this view as parent only for layout params and not attached; the caller
		// adds it.
		TextView declareView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tcw__count_down_view_text, this, false);
		declareView.setText(declare);
		declareView.setVisibility(mTimeUnitVisibilities.get(index));
		if(unitColor!=0) declareView.setTextColor(unitColor);
		return declareView;
	}

	/**
	 * 用于计算时间总合
	 *
	 * @return 时间总合
	 */
	private long calculateTimeSum() {
		// Unset units read as 0 here. Each product is a long, so large day counts do not overflow
		// an int.
		return mValues.get(DAY) * UNIT_DAY + mValues.get(HOUR) * UNIT_HOUR
				+ mValues.get(MINUTE) * UNIT_MINUTE + mValues.get(SECOND) * UNIT_SECOND;
	}

	/**
	 * Returns the index itself for the four units and INVALID for anything else.
	 */
	private int checkField(int index) {
		int field = index;
		switch (field) {
			case DAY:
			case HOUR:
			case MINUTE:
			case SECOND:
				return index;
			default:
				return INVALID;
		}
	}

	@Override
	public void onDetachedFromWindow() {
		// Stops the ticks once the view leaves its window.
		cancel();
		super.onDetachedFromWindow();
	}

	/**
	 * 停止定时器
	 */
	public void cancel(){
		// Keeps values and views in place, so startTimer can run again from the cached values.
		if(mTimer != null)mTimer.cancel();
	}

	/**
	 * 重置
	 */
	public void clear(){
		cancel();
		// After this, setTime must be called again before startTimer shows anything.
		mTimeViews.clear();
		mValues.clear();
		removeAllViews();
	}

	/**
	 * @deprecated Please use {@link #setTimeUnitVisibility(int, int)} instead.
	 *
	 * @param index 需要移除的下标
	 */
	@Deprecated
	public void removeTimeUnit(int index){
		View view = mTimeViews.get(index);
		if(view == null) return;
		// Finds the unit's position among the children and removes the child right after it, which
		// is its separator. The unit's own view stays.
		int pos = 0;
		for(int i=0;i<getChildCount(); i++){
			if(view == getChildAt(i)){
				pos = i;
				break;
			}
		}

		// 由于后面的时间单位和前一个时间单位，使用TextView放置":"符号。不存在":"符号的时候，将":"符号移除掉。
		// 最后一个条目例外，最后一个时间单位后没有":"符号。
		if(pos == getChildCount()-1){
			return;
		}
		removeViewAt(pos+1);
	}

	/**
	 * @return the mValues
	 */
	public SparseIntArray getTime() {
		// Returns the array the view itself uses, so edits change what is summed and compared.
		return mValues;
	}

}

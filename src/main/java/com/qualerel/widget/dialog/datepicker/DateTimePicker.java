/*
 * A date-and-time picker built from three NumberPicker wheels for date, hour and minute, with date
 * labels relative to a reference day taken from ServerClock. The date wheel always shows seven
 * days with the selection in the middle, and it is relabeled and re-centered after each move, so
 * every step is added to mDate. The hour and minute wheels store their values in mHour and
 * mMinute, and a wheel wrapping past its end carries into the hour or the date. One constructor
 * uses fixed ten-minute steps; the other derives its steps from a caller-given interval. Each
 * change is reported to the optional listener.
 */
package com.qualerel.widget.dialog.datepicker;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;

import app.time.ServerClock;

import com.qualerel.widget.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateTimePicker extends FrameLayout {
    public static final int DEFAULT_START_YEAR = 1900;
    public static final int DEFAULT_END_YEAR = 2100;
    // 是否固定分钟，固定为整点
    public boolean mFreezeMinute = false;

    public final NumberPicker mDateSpinner;
    public final NumberPicker mHourSpinner;
    public final NumberPicker mMinuteSpinner;

    /**
     * Holds the selected day. After construction the wheel listeners change only its date, while
     * the chosen hour and minute live in mHour and mMinute, so read the full selection through
     * initDate or the listener.
     */
    public Calendar mDate;
    /**
     * Reference day for the today, tomorrow and day-after-tomorrow labels, taken once at
     * construction.
     */
    public Calendar mToday;

    /**
     * Labels for the seven date-wheel positions; index 3 is always the selected day.
     */
    public String[] mDateDisplayValues = new String[7];

    public int mHour;
    public int mMinute;

    /**
     * The interval constructor lowers this to a divisor of 60 and leaves it at 10 when the
     * interval is zero or negative; the other constructor keeps 10.
     */
    public int minInterval = 10;// 分钟的时间间隔
    /**
     * Stays 1 unless the interval constructor receives more than 60 minutes; it then becomes a
     * divisor of 24.
     */
    public int hourInterval = 1;// 小时的时间间隔

    public OnDateTimeChangedListener mOnDateTimeChangedListener;

    public static interface OnDateTimeChangedListener {
        void onDateTimeChanged(DateTimePicker view, int year, int month, int dayOfMonth, int hourOfDay, int minute);
    }

    public DateTimePicker(Context context) {
        // Starts at the ServerClock calendar with ten-minute steps and free minutes.
        this(context, ServerClock.getInstance().getCalendar(), null, null, false);
    }

    public DateTimePicker(Context context, Calendar date, DateTimeValue startDateTime, DateTimeValue endDateTime, boolean freezeMinute) {
        super(context);
        mFreezeMinute = freezeMinute;

        // The caller's Calendar is kept and changed in place, not copied.
        this.mDate = date;
        mMinute = mDate.get(Calendar.MINUTE);
        //校正，补齐空缺的分钟
        if (mMinute % 10 != 0) {
            // Rounds up to the next multiple of ten, e.g. 57 becomes 60. A lenient Calendar turns
            // minute 60 into :00 of the next hour, which is why the hour and minute are read back
            // from mDate below.
            mMinute = (getTenBasedMinute(mMinute) + 1) * 10;
            mDate.set(Calendar.MINUTE, mMinute);
        }
        // 从单例类中得到当前时间
        mToday = ServerClock.getInstance().getCalendar();

        mHour = mDate.get(Calendar.HOUR_OF_DAY);
        mMinute = mDate.get(Calendar.MINUTE);

        inflate(context, R.layout.tcw__date_time_picker, this);

        // 日期选择控件
        mDateSpinner = (NumberPicker) findViewById(R.id.tcw__date_time_picker_np_date);
        // Keeps the wheel's inner text field from taking focus, so values are chosen by scrolling.
        mDateSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mDateSpinner.setMinValue(0);
        // Seven positions, 0 to 6, one for each date label.
        mDateSpinner.setMaxValue(6);
        // Must run after the range is set, because it assigns seven labels and selects position 3.
        updateDateControl();
        mDateSpinner.setOnValueChangedListener(mOnDateChangedListener);

        // 小时选择控件
        mHourSpinner = (NumberPicker) findViewById(R.id.tcw__date_time_picker_np_hour);
        mHourSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mHourSpinner.setMaxValue(23);
        mHourSpinner.setMinValue(0);
        // Positions equal hours here, since this constructor uses one-hour steps.
        mHourSpinner.setValue(mHour);
        mHourSpinner.setOnValueChangedListener(mOnHourChangedListener);

        // 分钟选择控件
        mMinuteSpinner = (NumberPicker) findViewById(R.id.tcw__date_time_picker_np_minute);
        mMinuteSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        /*固定分钟*/
        if (mFreezeMinute) {
            // 固定分钟控件 1 分钟
            mMinuteSpinner.setMaxValue(0);
            mMinuteSpinner.setMinValue(0);
            // 为分钟准备数据
            String[] displayFixedMinutes = new String[]{
                    "00",
            };
            mMinuteSpinner.setDisplayedValues(displayFixedMinutes);
            mMinuteSpinner.setValue(0);
        } else {
            // 分钟控件 6分钟
            mMinuteSpinner.setMaxValue(5);
            mMinuteSpinner.setMinValue(0);
            // 为分钟准备数据
            String[] displayMinutes = new String[]{
                    "00",
                    "10",
                    "20",
                    "30",
                    "40",
                    "50",
                    "60",
            };
            mMinuteSpinner.setDisplayedValues(displayMinutes);
            // The position is the minute divided by 10, e.g. 30 gives 3.
            mMinuteSpinner.setValue(getTenBasedMinute(mMinute));
        }
        mMinuteSpinner.setOnValueChangedListener(mOnMinuteChangedListener);
    }

    /**
     * 按指定的分钟间隔选择时间，间隔超过60分钟时按小时间隔选择
     */
    public DateTimePicker(Context context, Calendar date, DateTimeValue startDateTime, DateTimeValue endDateTime, int minInterval) {
        super(context);
        // 从单例类中得到当前时间
        mToday = ServerClock.getInstance().getCalendar();

        // An earlier requested date is raised to startDateTime, so the picker opens no earlier
        // than the start; both arguments must be non-null.
        if (date.getTimeInMillis() < startDateTime.toCalendar().getTimeInMillis()) {
            mDate = Calendar.getInstance();
            mDate.setTimeInMillis(startDateTime.toCalendar().getTimeInMillis());
        } else {
            this.mDate = date;
        }
        mMinute = mDate.get(Calendar.MINUTE);

        //时间间隔必须是60的约数
        if (minInterval > 0) {
            if (minInterval <= 60) {
                this.minInterval = minInterval;

                // Steps down to the nearest divisor of 60, e.g. 25 becomes 20, so the minute
                // labels divide the hour evenly.
                while (60 % this.minInterval != 0) {
                    this.minInterval--;
                }
            } else {
                // Above an hour, the minutes are fixed at 00 and the interval becomes whole hours,
                // e.g. 300 gives 5, which is then lowered to 4 so that it divides 24.
                this.minInterval = 60;

                this.hourInterval = minInterval / 60;

                //小时的时间间隔必须是24的约数
                while (24 % this.hourInterval != 0) {
                    this.hourInterval--;
                }
            }
        }

        //加补齐空缺的分钟
        if (mMinute % this.minInterval != 0) {
            // Rounds up to the next step and wraps at 60, e.g. step 15 and minute 50 give 0.
            mMinute = ((mMinute / this.minInterval + 1) * this.minInterval) % 60;
            mDate.set(Calendar.MINUTE, mMinute);
            //分钟补齐到整点时进位
            if (mMinute == 0) {
                // Setting minute 0 alone keeps the old hour, so the extra hour is added here.
                mDate.add(Calendar.HOUR_OF_DAY, 1);
            }
        }

        mHour = mDate.get(Calendar.HOUR_OF_DAY);
        //加补齐空缺的小时
        if (mHour % this.hourInterval != 0) {
            // The same rounding for hours, e.g. step 4 and hour 22 give 0, after which the day is
            // advanced.
            mHour = ((mHour / this.hourInterval + 1) * this.hourInterval) % 24;
            mDate.set(Calendar.HOUR_OF_DAY, mHour);
            //小时补齐到0点时进位
            if (mHour == 0) {
                mDate.add(Calendar.DATE, 1);
            }
        }

        // Becomes 1 when rounding the start minute reaches 60.
        int startDateCarry = 0;//小时进位

        //开始时间的分钟也需要补齐空缺
        if (startDateTime.minute % this.minInterval != 0) {
            // Example: with step 15, minute 50 becomes 60, giving carry 1 and minute 0. The
            // caller's DateTimeValue is changed in place.
            startDateTime.minute = (startDateTime.minute / this.minInterval + 1) * this.minInterval;
            startDateCarry = startDateTime.minute / 60;
            startDateTime.minute = startDateTime.minute % 60;
        }

        //开始时间的小时也需要补齐空缺
        startDateTime.hour += startDateCarry;
        if (startDateTime.hour % this.hourInterval != 0) {
            // Rounds the start hour up to a multiple of the hour step.
            startDateTime.hour = (startDateTime.hour / this.hourInterval + 1) * this.hourInterval;
        }

        //结束时间补齐空缺
        if (endDateTime.minute % this.minInterval != 0) {
            // The end is rounded down instead, e.g. step 15 and minute 50 give 45, so it stays
            // inside the range.
            endDateTime.minute = (endDateTime.minute / this.minInterval) * this.minInterval;
        }

        if (endDateTime.hour % this.hourInterval != 0) {
            // Rounds the end hour down to a multiple of the hour step.
            endDateTime.hour = (endDateTime.hour / this.hourInterval) * this.hourInterval;
        }

        inflate(context, R.layout.tcw__date_time_picker, this);

        // 日期选择控件
        mDateSpinner = (NumberPicker) findViewById(R.id.tcw__date_time_picker_np_date);
        mDateSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mDateSpinner.setMinValue(0);
        mDateSpinner.setMaxValue(6);
        updateDateControl();
        mDateSpinner.setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                //先改变时间，然后更新显示
                mDate.add(Calendar.DATE, newVal - oldVal);
                updateDateControl();
                onDateTimeChanged();
            }
        });

        // 小时选择控件
        mHourSpinner = (NumberPicker) findViewById(R.id.tcw__date_time_picker_np_hour);
        mHourSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Positions hold hour divided by step, e.g. step 4 gives positions 0 to 5 labeled 00, 04
        // up to 20.
        int maxHours = 24 / this.hourInterval - 1;
        mHourSpinner.setMaxValue(maxHours);
        mHourSpinner.setMinValue(0);
        mHourSpinner.setValue(mHour / this.hourInterval);

        ArrayList<String> hours = new ArrayList<String>();
        for (int i = 0; i <= maxHours; i++) {
            // Two-digit, zero-padded label.
            hours.add(String.format("%1$02d", this.hourInterval * i));
        }
        mHourSpinner.setDisplayedValues(hours.toArray(new String[hours.size()]));

        mHourSpinner.setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Converts the position back to an hour, e.g. position 5 with step 4 is 20.
                mHour = mHourSpinner.getValue() * DateTimePicker.this.hourInterval;
                // 从最大值进位
                if (oldVal == mHourSpinner.getMaxValue() && newVal == 0 && oldVal != 1) {
                    mDate.add(Calendar.DATE, 1);
                    updateDateControl();
                } else if (newVal == mHourSpinner.getMaxValue() && oldVal == 0 && newVal != 1) {
                    mDate.add(Calendar.DATE, -1);
                    updateDateControl();
                }
                onDateTimeChanged();
            }
        });

        // 分钟选择控件
        mMinuteSpinner = (NumberPicker) findViewById(R.id.tcw__date_time_picker_np_minute);
        mMinuteSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        int maxMinutes = 60 / this.minInterval - 1;
        mMinuteSpinner.setMaxValue(maxMinutes);
        mMinuteSpinner.setMinValue(0);
        ArrayList<String> minutes = new ArrayList<String>();
        for (int i = 0; i <= maxMinutes; i++) {
            minutes.add(String.format("%1$02d", this.minInterval * i));
        }
        mMinuteSpinner.setDisplayedValues(minutes.toArray(new String[minutes.size()]));
        mMinuteSpinner.setValue(mMinute / this.minInterval);
        mMinuteSpinner.setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Converts the position back to minutes, e.g. position 3 with step 15 is 45.
                mMinute = mMinuteSpinner.getValue() * DateTimePicker.this.minInterval;
                // 从最大值进位
                if (oldVal == mMinuteSpinner.getMaxValue() && newVal == 0 && oldVal != 1) {
                    mHour += 1;
                    if (mHour == 24) {
                        mHour = 0;
                        mDate.add(Calendar.DATE, 1);
                        updateDateControl();
                    }
                    mHourSpinner.setValue(mHour);
                } else if (oldVal == 0 && newVal == mMinuteSpinner.getMaxValue() && newVal != 1) {
                    mHour -= 1;
                    if (mHour == -1) {
                        mHour = 23;
                        mDate.add(Calendar.DATE, -1);
                        updateDateControl();
                    }
                    mHourSpinner.setValue(mHour);
                }
                onDateTimeChanged();
            }
        });
    }

    /**
     * Copies the selection into the given Calendar: the day comes from mDate, the hour and minute
     * from the separate fields, and seconds are set to 0; other fields such as milliseconds are
     * left unchanged.
     */
    public void initDate(Calendar c) {
        c.set(Calendar.YEAR, mDate.get(Calendar.YEAR));
        c.set(Calendar.MONTH, mDate.get(Calendar.MONTH));
        c.set(Calendar.DATE, mDate.get(Calendar.DATE));
        c.set(Calendar.HOUR_OF_DAY, mHour);
        c.set(Calendar.MINUTE, mMinute);
        c.set(Calendar.SECOND, 0);
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener dtp) {
        mOnDateTimeChangedListener = dtp;
    }

    /**
     * Sets the selection from code and moves all three wheels to match; the month is 0-based, as
     * in Calendar. The listener is not notified.
     */
    public void updateDatetime(
            final int yearOfYear, final int monthOfYear, final int dayOfYear, final int hourOfDay, final int minute) {

        mDate.set(yearOfYear, monthOfYear, dayOfYear, hourOfDay, minute, 0);
        mHour = hourOfDay;
        mMinute = minute;

        updateDateControl();
        updateHourSpinner();
        updateMinuteSpinner();
    }

    public void updateHourSpinner() {
        // Maps the hour to a wheel position using the hour step.
        mHourSpinner.setValue(mHour / hourInterval);
    }

    public void updateMinuteSpinner() {
        // 分钟按时间间隔换算为控件的位置
        mMinuteSpinner.setValue(getTenBasedMinute(mMinute));
    }

    /**
     * Turns minutes into a wheel position using the current minute step, e.g. 45 with step 15
     * gives 3.
     */
    private int getTenBasedMinute(int a) {
        return a / minInterval;
    }

    public OnValueChangeListener mOnDateChangedListener = new OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            //先改变时间，然后更新显示
            mDate.add(Calendar.DATE, newVal - oldVal);
            updateDateControl();
            onDateTimeChanged();
        }
    };

    public OnValueChangeListener mOnHourChangedListener = new OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Under one-hour steps the position equals the hour. Wrapping from 23 to 0 advances
            // the day, and from 0 to 23 goes back one day.
            mHour = mHourSpinner.getValue();
            if (oldVal == 23 && newVal == 0) {
                mDate.add(Calendar.DATE, 1);
                updateDateControl();
            } else if (oldVal == 0 && newVal == 23) {
                mDate.add(Calendar.DATE, -1);
                updateDateControl();
            }
            onDateTimeChanged();
        }
    };

    public OnValueChangeListener mOnMinuteChangedListener = new OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Fixed ten-minute steps: position 5 is the last one, 50 minutes, so wrapping from 5
            // to 0 adds an hour and from 0 to 5 removes one, crossing the day at midnight.
            mMinute = mMinuteSpinner.getValue() * 10;
            if (oldVal == 5 && newVal == 0) {
                mHour += 1;
                if (mHour == 24) {
                    mHour = 0;
                    mDate.add(Calendar.DATE, 1);
                    updateDateControl();
                }
                mHourSpinner.setValue(mHour);
            } else if (oldVal == 0 && newVal == 5) {
                mHour -= 1;
                if (mHour == -1) {
                    mHour = 23;
                    mDate.add(Calendar.DATE, -1);
                    updateDateControl();
                }
                mHourSpinner.setValue(mHour);
            }
            onDateTimeChanged();
        }
    };

    private void onDateTimeChanged() {
        if (mOnDateTimeChangedListener != null) {
            // The month is reported 0-based, as Calendar returns it.
            mOnDateTimeChangedListener.onDateTimeChanged(this, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH),
                    mDate.get(Calendar.DATE), mHour, mMinute);
        }
    }

    private boolean isToday(Calendar cal) {
        // Compares only year, month and day, ignoring the time of day.
        return mToday.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
                mToday.get(Calendar.MONTH) == cal.get(Calendar.MONTH) &&
                mToday.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH);
    }

    private boolean isTomorrow(Calendar cal) {
        // Copies the instant of cal and steps it back one day, so cal is tomorrow when the copy
        // matches today.
        Calendar mTomorrow = ServerClock.getInstance().getCalendar();
        mTomorrow.setTimeInMillis(cal.getTimeInMillis());
        mTomorrow.add(Calendar.DATE, -1);

        return mToday.get(Calendar.YEAR) == mTomorrow.get(Calendar.YEAR) &&
                mToday.get(Calendar.MONTH) == mTomorrow.get(Calendar.MONTH) &&
                mToday.get(Calendar.DAY_OF_MONTH) == mTomorrow.get(Calendar.DAY_OF_MONTH);
    }

    private boolean isDayAfterTomorrow(Calendar cal) {
        Calendar mDayAfterTomorrow = ServerClock.getInstance().getCalendar();
        mDayAfterTomorrow.setTimeInMillis(cal.getTimeInMillis());
        // Steps back two days, so cal is the day after tomorrow when the copy matches today.
        mDayAfterTomorrow.add(Calendar.DATE, -2);

        return mToday.get(Calendar.YEAR) == mDayAfterTomorrow.get(Calendar.YEAR) &&
                mToday.get(Calendar.MONTH) == mDayAfterTomorrow.get(Calendar.MONTH) &&
                mToday.get(Calendar.DAY_OF_MONTH) == mDayAfterTomorrow.get(Calendar.DAY_OF_MONTH);
    }

    private void updateDateControl() {
        Calendar c = ServerClock.getInstance().getCalendar();
        c.setTimeInMillis(mDate.getTimeInMillis());
        // 以选中日期为中心，前后各显示3天
        c.add(Calendar.DAY_OF_YEAR, -4);
        // NumberPicker skips a call with the array it already holds, so clearing first makes it
        // take the reused, refilled array.
        mDateSpinner.setDisplayedValues(null);

        for (int i = 0; i < 7; ++i) {
            c.add(Calendar.DAY_OF_YEAR, 1);
            if (isToday(c)) {
                mDateDisplayValues[i] = DateFormat.format("MM月dd日", c).toString() + " 今天";
            } else if (isTomorrow(c)) {
                mDateDisplayValues[i] = DateFormat.format("MM月dd日", c).toString() + " 明天";
            } else if (isDayAfterTomorrow(c)) {
                mDateDisplayValues[i] = DateFormat.format("MM月dd日", c).toString() + " 后天";
            } else {
                // Other days show month, day and weekday name, with 星期 shortened to 周.
                mDateDisplayValues[i] = DateFormat.format("MM月dd日 EEEE", c).toString().replace("星期", "周");
            }
        }

        mDateSpinner.setDisplayedValues(mDateDisplayValues);
        // Re-centers on the selected day after every relabel.
        mDateSpinner.setValue(3);
        mDateSpinner.invalidate();
    }

    /**
     * 日期时间灵活配置的类
     */
    public static class DateTimeValue {
        public Integer year, month, day, hour, minute;

        public DateTimeValue(int year, int month, int day, int hour, int minute) {
            super();
            this.year = year;
            // Converts the 1-based month argument to the 0-based form that Calendar uses; toString
            // adds 1 back.
            this.month = month - 1;
            this.day = day;
            this.hour = hour;
            this.minute = minute;
        }

        /**
         * Fields not set here, such as seconds and milliseconds, keep whatever the ServerClock
         * calendar held.
         */
        public Calendar toCalendar() {
            Calendar calendar = ServerClock.getInstance().getCalendar();
            // 如果直接用getInstance()获取时间，则其是本机时间
            calendar.set(year, month, day, hour, minute);
            return calendar;
        }

        @Override
        public String toString() {
            return year + "-" + (month + 1) + "-" + day + " " + hour + ":" + minute;
        }
    }

    public static Date getDefaultMinDate() {
        Calendar calendar = ServerClock.getInstance().getCalendar();
        // Month 1 is February, and under lenient handling day 0 resolves to the last day of the
        // month before, giving January 31, 1900; the time of day is whatever the calendar held.
        calendar.set(DEFAULT_START_YEAR, 1, 0);
        return calendar.getTime();
    }

    /**
     * 获取默认最大日期
     *
     * @return 默认最大日期的Date对象。 默认最大日期设定为2100/12/31。
     */
    public static Date getDefaultMaxDate() {
        Calendar calendar = ServerClock.getInstance().getCalendar();
        // Month 11 is December; the time of day is whatever the ServerClock calendar held.
        calendar.set(DEFAULT_END_YEAR, 11, 31);
        return calendar.getTime();
    }
}

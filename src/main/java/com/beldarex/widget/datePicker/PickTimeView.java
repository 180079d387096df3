/*
 * Row of five number pickers for year, month, day, hour and minute, backed by one Calendar.
 * Setting a time writes the calendar into the pickers through show; turning any picker rebuilds
 * the calendar from all five, caps the day at the new month's length, redisplays the pickers and
 * reports the milliseconds to the listener. In date mode the hour and minute pickers are only
 * hidden, so their values still count.
 */
package com.beldarex.widget.datePicker;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 滚动选择年、月、日（viewType 1）或年、月、日、时、分（viewType 2），每次改动回调所选时间
 */
public class PickTimeView extends LinearLayout implements NumberPicker.OnValueChangeListener {
    public static final int TYPE_PICK_DATE = 1;
    public static final int TYPE_PICK_TIME = 2;

    private final Calendar mCalendar = Calendar.getInstance();
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private final NumberPicker mHour;
    private final NumberPicker mMinute;
    private OnSelectedChangeListener mListener;

    public PickTimeView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int year = mCalendar.get(Calendar.YEAR);
        // Years span a hundred back to ten ahead of the year in which the view is built.
        mYear = add(year - 100, year + 10);
        mMonth = add(1, 12);
        mDay = add(1, 31);
        mHour = add(0, 23);
        mMinute = add(0, 59);
        show();
    }

    private NumberPicker add(int min, int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setOnValueChangedListener(this);
        // Zero width with equal weights splits the row evenly among the visible pickers.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void setViewType(int viewType) {
        // Only TYPE_PICK_DATE hides hour and minute; any other value shows them.
        int visibility = viewType == TYPE_PICK_DATE ? View.GONE : View.VISIBLE;
        mHour.setVisibility(visibility);
        mMinute.setVisibility(visibility);
    }

    public void setTimeMillis(long timeMillis) {
        mCalendar.setTimeInMillis(timeMillis);
        show();
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        mListener = listener;
    }

    private void show() {
        mYear.setValue(mCalendar.get(Calendar.YEAR));
        mMonth.setValue(mCalendar.get(Calendar.MONTH) + 1);
        // The day range shrinks to the month's length before the value is set, e.g. 28 for
        // February 2023, so no impossible day is offered.
        mDay.setMaxValue(mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        mDay.setValue(mCalendar.get(Calendar.DAY_OF_MONTH));
        mHour.setValue(mCalendar.get(Calendar.HOUR_OF_DAY));
        mMinute.setValue(mCalendar.get(Calendar.MINUTE));
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // With day 1 the new year and month are valid whatever day was picked, so the month's
        // length can be read next; seconds are zeroed.
        mCalendar.set(mYear.getValue(), mMonth.getValue() - 1, 1, mHour.getValue(), mMinute.getValue(), 0);
        // The picked day is capped at that length: day 31 then switching the month to April gives
        // 30.
        mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(mDay.getValue(), mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        show();
        if (mListener != null) {
            mListener.onSelected(this, mCalendar.getTimeInMillis());
        }
    }

    public interface OnSelectedChangeListener {
        void onSelected(PickTimeView picker, long timeMillis);
    }
}

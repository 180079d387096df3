/*
 * Bottom popup that wraps a PickTimeView with cancel and confirm buttons and keeps the chosen time
 * between a minimum and a maximum. Each picker change arrives in onSelected, which copies the time
 * into mCalendar. If that time falls outside the bounds, onSelected moves both the picker and
 * mCalendar to the nearest bound. Confirm formats mCalendar and passes the text, the millis and
 * the isStart flag to the listener, then dismisses. An optional background layout is shown with
 * the popup and hidden on cancel, confirm and a tap above the content.
 */
package com.beldarex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.widget.datePicker.PickTimeView;
import com.qualerel.utils.date.DateGetter;
import com.qualerel.utils.ui.UiKit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DatePickerPopupWindow extends PopupWindow implements View.OnClickListener, PickTimeView.OnSelectedChangeListener {
    private OnDateTimeSetListener mOnDateTimeSetListener;

    private PickTimeView mTimePicker;

    /**
     * Passed back unchanged to the listener so one handler can tell a start pick from an end pick;
     * only the boolean constructor sets it.
     */
    private boolean isStart = false;

    /**
     * Holds the accepted time, which confirm reports.
     */
    private Calendar mCalendar = Calendar.getInstance();

    private Calendar mMinCal = Calendar.getInstance();
    private Calendar mMaxCal = Calendar.getInstance();

    private final TextView tv_cancel;
    private final TextView tv_title;
    private final TextView tv_confirm;

    /**
     * Selects both the picker mode (1 is date only, 2 is date and time) and the confirm text
     * format; it stays false until setIsAllDay is called.
     */
    private boolean isAllDay = false;

    public DatePickerPopupWindow(Context context, String title, LinearLayout ll_popup_bg, Calendar calendar, DateTimeLimit min, DateTimeLimit max) {
        super(context);
        this.ll_popup_bg = ll_popup_bg;
        this.setAnimationStyle(R.style.AnimBottom);
        this.setFocusable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        final View view = LayoutInflater.from(context).inflate(R.layout.date_time_picker_pop_layout, null);
        LinearLayout ll_time_picker = view.findViewById(R.id.ll_time_picker);
        // DateTimeLimit months go to Calendar.set unchanged, so they are 0-based (0 is January); a
        // null field throws NullPointerException on intValue.
        mMinCal.set(min.year.intValue(), min.month.intValue(), min.dayOfMonth.intValue(), min.hour.intValue(), min.minute.intValue(), min.second.intValue());
        mMaxCal.set(max.year.intValue(), max.month.intValue(), max.dayOfMonth.intValue(), max.hour.intValue(), max.minute.intValue(), max.second.intValue());

        mTimePicker = new PickTimeView(context);
        mTimePicker.setTimeMillis(calendar.getTimeInMillis());
        // mCalendar starts at the given time, so confirming without touching the picker reports
        // this time as given, because bounds are applied only in onSelected.
        mCalendar.setTimeInMillis(calendar.getTimeInMillis());
        // 1: 全天（仅日期），2: 日期和时间
        mTimePicker.setViewType(isAllDay ? 1 : 2);
        mTimePicker.setOnSelectedChangeListener(this);
        ll_time_picker.addView(mTimePicker);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_title = view.findViewById(R.id.tv_title);
        tv_confirm = view.findViewById(R.id.tv_confirm);

        tv_title.setText(title);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        // A touch released above the top of pop_layout dismisses the popup; y is relative to the
        // content view, and returning true consumes every touch on it.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        this.setContentView(view);
    }

    private LinearLayout ll_popup_bg;

    public DatePickerPopupWindow(Context context, boolean isStart, LinearLayout ll_popup_bg, Calendar calendar, DateTimeLimit min, DateTimeLimit max) {
        // The two titles read "choose start time" and "choose end time". isStart is assigned after
        // the delegating call, because this() must come first.
        this(context, isStart ? "选择开始时间" : "选择结束时间", ll_popup_bg, calendar, min, max);
        this.isStart = isStart;
    }

    public void setOnDateTimeSetListener(OnDateTimeSetListener mOnDateTimeSetListener) {
        this.mOnDateTimeSetListener = mOnDateTimeSetListener;
    }

    /**
     * Call after construction to switch to date-only mode; this also drops the time from the
     * confirm text.
     */
    public void setIsAllDay(boolean isAllDay) {
        this.isAllDay = isAllDay;
        mTimePicker.setViewType(isAllDay ? 1 : 2);
    }

    /**
     * Replaces the title, the shown time and both bounds so the same window can be reused;
     * mCalendar is not touched here and changes only through onSelected.
     */
    public void refresh(String title, Calendar calendar, DateTimeLimit min, DateTimeLimit max) {
        tv_title.setText(title);
        mTimePicker.setTimeMillis(calendar.getTimeInMillis());
        mMinCal.set(min.year.intValue(), min.month.intValue(), min.dayOfMonth.intValue(), min.hour.intValue(), min.minute.intValue(), min.second.intValue());
        mMaxCal.set(max.year.intValue(), max.month.intValue(), max.dayOfMonth.intValue(), max.hour.intValue(), max.minute.intValue(), max.second.intValue());
    }

    @Override
    public void onSelected(PickTimeView picker, long timeMillis) {
        mCalendar.setTimeInMillis(timeMillis);

        // Example: with the minimum at 09:00 and a scroll to 08:30, the picker is reset to 09:00
        // and mCalendar takes the minimum's fields.
        if (mCalendar.before(mMinCal)) {
            int year = mMinCal.get(Calendar.YEAR);
            int month = mMinCal.get(Calendar.MONTH);
            int day = mMinCal.get(Calendar.DAY_OF_MONTH);
            int hour = mMinCal.get(Calendar.HOUR_OF_DAY);
            int minute = mMinCal.get(Calendar.MINUTE);
            int second = mMinCal.get(Calendar.SECOND);
            mTimePicker.setTimeMillis(mMinCal.getTimeInMillis());
            // set copies year through second only, so the millisecond field keeps the value it got
            // from timeMillis.
            mCalendar.set(year, month, day, hour, minute, second);
        } else if (mCalendar.after(mMaxCal)) {
            int year = mMaxCal.get(Calendar.YEAR);
            int month = mMaxCal.get(Calendar.MONTH);
            int day = mMaxCal.get(Calendar.DAY_OF_MONTH);
            int hour = mMaxCal.get(Calendar.HOUR_OF_DAY);
            int minute = mMaxCal.get(Calendar.MINUTE);
            int second = mMaxCal.get(Calendar.SECOND);
            mTimePicker.setTimeMillis(mMaxCal.getTimeInMillis());
            mCalendar.set(year, month, day, hour, minute, second);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            if (mOnDateTimeSetListener != null) {

                // The pattern shows the weekday name in the default locale and, in date-and-time
                // mode, a 24-hour time, with two spaces between parts.
                SimpleDateFormat sdf = new SimpleDateFormat(isAllDay ? "yyyy.MM.dd  EE" : "yyyy.MM.dd  EE  HH:mm", Locale.getDefault());
                String dateTime = sdf.format(new Date(mCalendar.getTimeInMillis()));
                mOnDateTimeSetListener.OnDateTimeSet(dateTime, mCalendar.getTimeInMillis(), isStart);

            }
            // Dismisses whether or not a listener is set.
            dismiss();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // bringToFront raises the background above its siblings in its parent before UiKit shows
        // it.
        if (null != ll_popup_bg) {
            ll_popup_bg.bringToFront();
            UiKit.showPopBg(ll_popup_bg);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Cancel, confirm and the outside tap all go through this override, so each of them hides
        // the background.
        if (null != ll_popup_bg) {
            UiKit.dismissPopBg(ll_popup_bg);
        }
        super.dismiss();
    }

    private void resizePikcer(FrameLayout tp) {
        List<NumberPicker> npList = findNumberPicker(tp);
        for (NumberPicker np : npList) {
            resizeNumberPicker(np);
        }
    }

    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        List<NumberPicker> npList = new ArrayList<NumberPicker>();
        View child = null;
        if (null != viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                child = viewGroup.getChildAt(i);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> result = findNumberPicker((ViewGroup) child);
                    if (result.size() > 0) {
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    private void resizeNumberPicker(NumberPicker np) {
        int dip10 = 10;
        int dip80 = 80;


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip80, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(dip10, 0, dip10, 0);
        np.setLayoutParams(params);
    }

    /**
     * Called once per confirm; milis is the accepted time in epoch milliseconds.
     */
    public interface OnDateTimeSetListener {
        public void OnDateTimeSet(String dateTime, long milis, boolean isStart);
    }

    /**
     * Holds one bound in Calendar field order; the fields are boxed, but the constructor fills
     * them from ints.
     */
    public static class DateTimeLimit {

        public Integer year;
        public Integer month;
        public Integer dayOfMonth;
        public Integer hour;
        public Integer minute;
        public Integer second;

        /**
         * Sets year through second on the calendar from DateGetter and leaves that calendar's
         * other fields as they were.
         */
        public Calendar getDate() {
            Calendar calendar = DateGetter.getInstance().calendar();
            calendar.set(year, month, dayOfMonth, hour, minute, second);
            return calendar;
        }

        public DateTimeLimit(int year, int month, int dayOfMonth, int hour, int minute, int second) {
            this.year = year;
            this.month = month;
            this.dayOfMonth = dayOfMonth;
            this.hour = hour;
            this.minute = minute;
            this.second = second;
        }

        @Override
        public String toString() {
            // Adds 1 to the 0-based month for display, omits seconds and does not pad; for
            // example, month 0, day 5, hour 9 and minute 30 give year-1-5 9:30.
            return "" + year + "-" + (month + 1) + "-" + dayOfMonth + " " + hour + ":" + minute;
        }

    }

}

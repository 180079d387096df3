/* Stand-in for haibin CalendarView's WeekBar (not served): the row of week day names. */
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
    }

    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    protected void onWeekStartChange(int weekStart) {
    }

    /** the column of the day's week day; weekStart 1 = Sunday, 2 = Monday, 7 = Saturday */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        int week = calendar.toJava().get(java.util.Calendar.DAY_OF_WEEK) - 1;
        if (weekStart == 2) return week == 0 ? 6 : week - 1;
        if (weekStart == 7) return week == 6 ? 0 : week + 1;
        return week;
    }
}

/*
 * Stand-in for haibin CalendarView (com.haibin.calendarview; no registry serves it): the row of week day names above the months (日 to 六, Sunday first).
 */
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekBar extends LinearLayout {
    private static final String[] NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekBar(Context context) {
        super(context);
        if (getClass() == WeekBar.class) {
            for (String name : NAMES) {
                TextView text = new TextView(context);
                text.setText(name);
                text.setGravity(Gravity.CENTER);
                addView(text, new LayoutParams(0, (int) (36 * getResources().getDisplayMetrics().density), 1));
            }
        }
    }

    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    protected void onWeekStartChange(int weekStart) {
    }

    /** The column of the calendar's week day, for a week starting on weekStart (1 Sunday, 2 Monday, 7 Saturday). */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        int week = calendar.getWeek();
        if (weekStart == 1) {
            return week - 1;
        }
        if (weekStart == 2) {
            return week == 1 ? 6 : week - 2;
        }
        return week == 7 ? 0 : week;
    }
}

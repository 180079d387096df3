/*
 * Stand-in for haibin CalendarView (com.haibin.calendarview; no registry serves it): a month for choosing a range of days (start to end).
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeMonthView extends BaseMonthView {
    public RangeMonthView(Context context) {
        super(context);
    }

    @Override
    final void drawDay(Canvas canvas, Calendar day, int index, int x, int y) {
        boolean isSelected = mCalendarView.isInSelectedRange(day);
        boolean hasScheme = day.hasScheme();
        java.util.Calendar c = day.toJava();
        c.add(java.util.Calendar.DAY_OF_MONTH, -1);
        boolean isSelectedPre = isSelected && mCalendarView.isInSelectedRange(Calendar.of(c));
        c.add(java.util.Calendar.DAY_OF_MONTH, 2);
        boolean isSelectedNext = isSelected && mCalendarView.isInSelectedRange(Calendar.of(c));
        if (hasScheme) {
            boolean drawScheme = !isSelected || onDrawSelected(canvas, day, x, y, true, isSelectedPre, isSelectedNext);
            if (drawScheme) {
                onDrawScheme(canvas, day, x, y, isSelected);
            }
        } else if (isSelected) {
            onDrawSelected(canvas, day, x, y, false, isSelectedPre, isSelectedNext);
        }
        onDrawText(canvas, day, x, y, hasScheme, isSelected);
    }

    /** Draws a chosen day's background, knowing whether the days before and after are chosen too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
            boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
            boolean isSelected);
}

/*
 * Stand-in for haibin CalendarView (com.haibin.calendarview; no registry serves it): a month for single-day choosing.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseMonthView {
    public MonthView(Context context) {
        super(context);
    }

    @Override
    final void drawDay(Canvas canvas, Calendar day, int index, int x, int y) {
        boolean isSelected = day.equals(mCalendarView.selectedDay());
        boolean hasScheme = day.hasScheme();
        if (hasScheme) {
            boolean drawScheme = !isSelected || onDrawSelected(canvas, day, x, y, true);
            if (drawScheme) {
                onDrawScheme(canvas, day, x, y);
            }
        } else if (isSelected) {
            onDrawSelected(canvas, day, x, y, false);
        }
        onDrawText(canvas, day, x, y, hasScheme, isSelected);
    }

    /** Draws the selected day's background; true to have the scheme drawn too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
            boolean isSelected);
}

/* Stand-in for haibin CalendarView's MultiMonthView (not served): a month whose selected days may join their neighbours. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MultiMonthView extends BaseMonthView {

    public MultiMonthView(Context context) {
        super(context);
    }

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int index, int x, int y) {
        boolean selected = isSelected(calendar);
        boolean hasScheme = calendar.hasScheme();
        boolean pre = index > 0 && isSelected(items.get(index - 1));
        boolean next = index < items.size() - 1 && isSelected(items.get(index + 1));
        if (hasScheme) {
            boolean drawScheme = !selected || onDrawSelected(canvas, calendar, x, y, true, pre, next);
            if (drawScheme) {
                mSchemePaint.setColor(calendar.getSchemeColor());
                onDrawScheme(canvas, calendar, x, y, selected);
            }
        } else if (selected) {
            onDrawSelected(canvas, calendar, x, y, false, pre, next);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, selected);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}

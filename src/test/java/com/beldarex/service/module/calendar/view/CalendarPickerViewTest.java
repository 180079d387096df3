/*
 * Builds a CalendarPickerView in PERIOD mode over 90 days starting tomorrow, then checks the
 * number of month pages and that clicks enforce the stay limit. click finds a day's cell by
 * rebuilding each month view from the adapter and searching it depth-first with find, which
 * accepts only cells of the view's own month.
 */
package com.beldarex.service.module.calendar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.beldarex.utils.CalendarUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;

/** The older generation's date picker: months of day cells; a stay (PERIOD) may span at most 20 days. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CalendarPickerViewTest {
    private CalendarPickerView picker;
    private Calendar start;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        picker = new CalendarPickerView(activity, null);
        start = Calendar.getInstance();
        // Clearing the time makes start midnight, so the offsets added in click land on whole
        // days.
        CalendarUtils.clearTime(start);
        start.add(Calendar.DAY_OF_MONTH, 1);
        Calendar max = (Calendar) start.clone();
        max.add(Calendar.DAY_OF_MONTH, 90);
        picker.init(CalendarPickerView.SelectionMode.PERIOD, start.getTime(), max.getTime());
    }

    private void click(int daysAfterStart) {
        Calendar day = (Calendar) start.clone();
        day.add(Calendar.DAY_OF_MONTH, daysAfterStart);
        for (int i = 0; i < picker.getAdapter().getCount(); i++) {
            MonthView month = (MonthView) picker.getAdapter().getView(i, null, picker);
            View cell = find(month, day.getTime());
            if (cell != null) {
                cell.performClick();
                return;
            }
        }
        throw new AssertionError("no cell for " + day.getTime());
    }

    private View find(ViewGroup group, Date date) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarCellView) {
                MonthCellDescriptor cell = (MonthCellDescriptor) child.getTag();
                // Only current-month cells match, so a padding day from an adjacent month is not
                // clicked instead.
                if (cell.isCurrentMonth() && CalendarUtils.isSameDay(cell.getDate(), date)) {
                    return child;
                }
            } else if (child instanceof ViewGroup) {
                View found = find((ViewGroup) child, date);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void monthsRunFromMinToMaxDate() {
        assertNotNull(picker.getAdapter());
        // 89L keeps the arithmetic in long, since 89 days is about 7.7 billion milliseconds, past
        // int range. The month offset between first and last day plus one gives the pages, so an
        // end three months after the start gives offset 3 and four pages.
        int months = CalendarUtils.getMonthOffset(start.getTime(), new Date(start.getTimeInMillis() + 89L * 24 * 3600 * 1000)) + 1;
        assertEquals(months, picker.getAdapter().getCount());
    }

    @Test
    public void aStayLongerThanTwentyDaysIsNotTaken() {
        // Day 0 becomes check-in; day 25 would make a 25-day stay, over 20, so one date stays
        // selected; day 5 completes the stay and the first selected date is still the start.
        click(0);
        assertEquals(1, picker.getSelectedDates().size());
        click(25);
        assertEquals(1, picker.getSelectedDates().size());
        click(5);
        assertEquals(2, picker.getSelectedDates().size());
        assertEquals(true, CalendarUtils.isSameDay(start.getTime(), picker.getSelectedDates().get(0)));
    }
}

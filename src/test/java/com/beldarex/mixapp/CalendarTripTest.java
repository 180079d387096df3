/*
 * Signs in, opens the schedule calendar and checks that the month title shows the current year and
 * month. It then waits until the month view exists and StubServer has received the calendar trips
 * request. Clicking tomorrow must leave the pager's current page with exactly one all-day trip,
 * read from the list's adapter. Sign-in, activity start and waitFor come from OlderScreens.
 */
package com.beldarex.mixapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.calendar.view.MonthCalendarView;
import com.beldarex.calendar.view.ScheduleModuleLayout;
import com.beldarex.calendar.view.ScheduleViewPager;
import com.beldarex.entity.obj.WeekViewEvent;
import com.beldarex.mixapp.activity.CalendarTripActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Calendar;

import stub.server.StubServer;

/** The older generation's schedule calendar: the month, and a picked day's trips from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class)
public class CalendarTripTest extends OlderScreens {

    private static boolean calendarQueried() {
        // Holds the list's monitor while streaming it, so the scan agrees with any writer that
        // locks the same list; entries with no second field are skipped.
        synchronized (StubServer.store().received) {
            return StubServer.store().received.stream().anyMatch(r -> r[1] != null && r[1].contains("calendarAppTrip"));
        }
    }

    @Test
    public void monthShowsAndPickingADayShowsItsTrips() throws Exception {
        smsLogin();

        CalendarTripActivity activity = start(CalendarTripActivity.class, null).get();
        MonthCalendarView month = activity.findViewById(R.id.month_view);
        ScheduleViewPager schedule = activity.findViewById(R.id.vp_schedule);
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月",
                ((TextView) activity.findViewById(R.id.tv_title_month)).getText().toString());
        waitFor(() -> month.getCurrentMonthView() != null && calendarQueried());
        assertEquals(View.VISIBLE, month.getVisibility());
        // Advances the looper clock by one second, so tasks posted with a delay in that span run
        // before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // trips.json: tomorrow a flight (timed) and a hotel night (all day, card 502)
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        month.getCurrentMonthView().clickDate(tomorrow.getTime());
        // the day's page is rebuilt when the month's trips arrive, which may be after the click
        waitFor(() -> schedule.getChildCount() > 0 && findPage(schedule) != null);
        ListView allDay = findPage(schedule).findViewById(R.id.lv_all_day);
        assertEquals(1, allDay.getAdapter().getCount());
        assertEquals("502", ((WeekViewEvent) allDay.getAdapter().getItem(0)).cardId);
    }

    /** The schedule page of the pager's current day. */
    private static View findPage(ScheduleViewPager schedule) {
        // Returns null while the current position does not yet hold a ScheduleModuleLayout, which
        // keeps the waitFor in the test polling.
        Object item = ((com.beldarex.calendar.adapter.ScheduleAdapter) schedule.getAdapter()).getViews().get(schedule.getCurrentItem());
        return item instanceof ScheduleModuleLayout ? (View) item : null;
    }
}

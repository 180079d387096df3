/*
 * Drives the older calendar screens end to end under Robolectric. ask loads the web page in
 * WebViewActivity, calls the page's date-time interface with a pick_common_calendar request and
 * captures the calendar activity it starts for a result. Each test builds that activity from the
 * captured intent and clicks day cells located by cell and find. answer then passes the calendar's
 * result back to the web activity and returns the script the page was called with. StubServer must
 * be running before any page loads, which startServer ensures once per class, and a last test
 * checks the date-time popup on its own.
 */
package com.beldarex.service.module.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.hotel.calendar.HotelCalendarActivity;
import com.beldarex.service.module.calendar.view.CalendarCellView;
import com.beldarex.service.module.calendar.view.CalendarPickerView;
import com.beldarex.service.module.calendar.view.MonthCellDescriptor;
import com.beldarex.service.module.calendar.view.MonthView;
import com.beldarex.service.module.webapp.WebViewActivity;
import com.beldarex.service.module.webapp.activity.calendar.WebappCalendarActivity;
import com.beldarex.service.module.webapp.core.jsinterface.WebappDateTime;
import com.beldarex.utils.CalendarUtils;
import com.beldarex.widget.DatePickerPopupWindow;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import stub.server.StubServer;

/** The older generation's calendars: a page's pick_common_calendar opens the common or the hotel calendar and gets the picked days back; the date-time popup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class)
public class CalendarJobsTest {
    /**
     * A fixed US locale keeps the formatted digits ASCII whatever the default locale; the same
     * pattern builds expected strings and parses days for cell lookup, so results compare as plain
     * text.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** Calls as the page does: the plugin takes the API's name from its caller's frame. */
    private static final class Page {
        private final WebappDateTime datetime;

        Page(WebappDateTime datetime) {
            this.datetime = datetime;
        }

        /**
         * The method name must stay pick_common_calendar, since the plugin reads the API name from
         * this calling frame; renaming the wrapper would send a different name.
         */
        void pick_common_calendar(String json) {
            datetime.pick_common_calendar(json);
        }
    }

    /**
     * Offsets from the current moment, so day(0) is today's date and day(3) three days later;
     * month and year roll over through Calendar.add, and the format drops the time of day.
     */
    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return DAY.format(c.getTime());
    }

    /** The page asks for a calendar; returns the calendar screen that it opened, and the page. */
    private static Object[] ask(String selectedStart, String selectedEnd) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", StubServer.url() + "tmcapp/index.html?tcwvcwl=1");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Idling after setup lets the page load and register its JavaScript interfaces before one
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        WebView view = web.findViewById(R.id.web);
        // The request names the callback plugin cal and passes both dates; as the tests show,
        // equal dates open the common calendar and differing ones the hotel calendar.
        new Page((WebappDateTime) shadowOf(view).getJavascriptInterface("_tc_ntv_datetime")).pick_common_calendar(
                "{\"CBPluginName\":\"cal\",\"param\":{\"title\":\"选日期\",\"selectedStartDate\":\"" + selectedStart
                        + "\",\"selectedEndDate\":\"" + selectedEnd + "\"}}");
        // A second idle runs the plugin's posted work so the calendar's start is recorded on the
        // shadow.
        shadowOf(Looper.getMainLooper()).idle();
        // Element 0 is the web activity and element 1 the IntentForResult; callers cast each back.
        return new Object[]{web, shadowOf(web).getNextStartedActivityForResult()};
    }

    private static void click(Activity screen, String day) throws Exception {
        cell(screen, day).performClick();
    }

    private static CalendarCellView cell(Activity screen, String day) throws Exception {
        // Each month view is rebuilt from the adapter with a null convertView and searched until
        // one holds the day; a day outside the picker's range ends in the AssertionError below.
        Date date = DAY.parse(day);
        CalendarPickerView picker = screen.findViewById(R.id.calendar_view);
        for (int i = 0; i < picker.getAdapter().getCount(); i++) {
            View cell = find((MonthView) picker.getAdapter().getView(i, null, picker), date);
            if (cell != null) {
                return (CalendarCellView) cell;
            }
        }
        throw new AssertionError("no cell for " + day);
    }

    private static View find(ViewGroup group, Date date) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarCellView) {
                MonthCellDescriptor cell = (MonthCellDescriptor) child.getTag();
                // Padding cells of a neighbouring month share dates with that month's own view, so
                // only current-month cells match; otherwise a day could resolve to a padding cell.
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

    /** Hands the calendar's answer back to the page, as the system does; returns what the page was called with. */
    private static String answer(WebViewActivity web, org.robolectric.shadows.ShadowActivity.IntentForResult asked, Activity screen) {
        // The calendar is expected to have finished itself after the pick; its result code and
        // intent are then handed to the web activity as onActivityResult would receive them.
        assertTrue(screen.isFinishing());
        shadowOf(web).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The last evaluated JavaScript is the page callback carrying the picked dates.
        return shadowOf((WebView) web.findViewById(R.id.web)).getLastEvaluatedJavascript();
    }

    @Test
    public void oneDayComesBackFromTheCommonCalendar() throws Exception {
        // Equal start and end dates are expected to open the common calendar, where one tap picks
        // a single day and closes the screen.
        Object[] asked = ask(day(3), day(3));
        org.robolectric.shadows.ShadowActivity.IntentForResult open = (org.robolectric.shadows.ShadowActivity.IntentForResult) asked[1];
        assertEquals(WebappCalendarActivity.class.getName(), open.intent.getComponent().getClassName());
        Activity calendar = Robolectric.buildActivity(WebappCalendarActivity.class, open.intent).setup().get();
        click(calendar, day(5));
        assertEquals(day(5), shadowOf(calendar).getResultIntent().getStringExtra("selectedStartDate"));
        assertTrue(answer((WebViewActivity) asked[0], open, calendar).contains(day(5)));
    }

    @Test
    public void aStayComesBackFromTheHotelCalendarWithinItsLongestStay() throws Exception {
        Object[] asked = ask(day(1), day(2));
        org.robolectric.shadows.ShadowActivity.IntentForResult open = (org.robolectric.shadows.ShadowActivity.IntentForResult) asked[1];
        assertEquals(HotelCalendarActivity.class.getName(), open.intent.getComponent().getClassName());
        Activity hotel = Robolectric.buildActivity(HotelCalendarActivity.class, open.intent).setup().get();
        click(hotel, day(2));
        // Check-in is day 2, so day 30 would make a 28-day stay; it is expected to be refused with
        // the calendar left open, and day 4 then becomes check-out for a 2-night stay.
        click(hotel, day(30));
        assertTrue(!hotel.isFinishing());
        click(hotel, day(4));
        Intent result = shadowOf(hotel).getResultIntent();
        assertEquals(day(2), result.getStringExtra("selectedStartDate"));
        assertEquals(day(4), result.getStringExtra("selectedEndDate"));
        String page = answer((WebViewActivity) asked[0], open, hotel);
        assertTrue(page, page.contains(day(2)) && page.contains(day(4)));
    }

    @Test
    public void theHotelCalendarLabelsThePickedCheckInDay() throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult open =
                (org.robolectric.shadows.ShadowActivity.IntentForResult) ask(day(1), day(2))[1];
        Activity hotel = Robolectric.buildActivity(HotelCalendarActivity.class, open.intent).setup().get();
        click(hotel, day(5));
        // The check-in label is read through the cell's price text; the next day, not picked, is
        // expected to have an empty one.
        assertEquals("入住", cell(hotel, day(5)).getPrice());
        assertEquals("", cell(hotel, day(6)).getPrice());
    }

    @Test
    public void theDateTimePopupReportsThePassedTimeOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Calendar when = Calendar.getInstance();
        // Calendar.MARCH is month index 2, shown as 03 in the expected text; seconds are not set
        // and keep their current value, which the prefix and suffix checks ignore.
        when.set(2026, Calendar.MARCH, 9, 14, 30);
        DatePickerPopupWindow.DateTimeLimit min = new DatePickerPopupWindow.DateTimeLimit(2020, 0, 1, 0, 0, 0);
        DatePickerPopupWindow.DateTimeLimit max = new DatePickerPopupWindow.DateTimeLimit(2030, 0, 1, 0, 0, 0);
        DatePickerPopupWindow pop = new DatePickerPopupWindow(activity, true, new LinearLayout(activity), when, min, max);
        // A two-slot array lets the lambda record the callback's values, since captured locals
        // must be effectively final.
        final Object[] set = new Object[2];
        pop.setOnDateTimeSetListener((dateTime, milis, isStart) -> {
            set[0] = dateTime;
            set[1] = isStart;
        });
        // Confirm is clicked without moving the wheels, so the reported value is expected to be
        // the initial time.
        pop.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertTrue(String.valueOf(set[0]), String.valueOf(set[0]).startsWith("2026.03.09") && String.valueOf(set[0]).endsWith("14:30"));
        assertEquals(true, set[1]);
    }
}

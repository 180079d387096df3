package com.beldarex.mixapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.calendar.view.MonthCalendarView;
import com.beldarex.calendar.view.ScheduleModuleLayout;
import com.beldarex.calendar.view.ScheduleViewPager;
import com.beldarex.entity.obj.WeekViewEvent;
import com.beldarex.mixapp.activity.CalendarTripActivity;
import com.beldarex.mixapp.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** The older generation's schedule calendar: the month, and a picked day's trips from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class)
public class CalendarTripTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 100 && !met; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    private static boolean calendarQueried() {
        synchronized (StubServer.store().received) {
            return StubServer.store().received.stream().anyMatch(r -> r[1] != null && r[1].contains("calendarAppTrip"));
        }
    }

    @Test
    public void monthShowsAndPickingADayShowsItsTrips() throws Exception {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((RadioButton) login.findViewById(R.id.rb_sms_login)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_account_login)).setText("13800000001");
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.tv_sms_code_login).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> StubServer.store().smsCodeSentTo("13800000001") != null);
        ((EditText) login.findViewById(R.id.et_pwd_login)).setText(StubServer.store().smsCodeSentTo("13800000001"));
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.tv_sign_in_login).performClick();
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null);

        CalendarTripActivity activity = Robolectric.buildActivity(CalendarTripActivity.class).setup().get();
        MonthCalendarView month = activity.findViewById(R.id.month_view);
        ScheduleViewPager schedule = activity.findViewById(R.id.vp_schedule);
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月",
                ((TextView) activity.findViewById(R.id.tv_title_month)).getText().toString());
        waitFor(() -> month.getCurrentMonthView() != null && calendarQueried());
        assertEquals(View.VISIBLE, month.getVisibility());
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
        Object item = ((com.beldarex.calendar.adapter.ScheduleAdapter) schedule.getAdapter()).getViews().get(schedule.getCurrentItem());
        return item instanceof ScheduleModuleLayout ? (View) item : null;
    }
}

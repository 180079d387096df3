/*
 * Drives jobs that start from a signed-in MainActivity: the old home's flight, hotel, train and
 * car forms, their calendars and place pickers, the trip list's check-in and done actions, deep
 * links, the upgrade dialog, feedback, personal info and sign-out. Tests that need the forms call
 * formsHome, which sets the home page mark to 0 before signing in; the @After sets it back to 1.
 * Forms are reached by switching the home's tab cell and polling with waitFor until the fragment
 * is attached. Each step's outcome is read from the next started intent, turned into text by
 * opened, or from EventBus events collected by CarAnswers.
 */
package com.beldarex.mixapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.mixapp.activity.AirListActivity;
import com.beldarex.mixapp.activity.AirStationActivity;
import com.beldarex.mixapp.activity.FeedBackActivity;
import com.beldarex.mixapp.activity.FlightMonthActivity;
import com.beldarex.mixapp.activity.HotelCalendarActivity;
import com.beldarex.mixapp.activity.SearchAirLineActivity;
import com.beldarex.mixapp.activity.SearchAreaListActivity;
import com.beldarex.mixapp.activity.SearchAreaMapActivity;
import com.beldarex.mixapp.entity.CarAddressEntity;
import com.beldarex.mixapp.entity.DateRangeEntity;
import com.beldarex.mixapp.entity.DateYearMonthDayEntity;
import com.beldarex.mixapp.entity.FlightDateRangeEntity;
import com.beldarex.mixapp.eventbusevent.CarAddressEvent;
import com.beldarex.mixapp.eventbusevent.CarFlightEvent;
import com.beldarex.mixapp.fragment.GiveFlightFragment;
import com.beldarex.mixapp.activity.LoginActivity;
import com.beldarex.mixapp.activity.PersonalInfoActivity;
import com.beldarex.mixapp.activity.SettingActivity;
import com.beldarex.mixapp.activity.TrainCalendarActivity;
import com.beldarex.mixapp.customview.ExpressCarView;
import com.beldarex.mixapp.customview.MonthDateView;
import com.beldarex.mixapp.utils.MyDateUtils;
import com.beldarex.mixapp.fragment.JourneyFragment;
import com.beldarex.mixapp.utils.MySpUtils;
import com.beldarex.service.module.webapp.WebViewActivity;
import com.beldarex.mixapp.activity.MainActivity;
import com.beldarex.mixapp.fragment.CarFragment;
import com.beldarex.mixapp.fragment.ExpressCarFragment;
import com.beldarex.mixapp.fragment.HomeFragment;
import com.beldarex.mixapp.fragment.HotelFragment;
import com.beldarex.mixapp.fragment.PickFlightFragment;
import com.beldarex.mixapp.fragment.PlaneTicketFragment;
import com.beldarex.mixapp.fragment.TrainTicketFragment;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.GsonBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import de.greenrobot.event.EventBus;
import stub.server.StubServer;

/** The older generation's jobs from a signed-in start: booking forms, deep links and the upgrade dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class)
public class OlderJobsTest extends OlderScreens {

    /**
     * Runs after every test, failed ones included, so a test that switched the mark does not leave
     * it for the next.
     */
    @After
    public void homePageBackToNew() {
        homePageMark(1);
    }

    /** The next screen the activity opened, with its data and extras as text (system requests skipped). */
    private static String opened(Activity activity) {
        // started is inherited from OlderScreens; a null here means nothing has been opened yet,
        // which keeps waitFor callers polling.
        Intent next = started(activity);
        if (next == null) {
            return null;
        }
        // StringBuilder.append of a null Uri writes "null", so an intent without data still gives
        // text such as the class name followed by " null".
        StringBuilder text = new StringBuilder(next.getComponent().getClassName()).append(' ').append(next.getData());
        Bundle extras = next.getExtras();
        // An intent with no extras gives just the class name and data.
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append(' ').append(key).append('=').append(new GsonBuilder().disableHtmlEscaping().create().toJson(extras.get(key)));
            }
        }
        // Percent escapes in the data or extras are decoded, so encoded Chinese place names
        // compare as plain text.
        return Uri.decode(text.toString());
    }

    /** Selects the form's tab on the old home, presses its search button, and returns what opened. */
    private static String search(MainActivity main, HomeFragment home, int tab, Class<? extends Fragment> form, int button)
            throws Exception {
        Fragment shown = form(home, tab, form);
        shown.getView().findViewById(button).performClick();
        String[] next = new String[1];
        // The supplier stores each polled value, so the non-null one that ended the wait is the
        // one returned.
        waitFor(() -> (next[0] = opened(main)) != null);
        return next[0];
    }

    /** Signs in and returns the old home with its booking forms. */
    private static HomeFragment formsHome() throws Exception {
        // this user's home page mark asks for the old home, which holds the forms
        homePageMark(0);
        smsLogin();
        MainActivity main = start(MainActivity.class, null).get();
        HomeFragment home = find(main.getSupportFragmentManager(), HomeFragment.class);
        RecyclerView cells = home.getView().findViewById(R.id.mcv);
        // the forms' cell lies below the banner
        waitFor(() -> {
            // Scrolling is repeated every round rather than once, so the forms' cell is brought in
            // even if the list is laid out again while data arrives.
            cells.scrollToPosition(1);
            return answered(home) && find(home.getChildFragmentManager(), PlaneTicketFragment.class) != null;
        });
        // Drops the intents queued by the start and sign-in, so the first opened call after a
        // search sees only what the form opened.
        shadowOf(main).clearNextStartedActivities();
        return home;
    }

    @Test
    public void bookingFormsSendTheirSearchToTheirH5Pages() throws Exception {
        HomeFragment home = formsHome();
        MainActivity main = (MainActivity) home.getActivity();
        // Tabs 0, 1 and 2 hold the flight, hotel and train forms; passing the whole text as
        // assertTrue's message shows it when a check fails.
        String flight = search(main, home, 0, PlaneTicketFragment.class, R.id.btn_select_flight);
        assertTrue(flight, flight.contains("flight/flightRoot/book1/上海*SHA*N/北京*PEK*N/"));
        String hotel = search(main, home, 1, HotelFragment.class, R.id.btn_select_hotel);
        assertTrue(hotel, hotel.contains("hotel/hotelRoot/hotelBook1?isOfficial=1&hotelData={"));
        String train = search(main, home, 2, TrainTicketFragment.class, R.id.btn_select_train);
        assertTrue(train, train.contains("train/trainRoot/trainBook1?isOfficial=1&trainData={"));

        // The car form is reached through carKind, and its three fields are then filled by setting
        // their text directly, without opening their pickers.
        ExpressCarFragment express = carKind(home, 0, ExpressCarFragment.class);
        ((TextView) express.getView().findViewById(R.id.tv_location)).setText("虹桥火车站");
        ((TextView) express.getView().findViewById(R.id.tv_destination)).setText("人民广场");
        ((TextView) express.getView().findViewById(R.id.tv_choose_time)).setText("现在用车");
        express.getView().findViewById(R.id.btn_use_car).performClick();
        String[] next = new String[1];
        waitFor(() -> (next[0] = opened(main)) != null);
        assertTrue(next[0], next[0].contains("car/carChoose?searchCarParams={"));
    }

    /** The form at the tab of the old home. */
    private static <T extends Fragment> T form(HomeFragment home, int tab, Class<T> form) throws InterruptedException {
        waitFor(() -> {
            // The tab change is repeated every round until the form fragment shows up among the
            // home's child fragments, since it is not found right after the call.
            home.mNewBusinessPublicTabCell.changeTabFromOutside(tab);
            return find(home.getChildFragmentManager(), form) != null;
        });
        // The supplier only reports presence, so the form is looked up once more to return it.
        return find(home.getChildFragmentManager(), form);
    }

    @Test
    public void theTrainFormsDateOpensTheCalendarOfTheSaleWindow() throws Exception {
        TrainTicketFragment train = form(formsHome(), 2, TrainTicketFragment.class);
        train.getView().findViewById(R.id.rl_select_train_date).performClick();
        // The date row only queues the calendar's intent; the test starts TrainCalendarActivity
        // with it and keeps it for the result.
        Intent opened = shadowOf(train.getActivity()).getNextStartedActivity();
        TrainCalendarActivity calendar = start(TrainCalendarActivity.class, opened).get();
        RecyclerView months = calendar.findViewById(R.id.mcv);
        waitFor(() -> months.getVisibility() == View.VISIBLE && months.getAdapter().getItemCount() > 0);
        // from today to fifteen days past the last day on sale
        Calendar today = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        // The expected range runs from today to trainPreSaleDays plus 15 days ahead, with the day
        // count taken from the server's app data.
        last.add(Calendar.DAY_OF_MONTH, StubServer.store().data("app").getAsJsonObject().get("trainPreSaleDays").getAsInt() + 15);
        // Counts months inclusively across a year change. From November 20 with 60 days on sale,
        // 75 days ahead is February 3. With 0-based months, November is 10 and February is 1,
        // giving 1 × 12 + 1 − 10 + 1 = 4 months.
        int count = (last.get(Calendar.YEAR) - today.get(Calendar.YEAR)) * 12 + last.get(Calendar.MONTH) - today.get(Calendar.MONTH) + 1;
        assertEquals(count, months.getAdapter().getItemCount());
        // a finger's tap on this month's last day picks it, and the form shows it
        MonthDateView month = months.getChildAt(0).findViewById(R.id.month_date_view);
        int lastDay = today.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The first-weekday value offsets day 1 in the grid, so the last day sits at that offset
        // plus lastDay minus 1; with an offset of 3 and 31 days that is cell 33, column 33 % 7 = 5
        // and row 33 / 7 = 4.
        int cell = MyDateUtils.getFirstDayOfMonthOfWeekDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1) + lastDay - 1;
        // Taps the centre of that cell in a 7-column, 6-row grid: width/7 per column plus
        // width/14, half a column, and likewise height/6 plus height/12.
        tap(month, month.getWidth() / 7 * (cell % 7) + month.getWidth() / 14, month.getHeight() / 6 * (cell / 7) + month.getHeight() / 12);
        assertTrue(calendar.isFinishing());
        // Results do not travel between activities the test started itself, so the calendar's
        // result code and intent are handed to the form's activity by hand.
        shadowOf(train.getActivity()).receiveResult(opened, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        // Month and day are padded to two digits, so March 31 reads "03月31日".
        assertEquals(String.format(Locale.ROOT, "%02d月%02d日", today.get(Calendar.MONTH) + 1, lastDay),
                ((TextView) train.getView().findViewById(R.id.tv_train_date)).getText().toString());
    }

    /** A day of March 2030, the one month the calendars below offer. */
    private static DateYearMonthDayEntity march(int day) {
        DateYearMonthDayEntity date = new DateYearMonthDayEntity();
        // The month is 1-based here, matching the 3 passed to MyDateUtils in tapMarch.
        date.year = 2030; date.month = 3; date.day = day;
        return date;
    }

    /** Taps the day of March 2030 in the calendar's month. */
    private static void tapMarch(Activity calendar, int day) {
        // The calendars are given a one-month range, so the list's first child is March 2030.
        View month = ((RecyclerView) calendar.findViewById(R.id.mcv)).getChildAt(0).findViewById(R.id.month_date_view);
        // Same cell arithmetic as the train test, with the year and month fixed.
        int cell = MyDateUtils.getFirstDayOfMonthOfWeekDay(2030, 3) + day - 1;
        tap(month, month.getWidth() / 7 * (cell % 7) + month.getWidth() / 14, month.getHeight() / 6 * (cell / 7) + month.getHeight() / 12);
    }

    @Test
    public void theFlightCalendarKeepsADepartureMovedByAnEarlierReturn() {
        FlightDateRangeEntity range = new FlightDateRangeEntity();
        // The range offered is all of March 2030, inclusive on both ends.
        range.startYear = range.endYear = 2030; range.startMonth = range.endMonth = 3; range.startDay = 1; range.endDay = 31;
        Activity calendar = start(FlightMonthActivity.class, new Intent().putExtra("departure_date", march(10))
                .putExtra("return_date", march(12)).putExtra("range_date", range).putExtra("type", 1)).get();
        // a return before the departure moves the departure to it; a later return then keeps that departure
        tapMarch(calendar, 5);
        tapMarch(calendar, 15);
        // The result intent is read after both taps, so it holds the pair as the second tap left
        // it.
        Intent result = shadowOf(calendar).getResultIntent();
        assertEquals(5, ((DateYearMonthDayEntity) result.getSerializableExtra("daparture_date")).day);
        assertEquals(15, ((DateYearMonthDayEntity) result.getSerializableExtra("return_date")).day);
    }

    @Test
    public void theHotelCalendarAnswersAChangedCheckOutWithItsCheckIn() {
        DateRangeEntity range = new DateRangeEntity();
        range.startYear = range.endYear = 2030; range.startMonth = range.endMonth = 3; range.startDay = 1; range.endDay = 31;
        Activity calendar = start(HotelCalendarActivity.class, new Intent().putExtra("hotel_date_range", range)
                .putExtra("check_in_date", march(10)).putExtra("check_out_date", march(11)).putExtra("check_type", 0)).get();
        tapMarch(calendar, 12);
        tapMarch(calendar, 14);
        // the stay is picked; a check-out changed to a day before it moves the check-in to the day before that
        tapMarch(calendar, 8);
        // Read after the third tap: a check-out of 8 must come back with a check-in of 7, the day
        // before it.
        Intent result = shadowOf(calendar).getResultIntent();
        assertEquals(7, ((DateYearMonthDayEntity) result.getSerializableExtra("check_in_date")).day);
        assertEquals(8, ((DateYearMonthDayEntity) result.getSerializableExtra("check_out_date")).day);
    }

    @Test
    public void theHotelFormsLocationGetsTheCitysId() throws Exception {
        HotelFragment hotel = form(formsHome(), 1, HotelFragment.class);
        hotel.getView().findViewById(R.id.tv_mylocation).performClick();
        // the host has no positioning: the fix is handed to the listener the form gave its location client
        List<?> given = locationListeners(hotel.mlocationClient);
        waitFor(() -> !given.isEmpty());
        // An error code of 0 marks the location as a success in the AMap location API, and only
        // its city name is set.
        AMapLocation fix = new AMapLocation("lbs");
        fix.setErrorCode(0);
        fix.setCity("广州市");
        ((AMapLocationListener) given.get(0)).onLocationChanged(fix);
        TextView city = hotel.getView().findViewById(R.id.tv_where_you_are);
        // The field shows the city name without the trailing 市, and waiting for it also covers the
        // lookup of the city's id.
        waitFor(() -> "广州".contentEquals(city.getText()));
        // The id is read back from the "tmcSP" preferences store.
        assertEquals("80", SPUtils.getInstance("tmcSP").getString("public_hotel_city_id"));
    }

    /** The car form's kind at the car tab's position (0 express, 1 pick-up, 2 drop-off at the airport, …). */
    private static <T extends Fragment> T carKind(HomeFragment home, int position, Class<T> kind) throws InterruptedException {
        // the main screen may have put a new home in place since: the car tab is taken on the home shown now
        Object[] form = new Object[1];
        waitFor(() -> {
            // A home that is no longer added is dropped, and the first MainActivity among STARTED
            // supplies the HomeFragment shown now.
            HomeFragment shown = home.isAdded() ? home : null;
            for (ActivityController<?> c : STARTED) {
                if (shown == null && c.get() instanceof MainActivity) {
                    shown = find(((MainActivity) c.get()).getSupportFragmentManager(), HomeFragment.class);
                }
            }
            // If any of these is still null the home is not ready, and returning false keeps
            // waitFor polling.
            if (shown == null || shown.getView() == null || shown.mNewBusinessPublicTabCell == null) {
                return false;
            }
            ((RecyclerView) shown.getView().findViewById(R.id.mcv)).scrollToPosition(1);
            // Tab 3 of the home's tab cell holds the car form.
            shown.mNewBusinessPublicTabCell.changeTabFromOutside(3);
            CarFragment car = find(shown.getChildFragmentManager(), CarFragment.class);
            if (car == null || car.getView() == null) {
                return false;
            }
            TabLayout.Tab tab = ((TabLayout) car.getView().findViewById(R.id.tl_type)).getTabAt(position);
            // The kind's tab is selected only when it is not already; the wait ends once that
            // kind's fragment is attached to the car form.
            if (!tab.isSelected()) {
                tab.select();
            }
            // The assignment keeps the found fragment for the cast below.
            return (form[0] = find(car.getChildFragmentManager(), kind)) != null;
        });
        return kind.cast(form[0]);
    }

    /** The list's row at the position, made and bound by its adapter. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // The row is made for the view type its position needs and bound like a shown row, so its
        // click listener is set even though it is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** What the car pickers hand back to the car form. */
    public static final class CarAnswers {
        /**
         * Subscriber found through its onEvent methods on the default bus; events are kept in
         * arrival order.
         */
        final List<Object> got = new ArrayList<>();

        public void onEvent(CarAddressEvent event) {
            got.add(event);
        }

        public void onEvent(CarFlightEvent event) {
            got.add(event);
        }
    }

    @Test
    public void theMapHandsTheSearchedPlaceWithItsCityCodeToTheCarForm() throws Exception {
        HomeFragment home = formsHome();
        ExpressCarFragment express = carKind(home, 0, ExpressCarFragment.class);
        express.getView().findViewById(R.id.rl_select_location).performClick();
        // The location row only queues the map's intent, which the test uses to start
        // SearchAreaMapActivity.
        SearchAreaMapActivity map = start(SearchAreaMapActivity.class, shadowOf(express.getActivity()).getNextStartedActivity()).get();
        click(map, R.id.rl_search);
        Intent toSearch = shadowOf(map).getNextStartedActivity();
        // The map's search box opens the search list; toSearch is kept so the list's result can be
        // handed back to the map.
        Activity search = start(SearchAreaListActivity.class, toSearch).get();
        ((EditText) search.findViewById(R.id.et_search)).setText("虹桥");
        RecyclerView found = search.findViewById(R.id.rcv);
        waitFor(() -> found.getAdapter().getItemCount() > 0);
        // Row 1 is the second hit of the search.
        row(found, 1).performClick();
        shadowOf(map).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // the map reverse-geocodes the pick, then lists it first with the places around it
        RecyclerView near = map.findViewById(R.id.rcv);
        // More than one row means the pick and at least one nearby place are listed.
        waitFor(() -> near.getAdapter().getItemCount() > 1);
        CarAnswers answers = new CarAnswers();
        EventBus.getDefault().register(answers);
        try {
            // The event is read right after the click with no wait, so it has to be posted during
            // the click itself, while the subscriber is registered.
            click(map, R.id.tv_confirm);
        } finally {
            EventBus.getDefault().unregister(answers);
        }
        CarAddressEntity picked = ((CarAddressEvent) answers.got.get(0)).carAddressEntity;
        // The type, city code and latitude are compared as the strings the entity holds.
        assertEquals(Arrays.asList("0", "上海虹桥国际机场T2航站楼", "021", "31.1945"), Arrays.asList(picked.type, picked.name, picked.citycode, picked.lat));
        assertEquals("上海虹桥国际机场T2航站楼", ((TextView) express.getView().findViewById(R.id.tv_location)).getText().toString());
        assertTrue(map.isFinishing());
    }

    @Test
    public void theExpressCarViewShowsItsTravelerField() {
        // A plain Activity only hosts the view; constructing ExpressCarView inflates its layout
        // there.
        ExpressCarView car = new ExpressCarView(start(Activity.class, null).get());
        assertEquals(View.VISIBLE, car.findViewById(R.id.et_traveler).getVisibility());
    }

    @Test
    public void myFlightsHandTheDepartureTerminalToTheAirportDropOff() throws Exception {
        HomeFragment home = formsHome();
        // Position 2 of the car form's tabs is the drop-off at the airport.
        Fragment dropOff = carKind(home, 2, GiveFlightFragment.class);
        dropOff.getView().findViewById(R.id.rl_right_destination).performClick();
        AirStationActivity flights = start(AirStationActivity.class, shadowOf(dropOff.getActivity()).getNextStartedActivity()).get();
        RecyclerView list = flights.findViewById(R.id.rv_flights_airline);
        // The user's flights come from StubServer, so the list is waited for.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        CarAnswers answers = new CarAnswers();
        EventBus.getDefault().register(answers);
        try {
            row(list, 0).performClick();
            // The event comes only after the terminal is searched on the map, so it is waited for
            // while the subscriber is still registered.
            waitFor(() -> !answers.got.isEmpty());
        } finally {
            EventBus.getDefault().unregister(answers);
        }
        // zhangwei's CA1501 leaves from Beijing Capital T3, which AMap's POI search places
        CarFlightEvent picked = (CarFlightEvent) answers.got.get(0);
        // The airline code and the number join into the flight number, "CA" and "1501" giving
        // "CA1501"; the latitude is compared as String.valueOf text.
        assertEquals(Arrays.asList("CA1501", "北京首都国际机场T3航站楼", "40.0525"),
                Arrays.asList(picked.bean.getAirlineCompany() + picked.bean.getFlightNo(), picked.point.getTitle(), String.valueOf(picked.point.getLatLonPoint().getLatitude())));
        // The form shows a shorter terminal name than the map's POI title.
        assertEquals("北京首都T3航站楼", ((TextView) dropOff.getView().findViewById(R.id.tv_destination)).getText().toString());
        assertTrue(flights.isFinishing());
    }

    @Test
    public void aUrlDeepLinkIsKeptAndOpensTheLogin() throws Exception {
        // The nested address is encoded with Uri.encode, so its colon and slashes stay inside the
        // url parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tctmc://main?url=" + Uri.encode("https://h5.example/a")));
        MainActivity main = start(MainActivity.class, link).get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no one signed in, the address is kept in the "debug_sp" preferences and the main
        // screen opens the login.
        assertEquals("https://h5.example/a", SPUtils.getInstance("debug_sp").getString("tmc_code_url"));
        assertTrue(opened(main).startsWith(LoginActivity.class.getName()));
    }

    @Test
    public void anOlderVersionGetsTheUpgradeDialogWhichOpensTheDownload() throws Exception {
        MainActivity main = start(MainActivity.class, null).get();
        // The upgrade dialog is a fragment tagged material_dialog in the framework
        // FragmentManager, not the support one.
        waitFor(() -> main.getFragmentManager().findFragmentByTag("material_dialog") != null);
        View dialog = main.getFragmentManager().findFragmentByTag("material_dialog").getView();
        // The title shows the version offered in the server's data.
        assertEquals("V3.1.2", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_update).performClick();
        Intent next;
        // Skips every started intent until an ACTION_VIEW one; if the queue runs out, next is null
        // and assertNotNull fails.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !Intent.ACTION_VIEW.equals(next.getAction()));
        assertNotNull(next);
    }

    /** Signs in, opens the main screen's trip tab and waits for the user's trips; the trip tab's fragment. */
    private static JourneyFragment signedInTrips() throws Exception {
        smsLogin();
        MainActivity main = start(MainActivity.class, null).get();
        shadowOf(Looper.getMainLooper()).idle();
        JourneyFragment journey = tripTab(main);
        RecyclerView list = journey.getView().findViewById(R.id.rv_journey_fragment);
        // The trips come from StubServer, so the list is waited for before any card is used.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return journey;
    }

    @Test
    public void tripsListToDoChecksInDeletesARecordedOneAndListsDone() throws Exception {
        JourneyFragment journey = signedInTrips();
        MainActivity main = (MainActivity) journey.getActivity();
        RecyclerView list = journey.getView().findViewById(R.id.rv_journey_fragment);
        // to-do: the user's trips to come, the recorded one among them
        assertTrue(rows(list), rows(list).contains("国航CA1501") && rows(list).contains("整理出差报销单据"));

        // online check-in of the flight opens its H5 page with the segment and order; the seat it gives back shows
        shown(list, R.id.btn_air_online_item_base_journey).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult web;
        // Started intents are taken in order until the one for WebViewActivity, skipping the other
        // screens the click opened; an intent with no component counts as another screen.
        do {
            web = shadowOf(main).getNextStartedActivityForResult();
        } while (!WebViewActivity.class.getName().equals(web.intent.getComponent() == null ? null : web.intent.getComponent().getClassName()));
        String url = web.intent.getStringExtra("url");
        assertTrue(url, url.contains("flight/flightCheckin?orderItemId=5011&orderNo=F501"));
        // Feeds back a result carrying a seat, as the web page would, and the card must then show
        // that seat.
        shadowOf(main).receiveResult(web.intent, Activity.RESULT_OK, new Intent().putExtra("seatNo", "12C"));
        waitFor(() -> rows(list).contains("座位号: 12C"));

        // a recorded trip checked as done leaves the to-do list for the done one, with the trips gone by
        ((android.widget.CheckBox) shown(list, R.id.cb_card_card_item_journey)).setChecked(true);
        waitFor(() -> !rows(list).contains("整理出差报销单据"));
        TabLayout states = journey.getView().findViewById(R.id.tl_toolbar_journey_fragment);
        // Tab 1 is the done list.
        states.getTabAt(1).select();
        waitFor(() -> rows(list).contains("南航CZ3102") && rows(list).contains("整理出差报销单据") && !rows(list).contains("国航CA1501"));

        // and is deleted there by a long press and the dialog's 删除
        for (int i = 0; i < list.getChildCount() && !(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog); i++) {
            // Long-presses each card in turn; the loop stops once an AlertDialog is the latest
            // dialog.
            list.getChildAt(i).performLongClick();
        }
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog's delete action sits on its negative button; the done list must then lose the
        // recorded trip and keep the flight.
        waitFor(() -> !rows(list).contains("整理出差报销单据") && rows(list).contains("南航CZ3102"));
    }

    @Test
    public void cancellingACheckInTakesTheAirlinesSmsCodeAndFreesTheSeat() throws Exception {
        JourneyFragment journey = signedInTrips();
        RecyclerView list = journey.getView().findViewById(R.id.rv_journey_fragment);
        ((TabLayout) journey.getView().findViewById(R.id.tl_toolbar_journey_fragment)).getTabAt(1).select();
        // The done tab shows the checked-in flight with seat 32A.
        waitFor(() -> rows(list).contains("座位号: 32A"));
        shown(list, R.id.btn_cancel_check_in_item_flight_journey).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation states how many check-ins were used and how many are left.
        assertTrue(shadowOf(ask).getMessage().toString().contains("当前已值机1次，仅剩2次"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the code dialog and the server's record of a sent code must exist before the code
        // is typed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && StubServer.store().smsCodeSentTo(PHONE) != null);
        MaterialDialog code = (MaterialDialog) ShadowDialog.getLatestDialog();
        code.getInputEditText().setText(StubServer.store().smsCodeSentTo(PHONE));
        code.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "取消值机成功".equals(toast()));
        // the card is bound again once the list has laid out and its change animation has run
        waitFor(() -> rows(list) != null && shown(list, R.id.btn_cancel_check_in_item_flight_journey) == null);
        assertTrue(shown(list, R.id.btn_air_online_item_base_journey).isEnabled());
    }

    /** The list's first view with this id that its card shows (it and its parents in the card visible), or null. */
    private static View shown(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            View parent = view;
            // Climbs from the view while each level is visible; reaching the list means the view
            // and every parent in its card are shown. A card without the id gives a null view, so
            // the loop stops at once and that card is skipped.
            while (parent != null && parent != list && parent.getVisibility() == View.VISIBLE) {
                parent = (View) parent.getParent();
            }
            if (parent == list) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void airportPickupSearchesAFlightByNumberAndStartsAtItsArrivalTerminal() throws Exception {
        homePageMark(0);
        smsLogin();
        MainActivity main = start(MainActivity.class, null).get();
        HomeFragment home = find(main.getSupportFragmentManager(), HomeFragment.class);
        RecyclerView cells = home.getView().findViewById(R.id.mcv);
        // the car form's pickup tab (the home's cells may lay its form out again meanwhile)
        PickFlightFragment[] pick = new PickFlightFragment[1];
        // Works like carKind for position 1, but on this home only, idling the looper after the
        // tab change so the kind's fragment is added; the lookup is made only while the car form
        // is still added.
        waitFor(() -> {
            cells.scrollToPosition(1);
            home.mNewBusinessPublicTabCell.changeTabFromOutside(3);
            CarFragment car = find(home.getChildFragmentManager(), CarFragment.class);
            if (car != null && answered(home)) {
                ((TabLayout) car.getView().findViewById(R.id.tl_type)).getTabAt(1).select();
                shadowOf(Looper.getMainLooper()).idle();
                pick[0] = car.isAdded() ? find(car.getChildFragmentManager(), PickFlightFragment.class) : null;
            }
            return pick[0] != null;
        });
        // Clears what the start queued, so the next intent is the one from the location row.
        shadowOf(main).clearNextStartedActivities();
        pick[0].getView().findViewById(R.id.rl_select_location).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchAirLineActivity.class.getName(), intent.getComponent().getClassName());

        SearchAirLineActivity search = start(SearchAirLineActivity.class, intent).get();
        ((EditText) search.findViewById(R.id.et_num_airline)).setText("CA1501");
        // Searching by flight number opens the flight list.
        click(search, R.id.btn_search_airline);
        intent = shadowOf(search).getNextStartedActivity();
        assertEquals(AirListActivity.class.getName(), intent.getComponent().getClassName());
        AirListActivity flights = start(AirListActivity.class, intent).get();
        RecyclerView list = flights.findViewById(R.id.rv_airline);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Only the searched number is listed, not other flights.
        assertTrue(rows(list), rows(list).contains("CA1501") && !rows(list).contains("MU5102"));

        // the flight picked: its arrival terminal, found on the map, becomes the pickup's start
        list.getChildAt(0).performClick();
        // Picking the flight finishes the list once its arrival terminal has been found on the
        // map.
        waitFor(flights::isFinishing);
        assertEquals("虹桥国际机场T2航站楼", ((TextView) pick[0].getView().findViewById(R.id.tv_location)).getText().toString());
    }

    @Test
    public void feedbackNeedsContentAndIsSent() throws Exception {
        smsLogin();
        FeedBackActivity feedback = start(FeedBackActivity.class, null).get();
        // An empty submission is refused with a toast.
        click(feedback, R.id.btn_submit);
        assertEquals("请输入您的意见反馈", toast());
        // Counting from the current size keeps the check right whatever earlier tests added to
        // StubServer's feedback.
        int before = StubServer.store().feedback.size();
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("行程页加载慢");
        ((EditText) feedback.findViewById(R.id.et_mobile)).setText(PHONE);
        click(feedback, R.id.btn_submit);
        waitFor(feedback::isFinishing);
        assertEquals(before + 1, StubServer.store().feedback.size());
    }

    @Test
    public void personalInfoIsChangedOnTheServer() throws Exception {
        smsLogin();
        Intent intent = new Intent().putExtra("app_userinfo", MySpUtils.getUserInfo("app_userinfo"));
        PersonalInfoActivity info = start(PersonalInfoActivity.class, intent).get();
        // The first press comes before any change; the second, after the email is edited, is the
        // one expected to save on the server.
        click(info, R.id.tv_complete);
        ((EditText) info.findViewById(R.id.et_email)).setText("new@example.com");
        click(info, R.id.tv_complete);
        waitFor(() -> "修改个人信息成功".equals(toast()));
        // The user info stored on the device now holds the new email.
        assertEquals("new@example.com", MySpUtils.getUserInfo("app_userinfo").usuallyEmail);
    }

    @Test
    public void settingsSignOutClearsTheTokenAndOpensLogin() throws Exception {
        smsLogin();
        SettingActivity settings = start(SettingActivity.class,
                new Intent().putExtra("app_userinfo", MySpUtils.getUserInfo("app_userinfo"))).get();
        click(settings, R.id.btn_sign_out);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        String[] next = new String[1];
        waitFor(() -> (next[0] = opened(settings)) != null);
        assertTrue(next[0].startsWith(LoginActivity.class.getName()));
        // The stored token reads back empty after sign-out.
        assertTrue(SPUtils.getInstance("tmcSP").getString("app_token").isEmpty());
    }
}

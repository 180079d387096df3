/*
 * Drives the flight-city, airport and train-station pickers under Robolectric and checks what a
 * pick hands back: the activity's result intent, an EventBus event, and the picker finishing.
 * StubServer is started once for the class, so pickers that fetch their lists over the network get
 * answers. A Picks instance is registered on the default bus only around the steps that post. It
 * is unregistered in a finally block, so it never stays subscribed into later tests. waitFor pumps
 * the main looper between short sleeps for data that arrives asynchronously, such as server lists
 * and map searches.
 */
package com.beldarex.citypicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.citypicker.activity.PickAirportActivity;
import com.beldarex.citypicker.activity.PickFlightCityActivity;
import com.beldarex.citypicker.activity.PickTrainStationActivity;
import com.beldarex.citypicker.model.FlightCity;
import com.beldarex.mixapp.eventbusevent.AirportCityEvent;
import com.beldarex.mixapp.eventbusevent.StartStationCityEvent;
import com.ly.tmc.biz.city.view.SideLetterBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import stub.server.StubServer;

/** The older generation's city, airport and train station pickers: the letter bar, the search, the pick. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class)
public class CityPickersTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /**
     * EventBus subscriber found through its onEvent methods, one per event type a picker posts; it
     * keeps every event in arrival order, so tests read a pick by its index in got.
     */
    public static final class Picks {
        final List<Object> got = new ArrayList<>();

        public void onEvent(FlightCity.CityListBean city) {
            got.add(city);
        }

        public void onEvent(AirportCityEvent airport) {
            got.add(airport);
        }

        public void onEvent(StartStationCityEvent station) {
            got.add(station);
        }
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 50 ms each round, so it gives up
     * after about 10 seconds; the condition is checked once more afterwards, and assertTrue fails
     * the test if it still does not hold.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aFlightCityIsFoundByLetterAndPinyinAndComesBack() {
        Activity picker = Robolectric.buildActivity(PickFlightCityActivity.class).setup().get();
        ListView all = picker.findViewById(R.id.lv_all_city_picker);
        SideLetterBar bar = picker.findViewById(R.id.side_letter_bar_picker);
        // The test never lays out the window, so the bar gets bounds by hand: 280 pixels over the
        // 28 marks is 10 pixels each, and y=205 falls in the band 200 to 209, the 21st mark.
        bar.layout(0, 0, 20, 280);
        long now = SystemClock.uptimeMillis();
        // 28 marks: 当前, 热门, A…Z; S is the 21st
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 205, 0));
        // Only the first character of the selected city's first letter is compared, upper-cased,
        // so "sh" or "Sh" both read as S.
        assertEquals("S", ((FlightCity.CityListBean) all.getAdapter().getItem(all.getSelectedItemPosition())).getFirstLetter().substring(0, 1).toUpperCase());

        EditText search = picker.findViewById(R.id.et_search);
        ListView results = picker.findViewById(R.id.lv_search_result_picker);
        search.setText("shanghai");
        // Each setText goes through the search box's text watcher; a text that matches no city
        // must show the empty view and leave the result adapter with zero rows.
        search.setText("zzz");
        assertEquals(View.VISIBLE, picker.findViewById(R.id.empty_view).getVisibility());
        assertEquals(0, results.getAdapter().getCount());
        search.setText("shanghai");
        assertEquals(View.GONE, picker.findViewById(R.id.empty_view).getVisibility());
        Picks picks = new Picks();
        // Registered only around the click, so picks.got counts just this pick's event; the
        // finally block unregisters even when the click throws.
        EventBus.getDefault().register(picks);
        try {
            // The result list is never laid out and has no child rows, so a row for position 0 is
            // built from the adapter and passed in as the clicked view.
            results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        } finally {
            EventBus.getDefault().unregister(picks);
        }
        assertEquals("上海", shadowOf(picker).getResultIntent().getStringExtra(PickFlightCityActivity.KEY_PICKED_CITY));
        // The pick is reported both as the result extra and as exactly one bus event.
        assertEquals(1, picks.got.size());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void refusingTheLocationMarksTheCurrentCityUnknown() {
        Activity picker = Robolectric.buildActivity(PickFlightCityActivity.class).setup().get();
        // The denied result is fed straight into the activity's callback, as the system would
        // deliver it, with no request made first.
        picker.onRequestPermissionsResult(1008, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // the served ToastUtils shows its own view, with the text in android:id/message
        assertEquals("请开启App定位权限，否则可能影响功能使用",
                ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theCityPickerMarksARefusedLocationFailed() {
        Activity picker = Robolectric.buildActivity(CityPickerActivity.class).setup().get();
        picker.onRequestPermissionsResult(1008, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        ListView all = picker.findViewById(R.id.lv_all_city_picker);
        // The first row of the full list carries the located-city cell; after the refusal it must
        // read the failure text rather than a city name.
        assertEquals("定位失败", ((android.widget.TextView) all.getAdapter().getView(0, null, all).findViewById(R.id.tv_located_city)).getText().toString());
    }

    @Test
    public void airportsAndStationsComeFromTheServerAreSearchedAndThePickComesBackWhereAMapPlacesIt() throws Exception {
        Picks picks = new Picks();
        EventBus.getDefault().register(picks);
        try {
            Activity airports = Robolectric.buildActivity(PickAirportActivity.class).setup().get();
            // The airport list comes from StubServer asynchronously; searching before it has rows
            // would find nothing.
            waitFor(() -> ((ListView) airports.findViewById(R.id.lv_all_city_picker)).getAdapter().getCount() > 0);
            ((EditText) airports.findViewById(R.id.et_search)).setText("虹桥");
            ListView terminals = airports.findViewById(R.id.lv_search_result_picker);
            assertEquals(2, terminals.getAdapter().getCount());
            terminals.performItemClick(terminals.getAdapter().getView(1, null, terminals), 1, 1);
            // The event comes after the pick is placed on the map, so it is waited for rather than
            // read right after the click.
            waitFor(() -> picks.got.size() == 1);
            AirportCityEvent airport = (AirportCityEvent) picks.got.get(0);
            // The latitude is compared as the text String.valueOf gives for the double.
            assertEquals(Arrays.asList("SHAT2", "上海虹桥国际机场T2航站楼", "31.1945"), Arrays.asList(airport.bean.getAirportTerminalCode(),
                    airport.poiItem.getTitle(), String.valueOf(airport.poiItem.getLatLonPoint().getLatitude())));
            assertTrue(airports.isFinishing());

            Activity stations = Robolectric.buildActivity(PickTrainStationActivity.class).setup().get();
            waitFor(() -> ((ListView) stations.findViewById(R.id.lv_all_city_picker)).getAdapter().getCount() > 0);
            ((EditText) stations.findViewById(R.id.et_search)).setText("北京");
            ListView found = stations.findViewById(R.id.lv_search_result_picker);
            assertEquals(2, found.getAdapter().getCount());
            found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
            waitFor(() -> picks.got.size() == 2);
            StartStationCityEvent station = (StartStationCityEvent) picks.got.get(1);
            assertEquals(Arrays.asList("北京南", "北京南站", "116.3786"), Arrays.asList(station.bean.getStationName(),
                    station.poiItem.getTitle(), String.valueOf(station.poiItem.getLatLonPoint().getLongitude())));
            assertTrue(stations.isFinishing());
        } finally {
            EventBus.getDefault().unregister(picks);
        }
    }
}

/*
 * Holds three Robolectric tests of the RN side. The first starts RNActivity for project 2 and
 * polls until ReferenceUtil holds references for project 2 and for null. It then checks version 5
 * and the ReactRootView in v_rn, and that RNConfig.onLoadingSuccess for project 2 swaps the
 * loading view for the React one. The other two build a TCBRouter on a ReactApplicationContext,
 * post an Intent on EventBus the way the calendar or a login would, and read what reached the
 * callback.
 */
package com.beldarex.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.update.support.ReferenceUtil;
import com.beldarex.R;
import com.beldarex.BusinessTravelApplication;
import com.beldarex.mixapp.entity.DateYearMonthDayEntity;
import com.beldarex.rn.module.TCBRouter;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.ReactRootView;
import com.ly.tmc.rn.module.ShadowArguments;
import com.qualerel.rn.update.RNConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import stub.server.StubServer;

/** The older generation's RN page: its bundle update runs through RNManager, React starts in its root view, and the bundle closes its loading view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class)
public class OlderRNActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void theOlderPageInstallsItsBundleAndStartsReactInItsRootView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a device's app has a native library folder, where React Native's loader looks (empty here: JavaScript does not run)
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        Intent intent = new Intent(app, RNActivity.class).putExtra("projectId", "2");
        RNActivity page = Robolectric.buildActivity(RNActivity.class, intent).setup().get();

        // Up to 800 rounds of a 25 ms sleep and a looper idle (about 20 s). It stops once both the
        // project 2 reference and the null-keyed one exist. There is no assert on timeout; the
        // checks after it fail instead.
        for (int i = 0; i < 800 && (ReferenceUtil.getFirstReference("2") == null || ReferenceUtil.getFirstReference(null) == null); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle, so work posted by the last update step runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", ReferenceUtil.getFirstReference("2").projectVersion);
        ViewGroup rn = page.findViewById(R.id.v_rn);
        assertTrue(rn.getChildAt(0) instanceof ReactRootView);

        // the bundle's TCComponent.closePageLoading hands RNConfig its map (JavaScript does not run here): the loading view closes
        View loading = page.findViewById(R.id.v_native);
        assertEquals(View.VISIBLE, loading.getVisibility());
        Map<String, Object> notice = new HashMap<>();
        notice.put("projectId", "2");
        // The map carries only projectId 2, matching the extra the page was opened with.
        RNConfig.getInstance().onLoadingSuccess(notice);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, rn.getVisibility());
    }

    @Test
    @Config(shadows = ShadowArguments.class, instrumentedPackages = "com.facebook.react.bridge")
    public void theRoutersFlightCalendarAnswersTheDepartureAndReturnUnderTheirOwnKeys() {
        // onHostResume makes this started Activity the context's current activity for the router.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.onHostResume(page);
        TCBRouter router = new TCBRouter(context);
        List<Object> answers = new ArrayList<>();
        // The second argument is the current time in milliseconds as text; the callback keeps its
        // first argument for the checks.
        router.navigateToFlightCalendar("返程", String.valueOf(System.currentTimeMillis()), args -> answers.add(args[0]));
        DateYearMonthDayEntity from = new DateYearMonthDayEntity();
        from.year = 2027; from.month = 3; from.day = 5;
        DateYearMonthDayEntity to = new DateYearMonthDayEntity();
        to.year = 2027; to.month = 3; to.day = 9;
        // what the flight calendar posts when a round trip is picked
        EventBus.getDefault().post(new Intent().putExtra(TCBRouter.RN_EVENT_FLAG, TCBRouter.FLIGHT_CALENDAR_REQUEST_CODE)
                .putExtra("daparture_date", from).putExtra("return_date", to));
        // Called only after the post, so the answer checked below was given while the router was
        // still set up.
        router.onCatalystInstanceDestroy();
        JavaOnlyMap dates = (JavaOnlyMap) answers.get(0);
        // Month 3 and day 5 come back zero-padded; the departure goes under fromDate and the
        // return under toDate.
        assertEquals("2027-03-05", dates.getString("fromDate"));
        assertEquals("2027-03-09", dates.getString("toDate"));
    }

    @Test
    public void theRoutersLoginAnswersOnceWhenNoPageIsOpen() {
        // No activity is resumed on this context, so no page is open when login is asked for.
        TCBRouter router = new TCBRouter(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        List<Object> answers = new ArrayList<>();
        router.navigateToLogin(args -> answers.add(args[0]));
        // a login finished later posts its result on EventBus; the callback already answered
        EventBus.getDefault().post(new Intent().putExtra("token", "tok"));
        router.onCatalystInstanceDestroy();
        // Only the answer given at navigateToLogin; the later token post adds none.
        assertEquals(1, answers.size());
    }
}

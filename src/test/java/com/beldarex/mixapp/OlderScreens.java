package com.beldarex.mixapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.amap.api.location.AMapLocationClient;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beldarex.R;
import com.beldarex.mixapp.activity.LoginActivity;
import com.beldarex.mixapp.activity.MainActivity;
import com.beldarex.mixapp.fragment.JourneyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * What the older generation's screen tests share: the stand-in server, the screens a test starts (closed after
 * it), the SMS-code sign-in, waits and looks.
 */
public abstract class OlderScreens {
    protected static final String PHONE = "13800000001";
    protected static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** The served utilcode tracks the screens of one application: this test's (on a device its provider does this). */
    @Before
    public void trackThisApplication() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
    }

    /** Screens are closed after each test, so none stays subscribed to the shared event bus. */
    @After
    public void closeScreens() throws InterruptedException {
        // answers still on their way (a home's token check) reach this test's screens, not the next test's start
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (ActivityController<?> controller : STARTED) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        STARTED.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        return controller;
    }

    /** Idles the main looper (and lets the network answer) until the condition holds, at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("timed out, last toast: " + toast());
    }

    /** The served ToastUtils shows its own view, with the text in android:id/message. */
    protected static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The listeners given to a location client: the host has no positioning, so a test hands them its fix. */
    public static List<?> locationListeners(AMapLocationClient client) throws ReflectiveOperationException {
        java.lang.reflect.Field manager = AMapLocationClient.class.getDeclaredField("b");
        manager.setAccessible(true);
        java.lang.reflect.Field listeners = manager.getType().getDeclaredField("e");
        listeners.setAccessible(true);
        return (List<?>) listeners.get(manager.get(client));
    }

    /** Clicks as a tap does: ButterKnife takes the next click only once the main looper has run. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at (x, y) of the view, given to its window where the view is drawn (drawn first, as on a device). */
    protected static void tap(View view, int x, int y) {
        View window = view.getRootView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity started, or null (the system's permission requests are not screens of the app). */
    protected static Intent started(Activity activity) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** Waits for the next screen the activity starts. */
    protected static Intent next(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started(activity)) != null);
        return next[0];
    }

    /** Signs in by SMS code as the code does (code sent after the confirmation) and returns the screen it opened. */
    protected static Intent smsLogin() throws Exception {
        LoginActivity login = start(LoginActivity.class, null).get();
        ((RadioButton) login.findViewById(R.id.rb_sms_login)).setChecked(true);
        type(login, R.id.et_account_login, PHONE);
        click(login, R.id.tv_sms_code_login);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> StubServer.store().smsCodeSentTo(PHONE) != null);
        type(login, R.id.et_pwd_login, StubServer.store().smsCodeSentTo(PHONE));
        click(login, R.id.tv_sign_in_login);
        return next(login);
    }

    /** Sets every user's home page mark on the stand-in (0: the old home, which holds the forms). */
    protected static void homePageMark(int mark) {
        for (com.google.gson.JsonElement u : StubServer.store().data("users").getAsJsonArray()) {
            u.getAsJsonObject().getAsJsonObject("detail").addProperty("homePageMark", mark);
        }
    }

    /** The old home shows its cached layout first and lays its cells out again once its batch of requests has answered. */
    protected static boolean answered(com.beldarex.mixapp.fragment.HomeFragment home) {
        try {
            java.lang.reflect.Field requests = home.getClass().getDeclaredField("requestNum");
            java.lang.reflect.Field answers = home.getClass().getDeclaredField("completeRequestNum");
            requests.setAccessible(true);
            answers.setAccessible(true);
            return requests.getInt(home) > 0 && answers.getInt(home) >= requests.getInt(home);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * The trip tab's fragment, with its view, once the tab is selected. The home, when its user's info comes, puts
     * its own tab in front again (MainActivity.changeHome); the trip fragment then stays, hidden.
     */
    protected static JourneyFragment tripTab(MainActivity main) throws InterruptedException {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.item_trip);
        JourneyFragment[] journey = new JourneyFragment[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                journey[0] = f instanceof JourneyFragment && f.getView() != null ? (JourneyFragment) f : journey[0];
            }
            return journey[0] != null;
        });
        return journey[0];
    }

    /** The text each laid-out row of the list shows (a row's hidden parts left out), rows apart by '\n'. */
    protected static String rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), text);
            text.append('\n');
        }
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        } else if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}

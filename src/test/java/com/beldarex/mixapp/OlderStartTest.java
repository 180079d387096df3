package com.beldarex.mixapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.mixapp.activity.LoginActivity;
import com.beldarex.mixapp.activity.MainActivity;
import com.beldarex.mixapp.activity.SplashActivity;
import com.beldarex.mixapp.fragment.NewHomeFragment;
import com.beldarex.mixapp.fragment.JourneyFragment;
import com.beldarex.mixapp.fragment.MineFragment;
import com.beldarex.mixapp.utils.MySpUtils;
import com.beldarex.trip.QuickRecActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * The older generation from its own start: BusinessTravelApplication → splash → main tabs, the login when there
 * is no user, and the SMS-code login against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class)
public class OlderStartTest {
    private static final String PHONE = "13800000001";

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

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
    public void closeScreens() {
        for (ActivityController<?> controller : STARTED) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        STARTED.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        return controller.get();
    }

    /** Idles the main looper (and lets the network answer) until the condition holds, at most 10 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("timed out" + (ShadowToast.getLatestToast() == null ? "" : ", last toast: " + toast()));
    }

    /** Clicks as a tap does: ButterKnife takes the next click only once the main looper has run. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean toastShown(String text) {
        for (android.widget.Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView message = t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
            if (message != null && text.contentEquals(message.getText())) {
                return true;
            }
        }
        return false;
    }

    /** The served ToastUtils shows its own view, with the text in android:id/message. */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // the system's permission requests are not screens of the app
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startWithoutUserGoesFromSplashThroughMainToLogin() throws Exception {
        SplashActivity splash = start(SplashActivity.class, null);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = start(MainActivity.class, next[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void emptyFieldsShowTheLoginsOwnMessage() {
        LoginActivity login = start(LoginActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        click(login, R.id.tv_sign_in_login);
        assertEquals("账号和密码不能为空", toast());
        ((RadioButton) login.findViewById(R.id.rb_sms_login)).setChecked(true);
        click(login, R.id.tv_sign_in_login);
        assertEquals("手机号和验证码不能为空", toast());
    }

    @Test
    public void passwordLoginSendsTheEncryptedPasswordAndOpensMain() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_account_login)).setText("nobody");
        ((EditText) login.findViewById(R.id.et_pwd_login)).setText("Trip2024");
        click(login, R.id.tv_sign_in_login);
        waitFor(() -> toastShown("账号或密码错误"));
        ((EditText) login.findViewById(R.id.et_account_login)).setText("zhangwei");
        click(login, R.id.tv_sign_in_login);
        String[] next = new String[1];
        waitFor(() -> (next[0] = nextScreen(login)) != null);
        assertEquals(MainActivity.class.getName(), next[0]);
        assertFalse(SPUtils.getInstance("tmcSP").getString("app_token").isEmpty());
    }

    /** Logs in by SMS code as the code does: code sent after the confirmation, TMC code, company, token, user. */
    private static void smsLogin() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        ((RadioButton) login.findViewById(R.id.rb_sms_login)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_account_login)).setText(PHONE);
        shadowOf(Looper.getMainLooper()).idle();
        click(login, R.id.tv_sms_code_login);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> StubServer.store().smsCodeSentTo(PHONE) != null);
        ((EditText) login.findViewById(R.id.et_pwd_login)).setText(StubServer.store().smsCodeSentTo(PHONE));
        click(login, R.id.tv_sign_in_login);
        String[] next = new String[1];
        waitFor(() -> (next[0] = nextScreen(login)) != null);
        assertEquals(MainActivity.class.getName(), next[0]);
        assertTrue(toastShown("登录成功"));
    }

    @Test
    public void smsLoginStoresTheTokenAndUserAndOpensMain() throws Exception {
        smsLogin();
        assertFalse(SPUtils.getInstance("tmcSP").getString("app_token").isEmpty());
        assertEquals("1", MySpUtils.getUserInfo("app_userinfo").userType);
    }

    private static Fragment shown(AppCompatActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void mainTabsShowHomeTripAndMine() throws Exception {
        smsLogin();
        MainActivity main = start(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginActivity.class.getName().equals(nextScreen(main)));
        // this user's home page mark asks for the new home
        assertTrue(SPUtils.getInstance("tmcSP").getBoolean("use_new_home"));
        assertTrue(shown(main) instanceof NewHomeFragment);
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.item_trip);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shown(main));
        assertTrue(shown(main) instanceof JourneyFragment);
        // the trip tab lists the user's trips to come from the server
        RecyclerView trips = shown(main).getView().findViewById(R.id.rv_journey_fragment);
        waitFor(() -> trips.getAdapter().getItemCount() > 0);
        tabs.setSelectedItemId(R.id.item_mine);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof MineFragment);
    }

    @Test
    public void quickRecordSavesATripItemAndNeedsContent() throws Exception {
        smsLogin();
        QuickRecActivity record = start(QuickRecActivity.class, null);
        shadowOf(record).clickMenuItem(1);
        assertEquals("请输入行程内容", ShadowToast.getTextOfLatestToast());
        int before = StubServer.store().tasks.size();
        ((EditText) record.findViewById(R.id.et_trip_content)).setText("拜访客户");
        shadowOf(record).clickMenuItem(1);
        waitFor(record::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());
        assertEquals(before + 1, StubServer.store().tasks.size());
    }

    @Test
    public void aBadTokenBringsBackTheLogin() throws Exception {
        smsLogin();
        SPUtils.getInstance("tmcSP").put("app_token", "no-longer-valid");
        MainActivity main = start(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.item_trip);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
    }
}

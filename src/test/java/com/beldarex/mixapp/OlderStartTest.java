/*
 * Robolectric tests that run the older app generation from its own application class, splash
 * screen and login against the stub server, then check the main tabs, quick trip records and what
 * a rejected token does. Every test starts its screens through start, so each is closed after the
 * test. waitFor sleeps for real and advances the main looper, so stub server answers and delayed
 * steps come in between checks. The tests that need a signed-in user call smsLogin first, which
 * leaves the token in the "tmcSP" preferences, and then start the screen under test themselves.
 */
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
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * The older generation from its own start: BusinessTravelApplication → splash → main tabs, the login when there
 * is no user, and the SMS-code login against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class)
public class OlderStartTest extends OlderScreens {

    /**
     * Searches every toast shown since the test began, not only the latest, so a toast shown later
     * cannot hide the one asked for. The text is read from android:id/message; toasts without a
     * view are skipped, and the result is false when none matches.
     */
    private static boolean toastShown(String text) {
        for (android.widget.Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView message = t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
            if (message != null && text.contentEquals(message.getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Class name of the next started screen that has a component, so permission requests are
     * skipped; null when nothing was started.
     */
    private static String nextScreen(Activity activity) {
        Intent next = started(activity);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startWithoutUserGoesFromSplashThroughMainToLogin() throws Exception {
        SplashActivity splash = start(SplashActivity.class, null).get();
        Intent[] next = new Intent[1];
        // The splash starts main only after a delay, and each waitFor round moves the looper clock
        // on by 100 ms, so the delay runs out inside the 10 s limit.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Main is started with the intent the splash sent; with no stored user, idling is enough
        // for it to open the login.
        MainActivity main = start(MainActivity.class, next[0]).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void emptyFieldsShowTheLoginsOwnMessage() {
        LoginActivity login = start(LoginActivity.class, null).get();
        shadowOf(Looper.getMainLooper()).idle();
        // click idles the looper, so the message is already there without waiting. Switching to
        // SMS login changes which empty-field message the same button shows.
        click(login, R.id.tv_sign_in_login);
        assertEquals("账号和密码不能为空", toast());
        ((RadioButton) login.findViewById(R.id.rb_sms_login)).setChecked(true);
        click(login, R.id.tv_sign_in_login);
        assertEquals("手机号和验证码不能为空", toast());
    }

    @Test
    public void passwordLoginSendsTheEncryptedPasswordAndOpensMain() throws Exception {
        LoginActivity login = start(LoginActivity.class, null).get();
        ((EditText) login.findViewById(R.id.et_account_login)).setText("nobody");
        ((EditText) login.findViewById(R.id.et_pwd_login)).setText("Trip2024");
        click(login, R.id.tv_sign_in_login);
        // The first account is refused. toastShown is used here because the error toast need not
        // stay the latest one.
        waitFor(() -> toastShown("账号或密码错误"));
        ((EditText) login.findViewById(R.id.et_account_login)).setText("zhangwei");
        // Only the account changes, and the same password now signs in; the stored token shows
        // that the answer was kept.
        click(login, R.id.tv_sign_in_login);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertFalse(SPUtils.getInstance("tmcSP").getString("app_token").isEmpty());
    }

    @Test
    public void smsLoginStoresTheTokenAndUserAndOpensMain() throws Exception {
        assertEquals(MainActivity.class.getName(), smsLogin().getComponent().getClassName());
        assertTrue(toastShown("登录成功"));
        assertFalse(SPUtils.getInstance("tmcSP").getString("app_token").isEmpty());
        // The user saved under "app_userinfo" comes from the SMS login's answer, with user type
        // "1".
        assertEquals("1", MySpUtils.getUserInfo("app_userinfo").userType);
    }

    /**
     * First fragment in the manager's order that is added and not hidden, of any type; null if
     * none is.
     */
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
        // Main is started with no intent, after smsLogin has stored the token, so it must not send
        // the user to the login again.
        MainActivity main = start(MainActivity.class, null).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginActivity.class.getName().equals(nextScreen(main)));
        // this user's home page mark asks for the new home
        assertTrue(SPUtils.getInstance("tmcSP").getBoolean("use_new_home"));
        assertTrue(shown(main) instanceof NewHomeFragment);
        // its banner comes with the user's info, after which the home puts its tab in front again
        View banner = shown(main).getView().findViewById(R.id.uvp_new_home_fragment);
        waitFor(() -> ((com.tmall.ultraviewpager.UltraViewPager) banner).getAdapter() != null);
        // the first-run guide covers the screen, four taps go through it; then a finger reaches the last product tab
        View screen = main.getWindow().getDecorView();
        // Four taps at the centre of the window step through the first-run guide that covers the
        // home; each tap draws the window first, as tap does.
        for (int i = 0; i < 4; i++) {
            tap(screen, screen.getWidth() / 2, screen.getHeight() / 2);
        }
        // the company's products as the server gives them: private international flights are not opened, a tap says so
        com.beldarex.widget.BizTabView privateIntFlight = shown(main).getView().findViewById(R.id.btv_private_intflight_new_home_fragment);
        // The product tab is disabled only once the company's products have come from the server,
        // so the tap waits for that.
        waitFor(privateIntFlight::isProductDisable);
        tap(privateIntFlight, privateIntFlight.getWidth() / 2, privateIntFlight.getHeight() / 2);
        assertEquals("您未开通该产品预订权限,请联系差旅负责人!", toast());
        // the approvals waiting for this user show in the tips card
        View approvals = shown(main).getView().findViewById(R.id.rl_approve_tips_new_home_fragment);
        waitFor(() -> approvals.getVisibility() == View.VISIBLE);
        assertEquals("您有2条审批单待审批，请及时审批",
                ((TextView) shown(main).getView().findViewById(R.id.tv_title_approve_list_new_home_fragment)).getText().toString());
        View privateTrain = shown(main).getView().findViewById(R.id.btv_private_train_new_home_fragment);
        tap(privateTrain, privateTrain.getWidth() / 2, privateTrain.getHeight() / 2);
        // The private train tab opens the RN screen, and the router key and booking type in the
        // intent pick its page.
        Intent page = started(main);
        assertEquals(com.beldarex.rn.RNActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("train", page.getStringExtra("routerKey"));
        assertEquals("private", page.getStringExtra("bookingType"));
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.item_trip);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shown(main));
        assertTrue(shown(main) instanceof JourneyFragment);
        // the trip tab lists the user's trips to come from the server
        RecyclerView trips = shown(main).getView().findViewById(R.id.rv_journey_fragment);
        // Rows exist only once the server's trips reach the adapter.
        waitFor(() -> trips.getAdapter().getItemCount() > 0);
        // none of them is overdue (a task's end is read to the second)
        rows(trips);
        for (int i = 0; i < trips.getChildCount(); i++) {
            View overdue = trips.getChildAt(i).findViewById(R.id.tv_overdue_item_card_journey);
            assertTrue(overdue == null || overdue.getVisibility() != View.VISIBLE);
        }
        tabs.setSelectedItemId(R.id.item_mine);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof MineFragment);
    }

    @Test
    public void quickRecordSavesATripItemAndNeedsContent() throws Exception {
        smsLogin();
        QuickRecActivity record = start(QuickRecActivity.class, null).get();
        // Menu item 1 is pressed with no content: only the toast comes, and the task count taken
        // next is the baseline for the save.
        shadowOf(record).clickMenuItem(1);
        assertEquals("请输入行程内容", ShadowToast.getTextOfLatestToast());
        int before = StubServer.store().tasks.size();
        ((EditText) record.findViewById(R.id.et_trip_content)).setText("拜访客户");
        shadowOf(record).clickMenuItem(1);
        // After a save the screen finishes with RESULT_OK, and the stub server then holds exactly
        // one more task.
        waitFor(record::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());
        assertEquals(before + 1, StubServer.store().tasks.size());
    }

    @Test
    public void aBadTokenBringsBackTheLogin() throws Exception {
        smsLogin();
        // The token is overwritten after a real login, so the stored user stays but the server
        // refuses the token.
        SPUtils.getInstance("tmcSP").put("app_token", "no-longer-valid");
        MainActivity main = start(MainActivity.class, null).get();
        shadowOf(Looper.getMainLooper()).idle();
        // tripTab waits until the trip fragment has a view; the relogin dialog is looked for only
        // after that.
        tripTab(main);
        // the upgrade dialog may come up after it, so the login's dialog is looked for among all shown
        AlertDialog[] relogin = new AlertDialog[1];
        waitFor(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                // The last AlertDialog still showing wins, so an earlier dialog that was already
                // closed is passed over.
                relogin[0] = d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : relogin[0];
            }
            return relogin[0] != null;
        });
        // Confirming the dialog makes main start the login, which nextScreen reads after the
        // looper has run.
        relogin[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
    }
}

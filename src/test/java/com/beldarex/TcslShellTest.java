/*
 * Robolectric tests of the web-shell app against a stub server started once per class. The splash
 * screen's skip button and its countdown both lead to the main activity, whose application-wide X5
 * web view loads the configured start URL. Back presses go back in web history when it has
 * entries, and otherwise need two presses to finish. Further tests cover the page-to-app bridge,
 * the policy screen's tabs and MineActivity hosting a web view it is handed.
 */
package com.beldarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.beldarex.activity.Last_TcslMainActivity;
import com.beldarex.activity.MineActivity;
import com.beldarex.activity.MyBusinesstravelPolicyActivity;
import com.beldarex.config.ConfigManager;
import com.beldarex.customsView.X5WebView;
import com.beldarex.util.SharedPrefsUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** The oldest generation, the X5 web shell: TcslApplication → SplashActivity → Last_TcslMainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TcslApplication.class)
public class TcslShellTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The start URL is checked below to point at loopback, where this stub server answers the
        // page request.
        StubServer.start();
    }

    @Test
    public void splashSkipOpensMainWebPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("跳过  4s", splash.tv_skip.getText().toString());
        // A click must start the main activity at once and finish the splash.
        splash.tv_skip.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Last_TcslMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashCountdownJumpsAfterFourSeconds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits 4.3 s of wall time, 300 ms past the countdown, then runs what the main looper
        // holds.
        Thread.sleep(4300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Last_TcslMainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainPageLoadsStartUrlAndBackKeyAsksTwiceBeforeExit() throws Exception {
        Last_TcslMainActivity main = Robolectric.buildActivity(Last_TcslMainActivity.class).setup().get();
        // The web view comes from TcslApplication, not the activity, and is unwrapped to the
        // platform WebView whose shadow records loads.
        WebView inner = (WebView) TcslApplication.getInstance().getX5WebView().getView();
        assertEquals(ConfigManager.getInstance().getStartUrl(), shadowOf(inner).getLastLoadedUrl());
        assertTrue(ConfigManager.getInstance().getStartUrl().startsWith("http://127.0.0.1"));
        // the page the web view loads there
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(shadowOf(inner).getLastLoadedUrl()).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));

        // With no history, the first press only shows the exit toast; the second press right after
        // finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再点击一次退出应用程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void backKeyGoesBackInTheSharedWebView() {
        Last_TcslMainActivity main = Robolectric.buildActivity(Last_TcslMainActivity.class).setup().get();
        X5WebView web = TcslApplication.getInstance().getX5WebView();
        WebView inner = (WebView) web.getView();
        // Entries pushed onto the shadow make canGoBack true, so back must call goBack once and
        // keep the activity open.
        shadowOf(inner).pushEntryToHistory(ConfigManager.getInstance().getStartUrl());
        shadowOf(inner).pushEntryToHistory(ConfigManager.getInstance().getStartUrl() + "order.html");
        web.loadUrl(ConfigManager.getInstance().getStartUrl() + "order.html");
        assertTrue(web.canGoBack());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(inner).getGoBackInvocations());
        assertFalse(main.isFinishing());
    }

    @Test
    public void pageCallsReachTheAppThroughToClient() {
        Last_TcslMainActivity main = Robolectric.buildActivity(Last_TcslMainActivity.class).setup().get();
        WebView inner = (WebView) TcslApplication.getInstance().getX5WebView().getView();
        // The bridge object is registered on the inner web view under the name toClient.
        AndroidtoJs toClient = (AndroidtoJs) shadowOf(inner).getJavascriptInterface("toClient");

        // The third argument is stored as the token and the second as the tmc code, both read back
        // through SharedPrefsUtil.
        toClient.sendIdentifyIdAndTmcCode("id-1", "tmc-9", "tok-5");
        Context app = TcslApplication.getInstance();
        assertEquals("tok-5", SharedPrefsUtil.get(app, "token", ""));
        assertEquals("tmc-9", SharedPrefsUtil.get(app, "tmcCode", ""));

        View back = main.findViewById(R.id.rl_topback);
        // The main looper is idled after each call so changes posted there have run; "1" shows the
        // icon and "0" makes it INVISIBLE rather than GONE.
        toClient.callNative_isShowBackIcon("1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, back.getVisibility());
        toClient.callNative_isShowBackIcon("0");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, back.getVisibility());
    }

    @Test
    public void policyScreenShowsThreeTabs() {
        MyBusinesstravelPolicyActivity policy = Robolectric.buildActivity(MyBusinesstravelPolicyActivity.class).setup().get();
        TabLayout tabs = policy.findViewById(R.id.tab_top);
        assertEquals(3, tabs.getTabCount());
        // Tab 0 is the air-ticket tab and tab 2 the train tab; the middle tab is not checked.
        assertEquals(policy.getString(R.string.str_air_ticket), tabs.getTabAt(0).getText());
        assertEquals(policy.getString(R.string.str_train), tabs.getTabAt(2).getText());
        policy.findViewById(R.id.rl_topback).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void mineScreenHoldsTheWebViewItIsGiven() {
        ActivityController<MineActivity> mine = Robolectric.buildActivity(MineActivity.class);
        X5WebView web = new X5WebView(TcslApplication.getInstance());
        // The view is handed over before setup runs onCreate, and must end up as the child of
        // ll_container.
        mine.get().setX5WebView(web);
        mine.setup();
        assertEquals(mine.get().findViewById(R.id.ll_container), web.getParent());
    }
}

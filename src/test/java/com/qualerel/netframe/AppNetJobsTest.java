/*
 * Runs the app-side network jobs under Robolectric against StubServer. Each test first starts the
 * server, hands the test Application to the utility library and DriverManager, and drops any
 * SessionManager kept from earlier tests. The session test watches the RSA support service through
 * a listener and then checks which handshake requests the server recorded. The ad tests build an
 * AdController, call show and poll its loaded flag before looking into the banner or insert view.
 * waitFor and received are the shared helpers: waitFor drives the main looper while polling, and
 * received scans the server's recorded request lines by prefix.
 */
package com.qualerel.netframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.te.advertisement.api.AdvertisementApi;
import com.te.advertisement.entity.AdEntity;
import com.te.advertisement.entity.AdViewTypeEnum;
import com.te.advertisement.interfaces.IAdListener;
import com.te.advertisement.request.AdRequest;
import com.te.advertisement.view.AdBannerView;
import com.te.advertisement.view.AdInsertView;
import com.te.advertisement.view.banner.BannerView;
import com.te.framework.netmid.request.RequestOption;
import com.te.framework.rsasupport.RsaSupportService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import ad.view.AdController;
import app.net.config.DriverManager;
import app.net.okhttp.OkHttpNetwork;
import app.security.crypto.SessionManager;
import stub.server.StubServer;

/**
 * The app/net jobs against the stand-in server: the ETLS session negotiation and the ad query behind the ad views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppNetJobsTest {

    /**
     * Base URL returned by StubServer.start in setUp. Tests append paths straight onto it, e.g.
     * host + "adgateway/newad/app", and it is reassigned before every test.
     */
    static String host;

    @Before
    public void setUp() {
        host = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // As TmcInitializer starts it; the session manager is built afresh for this application's settings.
        DriverManager.getInstance().init(app);
        // Resetting the static field drops any SessionManager left by an earlier test method,
        // since static state survives between tests in the same JVM.
        SessionManager.instance = null;
    }

    /**
     * Polls done up to 200 times with 25 ms sleeps, about 5 s in all. It idles the main looper
     * after each sleep, because under Robolectric work queued on the main thread runs only when
     * that looper is idled.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // done is read once more after the loop, so a condition that turns true during the last
        // idle still passes; otherwise the test fails with "not done in time".
        assertTrue("not done in time", done.getAsBoolean());
    }

    /**
     * Returns true if any recorded request's first element, the request line such as "GET
     * /commu/a?...", starts with start, and false when nothing matches or nothing was recorded.
     */
    static boolean received(String start) {
        // Iterates under the list's own monitor, so additions made while holding that monitor
        // cannot interleave with the scan.
        synchronized (StubServer.store().received) {
            for (String[] r : StubServer.store().received) {
                if (r[0].startsWith(start)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Expects the handshake with this server to end in onSessionFail after its first step. Only
     * GET /commu/a may be sent, never POST /commu/b, and afterwards no session is stored. The
     * negotiation version stays -1 and the ad URL is still not whitelisted.
     */
    @Test
    public void sessionNegotiationFailsOnKeyNotSignedWithEmbeddedKeyAndKeepsNoServerSettingsOfIt() throws Exception {
        RsaSupportService service = SessionManager.getInstance().rsaService;
        AtomicBoolean failed = new AtomicBoolean();
        // The listener is added before getValidSession is called, so the failure callback cannot
        // be missed; only onSessionFail records anything.
        service.listeners.add(new RsaSupportService.AesSessionListener() {
            public void onSessionSuccess(RsaSupportService.AesSession aesSession) { }
            public void onSessionTimeout() { }
            public void onSessionInprogress() { }
            public void onSessionFail() { failed.set(true); }
        });
        // Checked before and after the failed handshake: a failure must not leave the ad URL
        // whitelisted.
        assertFalse(service.isWhitelisted(host + "adgateway/newad/app"));

        // With no session yet this returns null at once; the negotiation runs asynchronously, so
        // the test then polls for the failure callback.
        assertNull(SessionManager.getInstance().getValidSession());
        waitFor(failed::get);

        // After failing, the service must be idle again: not in progress and with no session kept.
        assertFalse(service.inProgress);
        assertNull(service.getSession());
        assertTrue(received("GET /commu/a?protocolName=ETLSv1.0"));
        assertFalse(received("POST /commu/b"));
        // The version is expected to keep -1, showing nothing from the failed reply was adopted.
        assertEquals(-1, service.getNegoVersion());
        assertFalse(service.isWhitelisted(host + "adgateway/newad/app"));
    }

    /**
     * Builds a banner AdController, shows it, and expects two ads from the server's reply in the
     * ViewPager. onShow is reported for the first ad at once and for the second only after paging
     * to it.
     */
    @Test
    public void bannerAdsOfPositionAndCityAreQueriedAndShown() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdController ads = new AdController(activity, "53", "1001", "14", AdViewTypeEnum.AD_TYPE_BANNER);
        List<AdEntity> shown = new ArrayList<>();
        // Collects each entity passed to onShow in order, so shown.get(0) is page 0 and
        // shown.get(1) exists only once page 1 is selected.
        ads.setAdListener(new IAdListener() {
            public void onShow(AdEntity adEntity) { shown.add(adEntity); }
            public void onAdClick(AdEntity adEntity) { }
            public void onError() { }
        });
        activity.setContentView(ads.getView());

        ads.show();
        // show starts the query asynchronously, so loaded is polled rather than asserted right
        // away.
        waitFor(() -> ads.loaded);

        assertTrue(received("GET /adgateway/newad/app?"));
        AdBannerView banner = (AdBannerView) ads.getView();
        // A count of 2 means both ads of the reply were bound to the pager.
        assertEquals(2, banner.bannerView.viewPager.getAdapter().getCount());
        assertEquals("A1", shown.get(0).advertisementId);
        // Selecting page 1 fires onShow for the second ad, which is why its name is checked only
        // after this call.
        banner.bannerView.viewPager.setCurrentItem(1);
        assertEquals("北京酒店优选", shown.get(1).advertisementName);
    }

    /**
     * Processing a request and then resetting it must drop whatever processing added. The URL
     * rebuilt afterwards is therefore the action followed by the positionId alone, e.g.
     * getAction() + "?positionId=1001".
     */
    @Test
    public void anAdQuerySentAgainAsksWithTheAdFieldsAlone() {
        AdRequest request = new AdRequest();
        request.positionId = "1001";
        request.setHusky(AdvertisementApi.getAd);
        request.process();
        request.reset();
        assertEquals(request.getAction() + "?positionId=1001", request.getUrl());
    }

    @Test
    public void bannerCoverDrawnBeforeItsLayoutDrawsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView banner = new BannerView(activity);
        Bitmap frame = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // A fresh BannerView's cover has not been laid out yet. Drawing it onto a new 10x10
        // ARGB_8888 bitmap, whose pixels start at 0, must leave pixel (0,0) at 0, i.e. fully
        // transparent.
        banner.cover.draw(new Canvas(frame));
        assertEquals(0, frame.getPixel(0, 0));
    }

    /**
     * An insert-screen ad has one entry and is playing. A click on iv_close must hide the first
     * child container, as INVISIBLE rather than GONE, and stop playback.
     */
    @Test
    public void insertAdIsShownUntilClosed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdController ads = new AdController(activity, "", "2001", "", AdViewTypeEnum.AD_TYPE_INSERTSCREEN);
        activity.setContentView(ads.getView());

        ads.show();
        waitFor(() -> ads.loaded);

        AdInsertView insert = (AdInsertView) ads.getView();
        assertEquals(1, insert.insertView.viewPager.getAdapter().getCount());
        assertTrue(insert.insertView.playing);
        // The container is taken before the click so its visibility can still be checked after
        // closing.
        View container = insert.getChildAt(0);
        insert.findViewById(com.te.advertisement.R.id.iv_close).performClick();
        assertEquals(View.INVISIBLE, container.getVisibility());
        assertFalse(insert.insertView.playing);
    }

    /**
     * prepareOptions runs twice on the same RequestOption and build must return the same string
     * both times, so nothing prepareOptions adds may pile up across calls.
     */
    @Test
    public void postParamsStartedAgainAreSentAsAtFirst() {
        RequestOption option = new RequestOption();
        // The headers are a mutable HashMap copy, because Collections.singletonMap is immutable
        // and any put on it would throw UnsupportedOperationException.
        option.setHttpHeader(new HashMap<>(Collections.singletonMap("token", "a")));
        option.setJsonParam(new com.alibaba.fastjson.JSONObject(Collections.singletonMap("city", "1001")));
        OkHttpNetwork.getInstance().prepareOptions(option);
        String first = option.build();
        OkHttpNetwork.getInstance().prepareOptions(option);
        assertEquals(first, option.build());
    }
}

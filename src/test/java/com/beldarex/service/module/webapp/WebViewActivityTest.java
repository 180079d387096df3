package com.beldarex.service.module.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.service.module.webapp.core.bundledata.WebViewBundle;
import com.beldarex.service.module.webapp.core.jsinterface.WebappUtils;
import com.qualerel.urlroute.URLBridge;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** The older generation's web container: the page loads, and only trusted pages get the JS interfaces. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class)
public class WebViewActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    private static WebView open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = activity.findViewById(R.id.web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        return web;
    }

    @Test
    public void onlyTrustedPagesGetTheJsInterfaces() {
        assertNull(shadowOf(open(StubServer.url() + "tmcapp/index.html")).getJavascriptInterface("_tc_ntv_util"));
        WebView trusted = open(StubServer.url() + "tmcapp/index.html?tcwvcwl=1");
        for (String name : new String[]{"_tc_ntv_bar", "_tc_ntv_util", "_tc_ntv_map", "_tc_ntv_user", "_tc_ntv_web",
                "_tc_ntv_datetime", "_tc_ntv_project", "_tc_ntv_test", "Android"}) {
            assertNotNull(name, shadowOf(trusted).getJavascriptInterface(name));
        }
    }

    /** Calls as the page does: the plugin takes the API's name from its caller's frame, which on a device is the JS bridge's method. */
    private static final class Page {
        private final WebappUtils util;

        Page(WebappUtils util) {
            this.util = util;
        }

        void show_toast(String json) {
            util.show_toast(json);
        }
    }

    @Test
    public void aJsCallReachesItsPlugin() {
        WebView web = open(StubServer.url() + "tmcapp/index.html?tcwvcwl=1");
        new Page((WebappUtils) shadowOf(web).getJavascriptInterface("_tc_ntv_util")).show_toast("{\"param\":{\"showInfo\":\"来自页面\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("来自页面", ShadowToast.getTextOfLatestToast());
    }

    /** One call on each further interface, as the page makes it (the API's name is its caller's frame). */
    private static final class Pages {
        private final WebView web;

        Pages(WebView web) {
            this.web = web;
        }

        private Object js(String name) {
            return shadowOf(web).getJavascriptInterface(name);
        }

        void set_navbar(String json) {
            ((com.beldarex.service.module.webapp.core.jsinterface.WebappNavBar) js("_tc_ntv_bar")).set_navbar(json);
        }

        void get_device_info(String json) {
            ((com.beldarex.service.module.webapp.core.jsinterface.WebappUser) js("_tc_ntv_user")).get_device_info(json);
        }

        void api_test2(String json) {
            ((com.beldarex.service.module.webapp.core.jsinterface.WebappTest) js("_tc_ntv_test")).api_test2(json);
        }

        void app_locate(String json) {
            ((com.beldarex.service.module.webapp.core.jsinterface.WebappMap) js("_tc_ntv_map")).app_locate(json);
        }

        void open_newurl(String json) {
            ((com.beldarex.service.module.webapp.core.jsinterface.WebappWeb) js("_tc_ntv_web")).open_newurl(json);
        }

        void select_tmc_flightcity(String json) {
            ((com.beldarex.service.module.webapp.core.jsinterface.WebappProject) js("_tc_ntv_project")).select_tmc_flightcity(json);
        }
    }

    @Test
    public void eachJsInterfaceReachesItsPlugin() {
        WebView web = open(StubServer.url() + "tmcapp/index.html?tcwvcwl=1");
        WebViewActivity activity = (WebViewActivity) web.getContext();
        android.widget.TextView title = activity.findViewById(R.id.tv_title);
        Pages page = new Pages(web);

        page.set_navbar("{\"param\":{\"center\":[{\"value\":\"行程单\"}]}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("行程单", title.getText().toString());
        ((com.beldarex.service.module.webapp.core.jsinterface.WebViewJavaScript) shadowOf(web).getJavascriptInterface("Android")).showSource("简介");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("简介", title.getText().toString());

        page.get_device_info("{\"CBPluginName\":\"dev\",\"param\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(web).getLastEvaluatedJavascript());
        org.junit.Assert.assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("deviceInfo"));
        page.api_test2("{\"param\":{\"projectTag\":\"p7\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("api_test2 projectTag:p7"));

        // the locating plugin first asks for the location
        page.app_locate("{\"param\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.beldarex.service.module.webapp.core.plugin.map.AppLocatePlugin.PERMISSION_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestCode);

        page.open_newurl("{\"param\":{\"jumpUrl\":\"" + StubServer.url() + "tmcapp/next.html\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StubServer.url() + "tmcapp/next.html", ((WebViewBundle) next.getSerializableExtra("webViewBundle")).url);

        // the flight city picked on the page goes back to the form, and the page closes
        page.select_tmc_flightcity("{\"param\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue(activity.isFinishing());
    }

    @Test
    public void hybridRouteOpensThePackagePageAndRefusesPathsOutsideThePackages() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        URLBridge.withUrl("tctmc://web/hy?id=5001&route=index.html").bridge(host);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5001/index.html", ((WebViewBundle) next.getSerializableExtra("webViewBundle")).openPath);

        URLBridge.withUrl("tctmc://web/hy?id=5001&route=..%2F..%2Fshared_prefs%2Faccount.xml").bridge(host);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** Opens tctmc://web/hy?id=5001 as a link does; returns the unpacked page once the container loaded it. */
    private static String openPackagePage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        URLBridge.withUrl("tctmc://web/hy?id=5001&route=index.html").bridge(host);
        shadowOf(Looper.getMainLooper()).idle();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = activity.findViewById(R.id.web);
        java.io.File index = new java.io.File(com.beldarex.service.module.webapp.core.utils.pak.H5FileUtils.getWebappDir(activity), "5001/index.html");
        for (int i = 0; i < 400 && shadowOf(web).getLastLoadedUrl() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("file://" + index.getPath(), shadowOf(web).getLastLoadedUrl());
        return new String(java.nio.file.Files.readAllBytes(index.toPath()), "UTF-8");
    }

    /** A hybrid page opens from its H5 package: the bundled one unpacked; on 2G that is kept, on Wi-Fi the server's newer one is fetched, its MD5 checked, unpacked and shown. */
    @Test
    public void hybridPageComesFromTheBundledPackageOrTheNewerOneTheServerSends() throws Exception {
        // a device up for more than the five minutes between server checks, on 2G
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(6));
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_MOBILE, android.telephony.TelephonyManager.NETWORK_TYPE_EDGE, true, android.net.NetworkInfo.State.CONNECTED));
        String page = openPackagePage();
        org.junit.Assert.assertTrue(page, page.contains("version 20230101 (bundled)"));

        shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        page = openPackagePage();
        // the stand-in's 5001 is 20240101
        org.junit.Assert.assertTrue(page, page.contains("version 20240101</body>"));
    }
}

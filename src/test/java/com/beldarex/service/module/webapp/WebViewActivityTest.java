package com.beldarex.service.module.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.service.module.webapp.core.jsinterface.WebappUtils;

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
}

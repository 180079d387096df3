/*
 * Drives WebViewActivity under Robolectric against a local stub server that is started once for
 * the class. The tests check which pages receive the named JavaScript interfaces and that calls
 * through those interfaces reach their plugins and answer through evaluated JavaScript. They also
 * check that hybrid routes open unpacked H5 package files and that downloaded packages are
 * unpacked, patched or refused. Most tests open the container through open(), call the interface
 * objects directly as a page would, idle the main looper so posted work runs, and read results
 * from the shadow WebView, the shadow activities or the stub server's store. Steps that wait on
 * network or background work poll in 25 ms steps up to a cap.
 */
package com.beldarex.service.module.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.beldarex.service.module.webapp.core.entity.pkgobject.PackageUpdateInfo;
import com.beldarex.service.module.webapp.core.jsinterface.WebappUtils;
import com.beldarex.service.module.webapp.core.utils.handler.IUpdateInfoCallback;
import com.beldarex.service.module.webapp.core.utils.pak.H5FileUtils;
import com.beldarex.service.module.webapp.core.utils.pak.WebappDownloader;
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

    /**
     * Runs once before any test, so every URL built from StubServer.url() points at a server that
     * is already listening.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /**
     * Builds the container with the address in its "url" extra, runs it through setup and drains
     * the main looper. It then asserts that the WebView's last load is exactly that address, so a
     * test fails here if the container changed or declined the URL.
     */
    private static WebView open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Work the activity posted during setup runs only when the looper is idled, so the load
        // has not happened before this line.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = activity.findViewById(R.id.web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        return web;
    }

    @Test
    public void onlyTrustedPagesGetTheJsInterfaces() {
        // a page on an outside host, even with "tcwvcwl" in its address
        assertNull(shadowOf(open("http://outside.example/index.html?tcwvcwl=1")).getJavascriptInterface("_tc_ntv_util"));
        // Served by the stub server, this page must receive every interface name below, including
        // "Android".
        WebView trusted = open(StubServer.url() + "tmcapp/index.html");
        for (String name : new String[]{"_tc_ntv_bar", "_tc_ntv_util", "_tc_ntv_map", "_tc_ntv_user", "_tc_ntv_web",
                "_tc_ntv_datetime", "_tc_ntv_project", "_tc_ntv_test", "Android"}) {
            // The interface name is the failure message, so a missing registration is named in the
            // report.
            assertNotNull(name, shadowOf(trusted).getJavascriptInterface(name));
        }
    }

    @Test
    public void aLinkToAnOutsidePageTakesTheJsInterfacesAndBackGivesThemAgain() {
        WebView web = open(StubServer.url() + "tmcapp/index.html");
        // Puts the first page into the shadow's history, so the later back press has an entry to
        // return to.
        shadowOf(web).pushEntryToHistory(StubServer.url() + "tmcapp/index.html");
        // the page's link: its client is asked, then the WebView goes there
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://outside.example/index.html");
        // Records the outside page as the current entry after the client has seen its address,
        // which is the state the back press leaves from.
        shadowOf(web).pushEntryToHistory("http://outside.example/index.html");
        assertNull(shadowOf(web).getJavascriptInterface("_tc_ntv_util"));
        ((WebViewActivity) web.getContext()).onBackPressed();
        // After going back to the trusted page, the interfaces are registered again.
        assertNotNull(shadowOf(web).getJavascriptInterface("_tc_ntv_util"));
    }

    /** Calls as the page does: the plugin takes the API's name from its caller's frame, which on a device is the JS bridge's method. */
    private static final class Page {
        /**
         * The interface object taken from the WebView, which is called as the page would call it.
         */
        private final WebappUtils util;

        Page(WebappUtils util) {
            this.util = util;
        }

        /**
         * The method must keep the bridge's exact name, because the plugin reads the API's name
         * from this caller's frame.
         */
        void show_toast(String json) {
            util.show_toast(json);
        }

        /**
         * Named get_data for the same reason: the plugin reads the API's name from this frame.
         */
        void get_data(String json) {
            util.get_data(json);
        }
    }

    @Test
    public void aJsCallReachesItsPlugin() {
        // Every interface call in this class targets a page opened with this same query.
        WebView web = open(StubServer.url() + "tmcapp/index.html?tcwvcwl=1");
        new Page((WebappUtils) shadowOf(web).getJavascriptInterface("_tc_ntv_util")).show_toast("{\"param\":{\"showInfo\":\"来自页面\"}}");
        // The toast is shown from work posted to the main looper, so it exists only after the
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("来自页面", ShadowToast.getTextOfLatestToast());
    }

    /** One call on each further interface, as the page makes it (the API's name is its caller's frame). */
    private static final class Pages {
        private final WebView web;

        Pages(WebView web) {
            this.web = web;
        }

        /**
         * Looks up the interface registered under that name on the shadow WebView; each method
         * below casts it to its plugin class.
         */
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

        void test_common_api(String json) {
            ((com.beldarex.service.module.webapp.core.jsinterface.WebappTest) js("_tc_ntv_test")).test_common_api(json);
        }
    }

    @Test
    public void eachJsInterfaceReachesItsPlugin() {
        WebView web = open(StubServer.url() + "tmcapp/index.html?tcwvcwl=1");
        WebViewActivity activity = (WebViewActivity) web.getContext();
        android.widget.TextView title = activity.findViewById(R.id.tv_title);
        Pages page = new Pages(web);

        // The "center" entry's value is expected to become the title bar's text.
        page.set_navbar("{\"param\":{\"center\":[{\"value\":\"行程单\"}]}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("行程单", title.getText().toString());
        ((com.beldarex.service.module.webapp.core.jsinterface.WebViewJavaScript) shadowOf(web).getJavascriptInterface("Android")).showSource("简介");
        shadowOf(Looper.getMainLooper()).idle();
        // showSource on the "Android" interface writes the same title view and replaces the text
        // set through the navigation bar.
        assertEquals("简介", title.getText().toString());

        // With a CBPluginName the answer comes back as evaluated JavaScript, and for this call it
        // carries "deviceInfo".
        page.get_device_info("{\"CBPluginName\":\"dev\",\"param\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(web).getLastEvaluatedJavascript());
        org.junit.Assert.assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("deviceInfo"));
        // api_test2 echoes the given projectTag, so "p7" must appear as "api_test2 projectTag:p7".
        page.api_test2("{\"param\":{\"projectTag\":\"p7\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("api_test2 projectTag:p7"));

        // the locating plugin first asks for the location
        page.app_locate("{\"param\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        // Compares only the request code of the last permission request with the plugin's location
        // constant.
        assertEquals(com.beldarex.service.module.webapp.core.plugin.map.AppLocatePlugin.PERMISSION_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestCode);

        page.open_newurl("{\"param\":{\"jumpUrl\":\"" + StubServer.url() + "tmcapp/next.html\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The new page's address travels inside the serialized WebViewBundle extra, not in a plain
        // "url" extra.
        assertEquals(StubServer.url() + "tmcapp/next.html", ((WebViewBundle) next.getSerializableExtra("webViewBundle")).url);

        // the flight city picked on the page goes back to the form, and the page closes
        page.select_tmc_flightcity("{\"param\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        // Finishing is the observable sign that the city was handed back and the page closed.
        org.junit.Assert.assertTrue(activity.isFinishing());
    }

    /** The page's callback as it is called, decoded. */
    private static String answered(WebView web) throws Exception {
        // String.valueOf turns a missing script into the text "null" instead of failing, and
        // decoding the percent escapes lets callers search for plain text, including Chinese city
        // names.
        return java.net.URLDecoder.decode(String.valueOf(shadowOf(web).getLastEvaluatedJavascript()), "UTF-8");
    }

    /** test_common_api names the API: the flight city picker opens, and the pick goes to the page's callback. */
    @Test
    public void commonApiFlightCityPickReachesThePage() throws Exception {
        WebView web = open(StubServer.url() + "tmcapp/index.html?tcwvcwl=1");
        WebViewActivity activity = (WebViewActivity) web.getContext();
        new Pages(web).test_common_api("{\"apiName\":\"select_flight_city\",\"CBPluginName\":\"city\",\"param\":{\"tagname\":\"from\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        // The recorded intent is reused twice: once to build the picker with the same extras, and
        // once to route the picker's result back.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.beldarex.citypicker.activity.PickFlightCityActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity flight = Robolectric.buildActivity(com.beldarex.citypicker.activity.PickFlightCityActivity.class, asked.intent).setup().get();
        ((android.widget.EditText) flight.findViewById(R.id.et_search)).setText("shanghai");
        android.widget.ListView results = flight.findViewById(R.id.lv_search_result_picker);
        // Clicking the first search result makes the picker set its result, which is read from its
        // shadow on the next line.
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        // Delivering the result against the recorded intent is how the shadow routes it to the
        // container's result handling.
        shadowOf(activity).receiveResult(asked.intent, shadowOf(flight).getResultCode(), shadowOf(flight).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        String answer = answered(web);
        // The escaped quotes show that cityName sits inside a JSON string nested in the callback
        // argument, next to the "from" tag sent in the request.
        org.junit.Assert.assertTrue(answer, answer.contains("ntvCB") && answer.contains("\"from\"") && answer.contains("cityName\\\":\\\"上海\\\""));
    }

    /** test_common_api with select_city: the city picker opens on its city table, the letter bar and the search find a city, and the pick goes to the page's callback. */
    @Test
    public void commonApiCityPickReachesThePage() throws Exception {
        WebView web = open(StubServer.url() + "tmcapp/index.html?tcwvcwl=1");
        WebViewActivity activity = (WebViewActivity) web.getContext();
        new Pages(web).test_common_api("{\"apiName\":\"select_city\",\"CBPluginName\":\"city\",\"param\":{\"tagname\":\"home\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.beldarex.citypicker.CityPickerActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(com.beldarex.citypicker.CityPickerActivity.class, asked.intent).setup().get();
        android.widget.ListView all = picker.findViewById(R.id.lv_all_city_picker);
        com.ly.tmc.biz.city.view.SideLetterBar bar = picker.findViewById(R.id.side_letter_bar_picker);
        // The bar is laid out 20 px wide and 280 px tall, so each of its 28 marks is 10 px high.
        bar.layout(0, 0, 20, 280);
        // Down time and event time are the same, so the touch is a single fresh press.
        long now = android.os.SystemClock.uptimeMillis();
        // 28 marks: 当前, 热门, A…Z; S is the 21st, and its section starts after the last R city
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 205, 0));
        // The touch at y = 205 falls on mark 205 / 10 = 20 counted from zero, the 21st mark, which
        // is S. The press moves the list's selection to the start of that section.
        int s = all.getSelectedItemPosition();
        assertEquals("s", ((com.ly.tmc.biz.city.model.City) all.getAdapter().getItem(s)).getPinyin().substring(0, 1));
        // The item just before the selection starts with "r", which proves the selection sits at
        // the first S city and not somewhere inside the section.
        assertEquals("r", ((com.ly.tmc.biz.city.model.City) all.getAdapter().getItem(s - 1)).getPinyin().substring(0, 1));
        ((android.widget.EditText) picker.findViewById(R.id.et_search)).setText("shanghai");
        android.widget.ListView results = picker.findViewById(R.id.lv_search_result_picker);
        // Exactly one city must match "shanghai" in this picker.
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        shadowOf(activity).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        String answer = answered(web);
        // The expected name here is "上海市", not the "上海" that the flight picker returns, and the
        // tag is "home".
        org.junit.Assert.assertTrue(answer, answer.contains("ntvCB") && answer.contains("\"home\"") && answer.contains("cityName\\\":\\\"上海市\\\""));
    }

    /** test_common_api with select_train_city: the station picker opens, and the station with its city goes to the page's callback. */
    @Test
    public void commonApiTrainCityPickReachesThePage() throws Exception {
        WebView web = open(StubServer.url() + "tmcapp/index.html?tcwvcwl=1");
        WebViewActivity activity = (WebViewActivity) web.getContext();
        new Pages(web).test_common_api("{\"apiName\":\"select_train_city\",\"CBPluginName\":\"city\",\"param\":{\"tagname\":\"to\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.beldarex.citypicker.activity.PickTrainStationActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity train = Robolectric.buildActivity(com.beldarex.citypicker.activity.PickTrainStationActivity.class, asked.intent).setup().get();
        android.widget.ListView stations = train.findViewById(R.id.lv_all_city_picker);
        // The station list fills asynchronously. The loop waits up to 200 × 25 ms = 5 s, idling
        // the looper each time so posted updates are applied.
        for (int i = 0; i < 200 && stations.getAdapter().getCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((android.widget.EditText) train.findViewById(R.id.et_search)).setText("上海");
        android.widget.ListView results = train.findViewById(R.id.lv_search_result_picker);
        // Picks the first station found for "上海".
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        // the picker looks the station up among the places before it answers
        for (int i = 0; i < 200 && !train.isFinishing(); i++) {
            // Waits up to 5 s for the picker to finish after its lookup, draining posted work on
            // each pass.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The callback is read before any result is delivered, so the station and its city are
        // already in the WebView when the picker finishes.
        String answer = answered(web);
        org.junit.Assert.assertTrue(answer, answer.contains("\"to\"") && answer.contains("cityName\\\":\\\"上海市") && answer.contains("stationName\\\":\\\"上海"));
        // A canceled result with no data is delivered afterwards to answer the container's pending
        // request.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void aPageGetsItsDataThroughTheGateway() throws Exception {
        WebView web = open(StubServer.url() + "tmcapp/index.html?tcwvcwl=1");
        // The reqbody is a percent-encoded JSON fragment carrying projectId 5001 and dataVersion
        // 1, sent to the stub server's json endpoint under the given service name.
        new Page((WebappUtils) shadowOf(web).getJavascriptInterface("_tc_ntv_util")).get_data("{\"CBPluginName\":\"d\",\"param\":{\"requrl\":\""
                + StubServer.url() + "tmcapp/json\",\"servicename\":\"getwebappversionincrementpackagev750\",\"reqbody\":\"%22projectId%22:%225001%22,%22dataVersion%22:%221%22\"}}");
        // Polls up to 5 s until the evaluated callback mentions 20240101, because the gateway call
        // runs off the main thread.
        for (int i = 0; i < 200 && !String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("20240101"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the page's callback gets the gateway's answer: the stand-in's 5001 version
        String answer = java.net.URLDecoder.decode(String.valueOf(shadowOf(web).getLastEvaluatedJavascript()), "UTF-8");
        // The decoded callback must name the ntvCB callback and contain both the dataVersion key
        // and the expected version.
        org.junit.Assert.assertTrue(answer, answer.contains("ntvCB") && answer.contains("dataVersion") && answer.contains("20240101"));
    }

    @Test
    public void hybridRouteOpensThePackagePageAndRefusesPathsOutsideThePackages() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A route inside package 5001 starts WebViewActivity with openPath "5001/index.html",
        // which is the package id and route joined.
        URLBridge.withUrl("tctmc://web/hy?id=5001&route=index.html").bridge(host);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5001/index.html", ((WebViewBundle) next.getSerializableExtra("webViewBundle")).openPath);

        // The route decodes to a path climbing two levels out of the package. No activity may be
        // started for it, so the next started intent is null.
        URLBridge.withUrl("tctmc://web/hy?id=5001&route=..%2F..%2Fshared_prefs%2Faccount.xml").bridge(host);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** Opens tctmc://web/hy?id=5001 as a link does; returns the unpacked page once the container loaded it. */
    private static String openPackagePage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        URLBridge.withUrl("tctmc://web/hy?id=5001&route=index.html").bridge(host);
        shadowOf(Looper.getMainLooper()).idle();
        // The container is built from the intent the bridge started, so it receives the same
        // WebViewBundle.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = activity.findViewById(R.id.web);
        // The expected page is the unpacked index.html of package 5001 under the webapp directory.
        java.io.File index = new java.io.File(com.beldarex.service.module.webapp.core.utils.pak.H5FileUtils.getWebappDir(activity), "5001/index.html");
        // Unpacking and any server check run in the background, so this waits up to 400 × 25 ms =
        // 10 s for the first load.
        for (int i = 0; i < 400 && shadowOf(web).getLastLoadedUrl() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("file://" + index.getPath(), shadowOf(web).getLastLoadedUrl());
        // Returns the file's text so the caller can tell which package version was unpacked.
        return new String(java.nio.file.Files.readAllBytes(index.toPath()), "UTF-8");
    }

    /** A hybrid page opens from its H5 package: the bundled one unpacked; on 2G that is kept, on Wi-Fi the server's newer one is fetched, its MD5 checked, unpacked and shown. */
    @Test
    public void hybridPageComesFromTheBundledPackageOrTheNewerOneTheServerSends() throws Exception {
        // a device up for more than the five minutes between server checks, on 2G
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(6));
        // The shadow connectivity manager sets the network type that the package check sees.
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A mobile connection of type EDGE models 2G, on which the bundled package is expected to
        // stay.
        shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_MOBILE, android.telephony.TelephonyManager.NETWORK_TYPE_EDGE, true, android.net.NetworkInfo.State.CONNECTED));
        String page = openPackagePage();
        org.junit.Assert.assertTrue(page, page.contains("version 20230101 (bundled)"));

        // Switching to Wi-Fi makes the next open expected to fetch and unpack the server's newer
        // package.
        shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        page = openPackagePage();
        // the stand-in's 5001 is 20240101
        org.junit.Assert.assertTrue(page, page.contains("version 20240101</body>"));
    }

    /** A downloaded package as the download leaves it, with its own name under the app's files. */
    private static com.beldarex.service.module.webapp.core.entity.pkgobject.DownloadPkgInfo pkg(String name, boolean is7z, boolean isUpdate) {
        com.beldarex.service.module.webapp.core.entity.pkgobject.DownloadPkgInfo info = new com.beldarex.service.module.webapp.core.entity.pkgobject.DownloadPkgInfo();
        // All packages use model "5009", so each task in the test below writes into the same
        // directory read through getModelDir.
        info._modelName = "5009";
        info._localVersion = "1";
        info.version = "2";
        info.exTempFileName = name;
        info.is7z = is7z;
        info._isUpdate = isUpdate;
        // The destination comes from H5FileUtils by name and archive type, so the unzip task looks
        // for the archive at this path.
        info.destFile = H5FileUtils.getDownloadZipFile(RuntimeEnvironment.getApplication(), name, is7z);
        return info;
    }

    /**
     * Arguments alternate entry name and text. An odd count ends with an
     * ArrayIndexOutOfBoundsException at i + 1.
     */
    private static void zip(java.io.File file, String... namesAndTexts) throws Exception {
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(file))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new java.util.zip.ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes("UTF-8"));
            }
        }
    }

    /** The file's MD5 in the 5-part form the server sends: the bytes of the first three parts reversed. */
    private static String md5(java.io.File file) throws Exception {
        // Over the 16 digest bytes, the order prints bytes 3, 2, 1, 0, then 5, 4, then 7, 6, then
        // 8, 9, then 10 to 15, giving groups of 4, 2, 2, 2 and 6 bytes. For example, digest bytes
        // 01 02 03 04 start the string as "04030201-".
        byte[] d = java.security.MessageDigest.getInstance("MD5").digest(java.nio.file.Files.readAllBytes(file.toPath()));
        StringBuilder sb = new StringBuilder();
        int[] order = {3, 2, 1, 0, -1, 5, 4, -1, 7, 6, -1, 8, 9, -1, 10, 11, 12, 13, 14, 15};
        for (int i : order) {
            // Each -1 in the order writes a dash between parts; each other index writes one byte
            // as two lowercase hex digits.
            sb.append(i < 0 ? "-" : String.format("%02x", d[i]));
        }
        return sb.toString();
    }

    private static String read(java.io.File file) throws Exception {
        return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
    }

    /** Behind the download: a full 7z package replaces the pages, an update applies its operations, a wrong MD5 changes nothing. */
    @Test
    public void packagesUnpackFrom7zApplyTheirOperationsAndAreRefusedWithAWrongMd5() throws Exception {
        java.io.File model = new java.io.File(H5FileUtils.getModelDir(RuntimeEnvironment.getApplication(), "5009"));
        // Collects every update type and error type the downloader reports, in order, so the last
        // entry is the latest report.
        final java.util.List<Object> told = new java.util.ArrayList<>();
        // The handler is bound to the main looper; run() is called directly on the test thread
        // below.
        WebappDownloader downloader = new WebappDownloader(new android.os.Handler(Looper.getMainLooper()), new IUpdateInfoCallback() {
            public void setPackageUpdateInfo(PackageUpdateInfo.EUpdateType type) {
                told.add(type);
            }

            public void refreshWebView(WebappDownloader.DownLoadErrType errType) {
                told.add(errType);
            }

            public void showDownloadTips(String tips) {
            }
        });

        com.beldarex.service.module.webapp.core.entity.pkgobject.DownloadPkgInfo full = pkg("7", true, false);
        try (org.apache.commons.compress.archivers.sevenz.SevenZOutputFile out = new org.apache.commons.compress.archivers.sevenz.SevenZOutputFile(full.destFile)) {
            org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry entry = new org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry();
            entry.setName("index.html");
            out.putArchiveEntry(entry);
            out.write("<html>v2</html>".getBytes("UTF-8"));
            out.closeArchiveEntry();
        }
        full.md5 = md5(full.destFile);
        // run() is called directly, so unpacking finishes before the next line without any
        // waiting.
        downloader.new UnzipTask(full).run();
        assertEquals("<html>v2</html>", read(new java.io.File(model, "index.html")));

        com.beldarex.service.module.webapp.core.entity.pkgobject.DownloadPkgInfo update = pkg("8", false, true);
        // The update carries an operation list: create app.js from the archive and delete
        // index.html. Both md5 attributes are empty.
        zip(update.destFile, "incrementUpdateInfo.xml", "<operations><operation filePath=\"app.js\" md5=\"\" type=\"Create\"/>"
                + "<operation filePath=\"index.html\" md5=\"\" type=\"Delete\"/></operations>", "app.js", "var a;");
        update.md5 = md5(update.destFile);
        downloader.new UnzipTask(update).run();
        assertEquals("var a;", read(new java.io.File(model, "app.js")));
        // The Delete operation removed the page written by the full package.
        assertFalse(new java.io.File(model, "index.html").exists());

        com.beldarex.service.module.webapp.core.entity.pkgobject.DownloadPkgInfo wrong = pkg("9", false, false);
        zip(wrong.destFile, "app.js", "var b;");
        // This digest is set by hand instead of from md5(), so it does not match the archive.
        wrong.md5 = "00000000-0000-0000-0000-000000000000";
        downloader.new UnzipTask(wrong).run();
        assertEquals("var a;", read(new java.io.File(model, "app.js")));
        // The files are left as the update left them, and the last report is the MD5 check error.
        assertEquals(PackageUpdateInfo.EUpdateType._md5CheckErr, told.get(told.size() - 1));
    }
}

/*
 * Drives WebActivity and CommonWebActivity through Robolectric. Pages are opened either with a url
 * extra or with an ACTION_VIEW tctmc link. Robolectric's WebView shadow then shows what was
 * loaded, which JavaScript interfaces were registered, and the last script evaluated. Bridge
 * handlers are called directly with CodecUtil-encoded JSON, and their answers are read back by
 * decoding the argument of the page's ntvCB call. The register test writes login state to the
 * local database and resets it at the end.
 */
package com.ly.tmcservices.webapp

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import app.util.CodecUtil
import app.utils.TmcUtils
import app.web.handler.BarJsHandler
import app.web.handler.TmcJsHandler
import app.web.handler.UtilJsHandler
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.database.other.LoginStatusEntity
import com.ly.tmcservices.database.other.TokenEntity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder

/** The H5 container: opening pages, the tctmc:// link, back handling and the JS bridge. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its page has been loaded by
     * the time the test looks.
     */
    private fun open(intent: Intent): WebActivity =
        Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()

    private fun openUrl(url: String) = open(
        Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("url", url).putExtra("mode", 0)
    )

    /**
     * The WebView sits inside the activity's web container, and its shadow records loads,
     * interfaces and evaluated script.
     */
    private fun webViewOf(activity: WebActivity): WebView = activity.webView.webCreator.webView

    /** the JSON the page's _tc_bridge_public.ntvCB received last */
    private fun lastAnswer(web: WebView): JSONObject {
        val js = shadowOf(web).lastEvaluatedJavascript
        // The evaluated script is the assertion message, so a failure shows what was sent instead.
        assertTrue(js, js.contains("window._tc_bridge_public.ntvCB(\""))
        // The argument between ntvCB(" and the last ") is CodecUtil-encoded JSON, so it is decoded
        // before parsing.
        return JSONObject(CodecUtil.decode(js.substringAfter("ntvCB(\"").substringBeforeLast("\")")))
    }

    /**
     * Bridge methods take their argument in the same encoded form that lastAnswer decodes.
     */
    private fun call(json: String) = CodecUtil.encode(json)

    @Test
    fun theCommonWebScreenOpensItsUrl() {
        val url = "http://127.0.0.1/tmcapp/notice.html"
        val activity = Robolectric.buildActivity(CommonWebActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CommonWebActivity::class.java).putExtra("url", url)).setup().get()
        val web = activity.findViewById<WebView>(com.ly.tmcservices.R.id.wv_web_service)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aTctmcLinkOpensTheUrlItCarriesAndBackClosesThePageWithoutHistory() {
        val target = TmcUtils.getBaseH5Url() + "trip.html?id=1"
        // The target is URL-encoded so that its own ? and = stay inside the url parameter.
        val link = Uri.parse("tctmc://web/hy?url=" + URLEncoder.encode(target, "utf-8"))
        val activity = open(Intent(Intent.ACTION_VIEW, link))
        assertEquals(target, shadowOf(webViewOf(activity)).lastLoadedUrl)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aTctmcLinkToAnOutsidePageDoesNotOpenIt() {
        val link = Uri.parse("tctmc://web/hy?url=" + URLEncoder.encode("http://outside.example/index.html", "utf-8"))
        val activity = open(Intent(Intent.ACTION_VIEW, link))
        // This only asserts that the outside address was not loaded. It says nothing about what
        // was loaded instead.
        assertNotEquals("http://outside.example/index.html", shadowOf(webViewOf(activity)).lastLoadedUrl)
    }

    @Test
    fun eachBridgeObjectIsRegistered() {
        val web = webViewOf(openUrl("http://127.0.0.1/tmcapp/index.html"))
        for (name in listOf("_tc_ntv_bar", "_tc_ntv_map", "_tc_ntv_project", "_tc_ntv_user", "_tc_ntv_util", "_tc_ntv_web")) {
            assertNotNull(name, shadowOf(web).getJavascriptInterface(name))
        }
    }

    @Test
    fun theNavBarCallSetsTheTitleAndItsBackButtonAnswersThePage() {
        val activity = openUrl("http://127.0.0.1/tmcapp/index.html")
        val web = webViewOf(activity)
        val bar = shadowOf(web).getJavascriptInterface("_tc_ntv_bar") as BarJsHandler
        bar.set_navbar(call("""{"CBPluginName":"_tc_web_bar","CBTagName":"navbar","param":{
            "left":[{"tagname":"tag_click_back"}],"center":[{"value":"我的行程"}]}}"""))
        val title = activity.findViewById<TextView>(com.ly.tmcservices.R.id.tv_center_title_toolbar)
        // The title is polled up to 50 times, 20 ms apart, running the main looper each round,
        // because it may be set after set_navbar returns.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (title.text.toString() == "我的行程") break
            Thread.sleep(20)
        }
        assertEquals("我的行程", title.text.toString())
        // the page asked to handle back itself: back goes to the page, the screen stays
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        // The answer echoes the call's CBPluginName and CBTagName as pluginname and tagname, with
        // the tapped item's tagname inside param.
        val answer = lastAnswer(web)
        assertEquals("_tc_web_bar", answer.getString("pluginname"))
        assertEquals("navbar", answer.getString("tagname"))
        assertEquals("tag_click_back", answer.getJSONObject("param").getString("tagname"))
    }

    @Test
    fun aUtilCallAnswersThroughNtvCb() {
        val web = webViewOf(openUrl("http://127.0.0.1/tmcapp/index.html"))
        val util = shadowOf(web).getJavascriptInterface("_tc_ntv_util") as UtilJsHandler
        util.get_network_type(call("""{"CBPluginName":"_tc_web_util","CBTagName":"net","param":{}}"""))
        val answer = lastAnswer(web)
        assertEquals("_tc_web_util", answer.getString("pluginname"))
        assertEquals("net", answer.getString("tagname"))
        // CBData is itself a JSON string inside param, so it is parsed a second time.
        assertTrue(JSONObject(answer.getJSONObject("param").getString("CBData")).has("netType"))
    }

    @Test
    fun registeringWithoutATokenIsRefusedAndSignsNobodyIn() {
        val activity = openUrl("http://127.0.0.1/tmcapp/register.html")
        val project = shadowOf(webViewOf(activity)).getJavascriptInterface("_tc_ntv_project") as TmcJsHandler
        project.tmc_register(call("""{"CBPluginName":"_tc_web_project","CBTagName":"reg","param":{}}"""))
        // Expects a stored status saying not logged in. A missing row gives null here, which also
        // fails.
        assertEquals(false, LocalDatabaseHelper.getLoginStatusDao().queryLoginStatus()?.isLogged)
        assertFalse(activity.isFinishing)

        // With a token in param, the call signs in, stores the token, and closes the screen.
        project.tmc_register(call("""{"CBPluginName":"_tc_web_project","CBTagName":"reg","param":{"token":"t-42"}}"""))
        assertEquals(true, LocalDatabaseHelper.getLoginStatusDao().queryLoginStatus()?.isLogged)
        assertEquals("t-42", LocalDatabaseHelper.getTokenDao().queryTokenEntity()?.token)
        assertTrue(activity.isFinishing)
        // the database outlives the test: sign out again
        LocalDatabaseHelper.getLoginStatusDao().updateLoginStatus(LoginStatusEntity())
        LocalDatabaseHelper.getTokenDao().insertTokenEntity(TokenEntity())
    }
}

/*
 * Checks the offline H5 packages in a Robolectric app. It covers the bundled package present at
 * start and the resource package that ZendaLin.getPreload downloads from StubServer and unpacks.
 * It also checks that TmcWebViewClient then serves files from that package. ZendaLin's folders are
 * read from its private fields by reflection, because they were fixed when it was first used.
 * onWifiWithTheDownloader fakes a Wi-Fi connection and brings up okdownload's content provider
 * before a preload. ShadowStatFs registrations set the free space reported for the download and
 * zip paths, so a test can make a download fail and then succeed.
 */
package webapp.version

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import app.utils.TmcUtils
import app.zendalin.ZendaLin
import com.blankj.utilcode.util.SPStaticUtils
import com.liulishuo.okdownload.DownloadMonitor
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.ly.tmcservices.webapp.WebActivity
import com.ly.tmcservices.webapp.config.StaticRsp
import com.ly.tmcservices.webapp.config.TmcWebViewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowStatFs
import com.ly.tmc.home.TestSession.waitUntil
import stub.server.StubServer
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The offline H5 packages: the bundled one unpacked at start, the resource package checked, unpacked and served. */
@RunWith(RobolectricTestRunner::class)
class OfflinePackageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theBundledPackageIsUnpackedAtStart() {
        val index = File(WebAppVersionTool.getHyBirdBasePath(), "index.html")
        assertTrue(index.readText().contains("bundled"))
        // the H5 pages RN opens come from it
        assertEquals("file://" + index.path + "#/flightcity?cityType=0",
            WebAppVersionTool.getHyBirdUrl("tctmc://web/hy?id=5001&route=index.html#/flightcity?cityType=0"))
    }

    /** ZendaLin fixed its paths when the app's start first used it, maybe in an earlier test's data folder. */
    private fun path(name: String) = ZendaLin::class.java.getDeclaredField(name).apply { isAccessible = true }.get(ZendaLin) as String

    /** On Wi-Fi, where the start's preload runs; okdownload's provider as a device creates it at start. */
    private fun onWifiWithTheDownloader() {
        val network = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The arguments are the detailed state, type Wi-Fi, subtype 0, available true and state
        // CONNECTED.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // The returned client is discarded; only the lookup of this authority matters.
        app.contentResolver.acquireContentProviderClient("com.beldarex.com.liulishuo.okdownload")
        // path reads a private String field of ZendaLin by name, passing the ZendaLin object as
        // receiver; a renamed field fails with NoSuchFieldException.
        File(path("downloadPath")).mkdirs()
    }

    @Test
    fun theStartsPreloadUnpacksTheServersResourcePackageWhoseFilesThePagesThenGet() {
        // with free space
        onWifiWithTheDownloader()
        // Arguments are block count, free blocks and available blocks, so here all 1024 blocks are
        // free.
        listOf(path("downloadPath"), path("zipFilePath")).forEach { ShadowStatFs.registerStats(it, 1024, 1024, 1024) }
        // Read relative to the working folder; the unpacked and served script must equal this file
        // byte for byte as text.
        val served = File("stubs/server-data/h5res/static/tmc.js").readText()
        val unpacked = File(path("unzipPath"), "tmc.js")
        // Deleting it first means its existence afterwards can only come from this preload.
        unpacked.delete()
        ZendaLin.getPreload()
        waitUntil("the resource package") { unpacked.exists() }

        val link = Uri.parse("tctmc://web/hy?url=" + Uri.encode(TmcUtils.getBaseH5Url() + "index.html"))
        val activity = Robolectric.buildActivity(WebActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        val client = TmcWebViewClient(activity)
        val web = activity.webView.webCreator.webView
        // the orders page by its rule (the answer allowed cached pages), then the script it loads
        val page = client.shouldInterceptRequest(web, TmcUtils.getBaseH5Url() + "itinerary/myOrderRoot/myOrder?product=1")!!
        assertEquals("text/html", page.mimeType)
        // The page loads its script by a relative path, which resolves to the static/tmc.js URL
        // requested next.
        assertTrue(page.data.reader().readText().contains("src=\"../static/tmc.js\""))
        val js = client.shouldInterceptRequest(web, TmcUtils.getBaseH5Url() + "static/tmc.js")!!
        assertEquals("application/x-javascript", js.mimeType)
        assertEquals(served, js.data.reader().readText())
    }

    @Test
    fun aResourcePackageIsUnpackedOnlyWithItsMd5() {
        val zip = File(path("zipFilePath"))
        zip.parentFile!!.mkdirs()
        ZipOutputStream(FileOutputStream(zip)).use { out ->
            out.putNextEntry(ZipEntry("app.js")); out.write("var app = 1;".toByteArray()); out.closeEntry()
        }
        app.contentResolver.acquireContentProviderClient("com.beldarex.com.liulishuo.okdownload")
        // Only built, never enqueued, so nothing is downloaded; the task is passed to taskEnd
        // below as if a download had finished.
        val task = DownloadTask.Builder("http://127.0.0.1/tmcRes.zip", zip.parentFile!!).build()
        val unpacked = File(path("unzipPath"), "app.js")

        // With a digest other than the zip's, a completed task must leave nothing unpacked.
        ZendaLin.ResourceDownloadListener(StaticRsp().apply { md5 = "0".repeat(32) }).taskEnd(task, EndCause.COMPLETED, null)
        assertFalse(unpacked.exists())

        // Lowercase hex, two digits per byte; Formatter treats a negative Byte as unsigned, so a
        // byte of -1 gives "ff".
        val md5 = MessageDigest.getInstance("MD5").digest(zip.readBytes()).joinToString("") { "%02x".format(it) }
        ZendaLin.ResourceDownloadListener(StaticRsp().apply { this.md5 = md5 }).taskEnd(task, EndCause.COMPLETED, null)
        assertTrue(unpacked.exists())
    }

    @Test
    fun aPackageWhoseDownloadFailedIsFetchedByTheNextPreload() {
        onWifiWithTheDownloader()
        File(path("zipFilePath")).delete()
        val unpacked = File(path("unzipPath"), "tmc.js")
        unpacked.delete()
        // Removes any stored resource MD5 left by an earlier test before this one runs.
        SPStaticUtils.remove("tmc_res_md5")
        var ended: EndCause? = null
        // Records only how each download ended, so the test can wait for the failed one.
        OkDownload.with().monitor = object : DownloadMonitor {
            override fun taskStart(task: DownloadTask) {}
            override fun taskDownloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {}
            override fun taskDownloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause?) {}
            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) { ended = cause }
        }
        // first with no free space, so the download fails; then with space
        listOf(path("downloadPath"), path("zipFilePath")).forEach { ShadowStatFs.registerStats(it, 1024, 0, 0) }
        ZendaLin.getPreload()
        // The failure shows up here as a non-null cause; nothing may be unpacked yet.
        waitUntil("the failed download") { ended != null }
        assertFalse(unpacked.exists())
        // Free space is restored, so the second preload has to fetch the package that failed
        // before.
        listOf(path("downloadPath"), path("zipFilePath")).forEach { ShadowStatFs.registerStats(it, 1024, 1024, 1024) }
        ZendaLin.getPreload()
        waitUntil("the resource package") { unpacked.exists() }
    }
}

package webapp.version

import android.content.Intent
import android.net.Uri
import app.utils.TmcUtils
import app.zendalin.ZendaLin
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.cause.EndCause
import com.ly.tmcservices.webapp.WebActivity
import com.ly.tmcservices.webapp.config.StaticRsp
import com.ly.tmcservices.webapp.config.TmcWebViewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The offline H5 packages: the bundled one unpacked at start, the resource package checked, unpacked and served. */
@RunWith(RobolectricTestRunner::class)
class OfflinePackageTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theBundledPackageIsUnpackedAtStart() {
        val index = File(WebAppVersionTool.getHyBirdBasePath(), "index.html")
        assertTrue(index.readText().contains("bundled"))
        // the H5 pages RN opens come from it
        assertEquals("file://" + index.path + "#/flightcity?cityType=0",
            WebAppVersionTool.getHyBirdUrl("tctmc://web/hy?id=5001&route=index.html#/flightcity?cityType=0"))
    }

    @Test
    fun aResourcePackageIsUnpackedOnlyWithItsMd5AndThenServesThePages() {
        // ZendaLin fixed its paths when the app's start first used it, maybe in an earlier test's data folder
        fun path(name: String) = ZendaLin::class.java.getDeclaredField(name).apply { isAccessible = true }.get(ZendaLin) as String
        val zip = File(path("zipFilePath"))
        zip.parentFile!!.mkdirs()
        ZipOutputStream(FileOutputStream(zip)).use { out ->
            for ((name, text) in listOf(
                "htmlconfig.json" to """{"ruleList":[{"rule":"order/list","page":"order.html"}]}""",
                "order.html" to "<html>orders</html>",
                "app.js" to "var app = 1;"
            )) {
                out.putNextEntry(ZipEntry(name)); out.write(text.toByteArray()); out.closeEntry()
            }
        }
        OkDownload.setSingletonInstance(OkDownload.Builder(app).build())
        val task = DownloadTask.Builder("http://127.0.0.1/tmcRes.zip", zip.parentFile!!).build()
        val unpacked = File(path("unzipPath"), "app.js")

        ZendaLin.ResourceDownloadListener(StaticRsp().apply { md5 = "0".repeat(32) }).taskEnd(task, EndCause.COMPLETED, null)
        assertFalse(unpacked.exists())

        val md5 = MessageDigest.getInstance("MD5").digest(zip.readBytes()).joinToString("") { "%02x".format(it) }
        ZendaLin.ResourceDownloadListener(StaticRsp().apply { this.md5 = md5 }).taskEnd(task, EndCause.COMPLETED, null)
        assertTrue(unpacked.exists())

        // the preload's answer allowed cached pages
        c.d.a.a.r.a("enable_html", true)
        val link = Uri.parse("tctmc://web/hy?url=" + Uri.encode("http://127.0.0.1/tmcapp/index.html"))
        val activity = Robolectric.buildActivity(WebActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        val client = TmcWebViewClient(activity)
        val web = activity.webView.webCreator.webView

        val js = client.shouldInterceptRequest(web, "http://127.0.0.1/static/app.js")!!
        assertEquals("application/x-javascript", js.mimeType)
        assertEquals("var app = 1;", js.data.reader().readText())

        val page = client.shouldInterceptRequest(web, TmcUtils.getBaseH5Url() + "order/list?status=1")!!
        assertEquals("text/html", page.mimeType)
        assertEquals("<html>orders</html>", page.data.reader().readText())
    }
}

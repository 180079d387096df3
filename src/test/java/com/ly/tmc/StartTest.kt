/*
 * Starts StubServer once before the class. The first test checks the application Robolectric
 * builds from the manifest and the database rows its initializer writes. The second checks that
 * the version check at launch replaces the bundled index.html of the hybrid web package with the
 * server's copy for id 5001.
 */
package com.ly.tmc

import android.os.Environment
import android.os.Looper
import com.ly.tmcservices.database.LocalDatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import stub.server.StubServer
import webapp.version.WebAppVersionTool
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun theManifestApplicationStartsTheRealOneAndItsInitializer() {
        assertTrue(RuntimeEnvironment.getApplication() is SophixStubApplication)
        // TmcInitializer opened tmc_app.db and wrote the default rows: nobody is logged in yet.
        assertEquals(false, LocalDatabaseHelper.getLoginStatusDao().queryLoginStatus()?.isLogged)
        assertEquals("", LocalDatabaseHelper.getTokenDao().queryTokenEntity()?.token)
    }

    @Test
    fun theStartsVersionCheckBringsTheServersNewerH5PackageWhosePageIsServed() {
        // a device has room for the download, and its external storage (where the package is unzipped) is mounted
        ShadowStatFs.registerStats("/", 1000, 1000, 1000)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val index = File(WebAppVersionTool.getHyBirdBasePath(), "index.html")
        assertTrue(index.readText().contains("bundled"))
        // Polls up to 400 × 25 ms, about 10 s, idling the main looper each round so the download's
        // posted steps run. It stops once the new version marker appears in the file; a timeout
        // shows up as the assertEquals below failing.
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (index.readText().contains("version 20240101")) break
            Thread.sleep(25)
        }
        assertEquals(File("stubs/server-data/webapp/5001/index.html").readText(), index.readText())
        // Once the package is unzipped, the route for id 5001 resolves to the local file's URL.
        assertEquals("file://" + index.path, WebAppVersionTool.getHyBirdUrl("tctmc://web/hy?id=5001&route=index.html"))
    }
}

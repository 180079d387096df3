/*
 * Drives the main screen under Robolectric against StubServer, which starts once for the whole
 * class. The first test signs in on the login screen, reads the intent that login queued, starts
 * the main screen with it, and switches the bottom tabs. The second test edits the server's
 * upgrade data before the main screen starts. It then follows the upgrade dialog, the APK written
 * to disk and the installer intent. Each wait polls with TestSession.waitUntil, and each
 * `nextStartedActivity` read removes that intent from the application's queue.
 */
package com.ly.tmc.main

import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.ly.tmc.R
import com.ly.tmc.home.TestSession
import com.ly.tmc.home.TestSession.intentOf
import com.ly.tmc.home.TestSession.waitUntil
import com.ly.tmc.home.ui.HomeFragment
import com.ly.tmc.login.databinding.ActivityLoginBinding
import com.ly.tmc.login.ui.LoginActivity
import com.ly.tmc.main.ui.MainActivity
import com.ly.tmc.mine.ui.MineFragment
import com.ly.tmc.orders.ui.OrdersFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import stub.server.StubServer
import java.io.File

/** The main screen, as the login screen opens it, with its three tabs, and its upgrade offer, download and install. */
@RunWith(RobolectricTestRunner::class)
class MainJobsTest {
    /** The main screen is closed after each test, so its home does not bind again in the next one. */
    @After
    fun closeScreens() = TestSession.closeScreens()

    /**
     * Runs before any test in the class, so both tests share one running StubServer and its
     * mutable store.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    /**
     * Exercises the whole path from typed credentials to tab switching: login must queue the main
     * screen before any fragment can be checked.
     */
    @Test
    fun loggingInOpensTheMainScreenWhoseTabsShowHomeOrdersAndMine() {
        val app = RuntimeEnvironment.getApplication()
        // `setup()` drives the login activity through create, start and resume, so its data-bound
        // layout exists before the fields are filled.
        val login = Robolectric.buildActivity(LoginActivity::class.java, intentOf("/account/login")).setup().get()
        // The binding is taken from the first child of the content frame, where the login layout
        // is inflated; `!!` fails the test if that view is not data-bound.
        val b: ActivityLoginBinding =
            DataBindingUtil.findBinding((login.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))!!
        b.accountInput.setText("zhangwei")
        b.passwordInput.setText("Trip2024")
        // Tapping this button submits the two values typed above; the sign-in reply arrives
        // asynchronously, hence the wait that follows.
        b.registerButton.performClick()
        var next: android.content.Intent? = null
        // Each poll pops one started intent, so the loop stops at the first activity the login
        // screen starts and asserts that it is the main screen.
        waitUntil("the main screen") { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)

        // The main screen is started with the exact intent login produced, so any extras it
        // carries reach MainActivity unchanged.
        val main = TestSession.start(MainActivity::class.java, next)
        // Running the main looper's pending tasks commits the fragment transactions, so the `home`
        // tag can be found.
        shadowOf(Looper.getMainLooper()).idle()
        val fm = main.supportFragmentManager
        assertTrue(fm.findFragmentByTag("home") is HomeFragment)
        val tabs = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bnv_main)
        // Selecting a menu id triggers the same listener as a tap; the assertions show the earlier
        // tab is hidden rather than removed.
        tabs.selectedItemId = R.id.menu_orders_main
        assertTrue(fm.findFragmentByTag("orders") is OrdersFragment)
        assertTrue(fm.findFragmentByTag("home")!!.isHidden)
        tabs.selectedItemId = R.id.menu_mine_main
        assertTrue(fm.findFragmentByTag("mine") is MineFragment)
        assertTrue(fm.findFragmentByTag("orders")!!.isHidden)
        tabs.selectedItemId = R.id.menu_home_main
        // Returning to the first tab shows the existing `home` fragment again instead of creating
        // a new one.
        assertTrue(fm.findFragmentByTag("home")!!.isVisible)
    }

    /**
     * Checks the whole upgrade path: the server reports a newer build, the user accepts, the APK
     * is saved and the installer is asked to open it.
     */
    @Test
    fun aNewerVersionIsOfferedAndItsApkDownloaded() {
        // The upgrade object is changed in place in the server's store, so the next upgrade check
        // from the app reads version code 20 and name 3.2.0.
        val upgrade = StubServer.store().data("app").asJsonObject.getAsJsonObject("upgrade")
        upgrade.addProperty("latestVersionCode", 20)
        upgrade.addProperty("latestVersionNum", "3.2.0")

        // a device creates the manifest's providers (okdownload's takes the context) at start, the host when asked
        RuntimeEnvironment.getApplication().contentResolver.acquireContentProviderClient("com.beldarex.com.liulishuo.okdownload")
        // and has room for the download
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1000, 1000, 1000)
        // Opens the main screen by its route without signing in; its start triggers the upgrade
        // check whose dialog is awaited next.
        TestSession.start(MainActivity::class.java, intentOf("/main/main_activity"))
        var offer: AlertDialog? = null
        // Polls the latest dialog until an AlertDialog appears; its message must equal the
        // `upgradeTips` text the server holds.
        waitUntil("the upgrade offer") { offer = ShadowDialog.getLatestDialog() as? AlertDialog; offer != null }
        assertEquals(upgrade["upgradeTips"].asString, offer!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        val app = RuntimeEnvironment.getApplication()
        // The APK's expected path is the external downloads folder, or `filesDir` when that folder
        // is null; the file name embeds the offered name, giving `tmc-3.2.0.apk`.
        val apk = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: app.filesDir, "tmc-3.2.0.apk")
        // a device's free space
        listOf(apk.parent, apk.path).forEach { ShadowStatFs.registerStats(it, 1024, 1024, 1024) }
        // The positive button accepts the offer and starts the download.
        offer!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // the stand-in's APK of the offered version
        waitUntil("the apk") { app.packageManager.getPackageArchiveInfo(apk.path, 0)?.versionName == "3.2.0" }
        // the completed download opens the installer on it, through utilcode's file provider
        var install: android.content.Intent? = null
        // Intents whose data does not end in the APK's file name are popped and skipped, so only
        // the installer request ends the wait.
        waitUntil("the installer") { install = shadowOf(app).nextStartedActivity?.takeIf { it.data?.lastPathSegment == apk.name }; install != null }
        // The installer intent must carry the standard APK MIME type for the system to treat the
        // file as a package.
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals("com.beldarex.utilcode.fileprovider", install!!.data!!.authority)
    }
}

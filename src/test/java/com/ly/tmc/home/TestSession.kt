package com.ly.tmc.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import start.SignIn
import stub.server.StubServer

/**
 * Test helpers: signs in at the stand-in server, waits for answers, and opens a route the way the
 * code does.
 */
object TestSession {
    private val started = mutableListOf<ActivityController<out Activity>>()

    /** Starts the screen as the system does; closeScreens ends it after the test. */
    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { started += it }.get()

    /** Closes the screens started, so no home left showing binds again in the next test (with no screen on top). */
    fun closeScreens() {
        started.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        started.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until the condition holds (answers come back on it). */
    fun waitUntil(what: String, condition: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        assertTrue("timed out waiting for $what; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), condition())
    }

    fun login(loginName: String = "zhangwei", password: String = "Trip2024") {
        StubServer.start()
        SignIn.signIn(loginName, password)
    }

    /** The intent that ARouter starts for the route, with string extras. */
    fun intentOf(path: String, vararg extras: Pair<String, String>): Intent {
        val app = RuntimeEnvironment.getApplication()
        val postcard = ARouter.getInstance().build(path)
        extras.forEach { (k, v) -> postcard.withString(k, v) }
        postcard.navigation(app)
        return shadowOf(app).nextStartedActivity
    }
}

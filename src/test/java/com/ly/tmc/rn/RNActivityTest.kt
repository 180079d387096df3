/*
 * Opens RNActivity by its ARouter route under Robolectric and watches how it handles its React
 * Native bundle. In the first test the page fetches project and common bundles from StubServer.
 * The test polls ReferenceUtil until both references are recorded, and then checks that a
 * ReactRootView was added. The second test swaps the server's `rnupdateprojectquery` handler for
 * one that reports another package version. It then expects the error view with a retry button
 * instead of the React view, and restores the handler even on failure.
 */
package com.ly.tmc.rn

import android.os.Looper
import android.widget.TextView
import com.google.gson.JsonObject
import android.view.View
import android.view.ViewGroup
import app.update.support.ReferenceUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.react.ReactRootView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/** The RN page opened by its route: it updates its bundle from the server and starts React in its root view. */
@RunWith(RobolectricTestRunner::class)
class RNActivityTest {
    /**
     * StubServer starts once for the class; the second test changes one of its handlers, and the
     * `finally` block restores it.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    @Before
    fun nativeLibraryFolder() {
        // a device's app has a native library folder, where React Native's loader looks (empty here: JavaScript does not run)
        val app = RuntimeEnvironment.getApplication()
        // Each test points the native library path at `filesDir` before any page is built.
        app.applicationInfo.nativeLibraryDir = app.filesDir.path
    }

    @Test
    fun theRoutedPageInstallsItsBundleAndStartsReactInItsRootView() {
        val app = RuntimeEnvironment.getApplication()
        // The route is resolved with projectId 2; ARouter starts the activity through the
        // application, so the intent is popped from the application's queue.
        ARouter.getInstance().build("/rn/rn_activity").withString("projectId", "2").navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(RNActivity::class.java, intent).setup().get()

        // Polls for up to 800 rounds of 25 ms, about 20 s, idling the main looper each round so
        // posted results run. It stops once both the project reference under id 2 and the common
        // reference under the null key exist.
        for (i in 0 until 800) {
            if (ReferenceUtil.getFirstReference("2") != null && ReferenceUtil.getFirstReference(null) != null) break
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A last idle runs any UI work posted after the references appeared, such as adding the
        // React root view.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("5", ReferenceUtil.getFirstReference("2")!!.projectVersion)
        assertEquals("2", ReferenceUtil.getFirstReference(null)!!.commonVersion)
        val rn = page.findViewById<ViewGroup>(R.id.v_rn)
        // The React root view must be the first child of the page's `v_rn` container and visible.
        assertTrue(rn.getChildAt(0) is ReactRootView)
        assertEquals(View.VISIBLE, rn.getChildAt(0).visibility)
    }

    @Test
    fun aBundleBuiltForAnotherReactNativeIsRefusedAndThePageOffersARetry() {
        // The built-in handler is kept so the `finally` block can put it back for later tests.
        val builtIn = StubServer.SERVICES["rnupdateprojectquery"]!!
        // The replacement answers with package version 0.59.0 and an empty url and md5, so no
        // download can happen and only the version check decides the outcome.
        StubServer.SERVICES["rnupdateprojectquery"] = StubServer.Service {
            JsonObject().apply {
                addProperty("packageVersion", "0.59.0")
                addProperty("projectVersion", "9")
                addProperty("commonVersion", "2")
                addProperty("url", "")
                addProperty("md5", "")
            }
        }
        try {
            val app = RuntimeEnvironment.getApplication()
            ARouter.getInstance().build("/rn/rn_activity").withString("projectId", "1").navigation(app)
            val page = Robolectric.buildActivity(RNActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val error = page.findViewById<View>(R.id.lel_error)
            // Waits up to 400 rounds of 25 ms, about 10 s, for the error view to appear.
            for (i in 0 until 400) {
                if (error.visibility == View.VISIBLE) break
                Thread.sleep(25)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(View.VISIBLE, error.visibility)
            assertEquals("包版本不符", error.findViewById<TextView>(R.id.tv_desc_empty_view).text.toString())
            assertEquals(View.VISIBLE, error.findViewById<View>(R.id.btn_retry_empty_view).visibility)
            // On refusal the React container stays hidden while the error view with its retry
            // button is shown.
            assertEquals(View.GONE, page.findViewById<View>(R.id.v_rn).visibility)
        } finally {
            StubServer.SERVICES["rnupdateprojectquery"] = builtIn
        }
    }
}

package com.ly.tmc.rn

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.update.support.ReferenceUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.react.ReactRootView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun theRoutedPageInstallsItsBundleAndStartsReactInItsRootView() {
        val app = RuntimeEnvironment.getApplication()
        // a device's app has a native library folder, where React Native's loader looks (empty here: JavaScript does not run)
        app.applicationInfo.nativeLibraryDir = app.filesDir.path
        ARouter.getInstance().build("/rn/rn_activity").withString("projectId", "2").navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(RNActivity::class.java, intent).setup().get()

        for (i in 0 until 400) {
            if (ReferenceUtil.getFirstReference("2") != null && ReferenceUtil.getFirstReference(null) != null) break
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("5", ReferenceUtil.getFirstReference("2")!!.projectVersion)
        assertEquals("2", ReferenceUtil.getFirstReference(null)!!.commonVersion)
        val rn = page.findViewById<ViewGroup>(R.id.v_rn)
        assertTrue(rn.getChildAt(0) is ReactRootView)
        assertEquals(View.VISIBLE, rn.getChildAt(0).visibility)
    }
}

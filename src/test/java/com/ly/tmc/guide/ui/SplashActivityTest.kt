package com.ly.tmc.guide.ui

import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun theLauncherShowsItsPageClosesForAnAppNotSignedWithTheReleaseKeyAndOpensTheLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val copyRight = splash.findViewById<TextView>(com.ly.tmc.R.id.tv_copy_right_splash)
        assertTrue(copyRight.text.contains(Calendar.getInstance().get(Calendar.YEAR).toString()))
        // The signature check stays in force: the host's package is not signed with the release key.
        assertTrue(splash.isFinishing)
        // After the countdown, nobody being logged in, the stored state sends the user to the login route.
        var next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        for (i in 0 until 100) {
            if (next != null) break
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
        assertEquals("com.ly.tmc.login.ui.LoginActivity", next?.component?.className)
    }
}

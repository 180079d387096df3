package com.ly.tmc.guide.ui

import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun theLauncherShowsItsPageAndClosesForAnAppNotSignedWithTheReleaseKey() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val copyRight = splash.findViewById<TextView>(com.ly.tmc.R.id.tv_copy_right_splash)
        assertTrue(copyRight.text.contains(Calendar.getInstance().get(Calendar.YEAR).toString()))
        // The signature check stays in force: the host's package is not signed with the release key.
        assertTrue(splash.isFinishing)
    }
}

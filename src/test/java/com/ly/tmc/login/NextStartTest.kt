package com.ly.tmc.login

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ly.tmc.guide.ui.SplashActivity
import com.ly.tmc.home.TestSession
import com.ly.tmc.home.TestSession.intentOf
import com.ly.tmc.home.TestSession.waitUntil
import com.ly.tmc.login.databinding.ActivityLoginBinding
import com.ly.tmc.login.ui.LoginActivity
import com.ly.tmc.main.ui.MainActivity
import com.ly.tmcservices.database.LocalDatabaseHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/**
 * The login state, token and user kept in tmc_app.db: the next start's splash reads it and opens the main screen. The splash's signature
 * check still closes the page (the host is not signed with the release key); its countdown decision is what runs here.
 */
@RunWith(RobolectricTestRunner::class)
class NextStartTest {
    /** The main screen is closed after each test, so its home does not bind again in the next one. */
    @After
    fun closeScreens() = TestSession.closeScreens()

    @Test
    fun aKeptLoginMakesTheNextStartOpenTheMainScreen() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        val login = Robolectric.buildActivity(LoginActivity::class.java, intentOf("/account/login")).setup().get()
        val b: ActivityLoginBinding =
            DataBindingUtil.findBinding((login.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))!!
        b.accountInput.setText("zhangwei")
        b.passwordInput.setText("Trip2024")
        b.registerButton.performClick()
        waitUntil("the login") { login.isFinishing }
        assertTrue(LocalDatabaseHelper.getTokenDao().queryTokenEntity()!!.token.isNotEmpty())
        // the main screen that the login opens keeps the user's details beside the token
        var main: android.content.Intent? = null
        waitUntil("the main screen") { main = shadowOf(app).nextStartedActivity; main != null }
        TestSession.start(MainActivity::class.java, main)
        waitUntil("the kept user") { LocalDatabaseHelper.getUserDatabase().queryEmployeeId() != null }
        while (shadowOf(app).nextStartedActivity != null) { }

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.isFinishing)
        var next: android.content.Intent? = null
        waitUntil("the next screen") { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
    }
}

/*
 * Checks the expired-session path under Robolectric. The test signs in, overwrites the stored
 * token, starts the main screen, and waits for the session dialog that the rejected call raises.
 * Before anyone taps the dialog, the login status must already read as logged out. Tapping the
 * positive button must then queue the login screen and finish the main screen. The order of steps
 * matters: the token is replaced before the main screen starts, and the intent queue is drained
 * before the tap, so the next intent read is the one the tap starts.
 */
package com.ly.tmc.main

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ly.tmc.R
import com.ly.tmc.home.TestSession
import com.ly.tmc.home.TestSession.intentOf
import com.ly.tmc.home.TestSession.waitUntil
import com.ly.tmc.login.ui.LoginActivity
import com.ly.tmc.main.ui.MainActivity
import com.ly.tmcservices.database.LocalDatabaseHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.SignIn
import stub.server.StubServer

/** A token the gateway no longer knows (HttpApi's expired-session codes) logs out and brings the login screen back. */
@RunWith(RobolectricTestRunner::class)
class SessionExpiryTest {
    /** The main screen is closed after each test, so its home does not bind again in the next one. */
    @After
    fun closeScreens() = TestSession.closeScreens()

    @Test
    fun anExpiredSessionClearsTheLoginAndOffersTheLoginScreen() {
        // StubServer is started inside the test, since this class has no class-level setup.
        StubServer.start()
        // Sign-in stores a token row locally; the next line needs that row, because
        // `queryTokenEntity()!!` fails if none exists.
        SignIn.signIn("zhangwei", "Trip2024")
        // The stored token is read, given a value the server rejects, and written back, so the
        // main screen's first gateway call gets an expired-session answer.
        LocalDatabaseHelper.getTokenDao().run { updateToken(queryTokenEntity()!!.apply { token = "expired" }) }
        val main = TestSession.start(MainActivity::class.java, intentOf("/main/main_activity"))
        val app = RuntimeEnvironment.getApplication()
        var tip: AlertDialog? = null
        // All shown dialogs are searched by message text and `isShowing`, so the match holds even
        // if another dialog was opened after the session tip.
        waitUntil("the session tip") {
            tip = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == app.getString(R.string.str_message_token_dialog)
            }
            tip != null
        }
        // The logout has already happened when the tip appears; the tap below only navigates.
        assertEquals(false, LocalDatabaseHelper.getLoginStatusDao().queryLoginStatus()!!.isLogged)
        // Pops every intent queued so far, so the wait below sees only the intent that the
        // dialog's button starts.
        while (shadowOf(app).nextStartedActivity != null) { }
        tip!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var next: Intent? = null
        waitUntil("the login screen") { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
        // The main screen finishes as the login screen opens, leaving no logged-in screen behind
        // it.
        assertTrue(main.isFinishing)
    }
}

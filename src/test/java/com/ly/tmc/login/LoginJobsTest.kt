/*
 * Drives the login screen, opened from the intent its ARouter route produces, against StubServer,
 * which is started once for the class. Each test first clears the kept login state and token, then
 * fills the data-bound inputs and clicks. Because the server answers on its own threads, the tests
 * poll the main looper with short sleeps until the answer lands. A login counts as done when the
 * screen finishes with isLogged true and a non-empty token. A refusal is read from the latest
 * toast's text.
 */
package com.ly.tmc.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.ly.tmc.login.databinding.ActivityLoginBinding
import com.ly.tmc.login.ui.LoginActivity
import com.ly.tmcservices.database.LocalDatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer

/** The login screen's jobs, opened by its route, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once before every test of the class; the SMS test later reads codes from this
            // server's store.
            StubServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The !! on queryLoginStatus and queryTokenEntity assumes both rows already exist. The route
     * is checked to resolve to LoginActivity before the screen is built, so a wrong route mapping
     * fails here rather than inside a test.
     */
    private fun openLogin(): LoginActivity {
        // the database outlives each test's application: start logged out
        LocalDatabaseHelper.getLoginStatusDao().run { updateLoginStatus(queryLoginStatus()!!.apply { isLogged = false }) }
        LocalDatabaseHelper.getTokenDao().run { updateToken(queryTokenEntity()!!.apply { token = "" }) }
        // Nothing is shown here: Robolectric records the started intent, and nextStartedActivity
        // reads it back.
        ARouter.getInstance().build("/account/login").navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    /**
     * The data-bound root is the first child of android.R.id.content; the !! throws if that view
     * carries no binding.
     */
    private fun binding(activity: Activity): ActivityLoginBinding =
        DataBindingUtil.findBinding((activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))!!

    /**
     * Idles the main looper until the screen closes after logging in (the server answers on its own threads). The
     * next screen opens through ARouter's context, the first test's application, which a later test cannot see.
     */
    private fun assertLoggedIn(activity: Activity) {
        // Up to 100 rounds of idling plus 50 ms of sleep, about 5 s, before the assertion fails.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(50)
        }
        // The latest toast text is the failure message, so a refusal shown by the screen explains
        // a timeout.
        assertTrue(toast(), activity.isFinishing)
        assertEquals(true, LocalDatabaseHelper.getLoginStatusDao().queryLoginStatus()?.isLogged)
        assertFalse(LocalDatabaseHelper.getTokenDao().queryTokenEntity()!!.token.isEmpty())
    }

    /** the served ToastUtils shows its own view, with the text in android:id/message */
    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Same polling as assertLoggedIn: returns the first non-null toast text, or null after 100
     * rounds.
     */
    private fun waitForToast(): String? {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            toast()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun accountAndPasswordLogInKeepTheTokenAndCloseTheScreen() {
        val activity = openLogin()
        val b = binding(activity)
        b.accountInput.setText("zhangwei")
        b.passwordInput.setText("Trip2024")
        b.registerButton.performClick()
        assertLoggedIn(activity)
    }

    @Test
    fun smsCodeLogInAsksForTheCompanyFirst() {
        val activity = openLogin()
        val b = binding(activity)
        // Tab 1 switches the form to SMS-code login, so the account field holds a mobile number.
        b.tabLayout.getTabAt(1)!!.select()
        b.accountInput.setText("13800000002")
        // Asking for a code first shows a confirming AlertDialog; its positive button sends the
        // request.
        b.otherLoginText.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var code: String? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // The code is taken from the server's store, polled until one is recorded for that
            // number.
            code = StubServer.store().smsCodeSentTo("13800000002")
            if (code != null) break
            Thread.sleep(50)
        }
        assertNotNull(code)
        b.passwordInput.setText(code)
        b.registerButton.performClick()
        // two accounts share this mobile: the company list comes up, and the second one is picked
        var list: LinearLayout? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog() as? AlertDialog
            // The company picker's custom view holds a LinearLayout with one child row per
            // account.
            list = dialog?.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)?.getChildAt(0) as? LinearLayout
            if (list != null) break
            Thread.sleep(50)
        }
        // Exactly two rows are expected; if the list never appears, the toast is the failure
        // message.
        assertEquals(toast(), 2, list?.childCount)
        list!!.getChildAt(1).performClick()
        assertLoggedIn(activity)
    }

    @Test
    fun aWrongPasswordOrAnEmptyAccountShowsTheMessageAndStaysOnTheScreen() {
        val activity = openLogin()
        val b = binding(activity)
        b.accountInput.setText("zhangwei")
        b.passwordInput.setText("wrong")
        b.registerButton.performClick()
        // The refusal comes from the server asynchronously, hence waitForToast rather than a
        // single idle.
        assertEquals("账号或密码错误", waitForToast())
        b.accountInput.setText("")
        b.registerButton.performClick()
        // Only one idle comes before the check, so this message is expected without waiting on a
        // server answer.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.str_account_password_empty), toast())
        assertFalse(activity.isFinishing)
    }
}

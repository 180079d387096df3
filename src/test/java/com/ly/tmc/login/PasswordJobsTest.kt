/*
 * Covers forgot password, whose pages are fragments in a NavHostFragment inside ForgotPwdActivity,
 * and modify password after a login that demands it. verified opens the route and verifies an
 * account to reach SendCodeFragment. codeSent asks for an SMS code, reads it from StubServer's
 * store and reaches ResetPwdFragment. The login tests chain logIn and next, which read each
 * screen's intent as Robolectric records it. Every wait goes through waitUntil, because the server
 * answers on other threads.
 */
package com.ly.tmc.login

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.ly.tmc.home.TestSession.intentOf
import com.ly.tmc.home.TestSession.waitUntil
import com.ly.tmc.login.databinding.ActivityLoginBinding
import com.ly.tmc.login.databinding.ActivityModifyPwdBinding
import com.ly.tmc.login.databinding.FragmentResetPwdBinding
import com.ly.tmc.login.databinding.FragmentSendCodeBinding
import com.ly.tmc.login.databinding.FragmentVerifyAccountBinding
import com.ly.tmc.login.ui.ForgotPwdActivity
import com.ly.tmc.login.ui.LoginActivity
import com.ly.tmc.login.ui.ModifyPwdActivity
import com.ly.tmc.login.ui.fragment.ResetPwdFragment
import com.ly.tmc.login.ui.fragment.SendCodeFragment
import com.ly.tmc.login.ui.fragment.VerifyFragment
import com.ly.tmc.main.ui.MainActivity
import com.ly.tmcservices.database.LocalDatabaseHelper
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
import org.robolectric.shadows.ShadowToast
import start.SignIn
import stub.server.StubServer

/** Forgot password (verify the account, then a code by SMS or a mail) and modify password, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PasswordJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Started once before every test of the class.
            StubServer.start()
        }
    }

    /**
     * The current page is the nav host's primary navigation fragment. The cast assumes
     * fg_nav_forgot_pwd_activity holds the NavHostFragment.
     */
    private fun page(activity: ForgotPwdActivity): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.fg_nav_forgot_pwd_activity) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * The binding type comes from the caller's declared type, so asking for the wrong page's
     * binding fails at that assignment.
     */
    private fun <T : ViewDataBinding> binding(f: Fragment): T = DataBindingUtil.getBinding(f.requireView())!!

    /** Opens the route and verifies the account, which leads to the page that sends the code. */
    private fun verified(loginName: String): Pair<ForgotPwdActivity, FragmentSendCodeBinding> {
        // intentOf runs the ARouter route and returns the recorded intent, from which the activity
        // is built.
        val activity = Robolectric.buildActivity(ForgotPwdActivity::class.java, intentOf("/account/validate_account")).setup().get()
        val verify: FragmentVerifyAccountBinding = binding(page(activity))
        verify.accountInput.setText(loginName)
        verify.nextButton.performClick()
        // The page changes only after the server answers, so the binding returned belongs to the
        // new SendCodeFragment.
        waitUntil("the send-code page") { page(activity) is SendCodeFragment }
        return activity to binding(page(activity))
    }

    /** Sends the SMS code to the verified account's phone and enters it, which leads to the reset page. */
    private fun codeSent(activity: ForgotPwdActivity, send: FragmentSendCodeBinding): FragmentResetPwdBinding {
        // Asking for the code shows a confirming dialog; its positive button sends it.
        send.resendText.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var code: String? = null
        // The polled number must be the phone of the verified account; every caller verifies the
        // same account.
        waitUntil("the sms code") { code = StubServer.store().smsCodeSentTo("13800000001"); code != null }
        send.codeInput.setText(code)
        send.sendButton.performClick()
        waitUntil("the reset page") { page(activity) is ResetPwdFragment }
        return binding(page(activity))
    }

    @Test
    fun forgotPasswordBySmsCodeSetsTheNewPassword() {
        val (activity, send) = verified("zhangwei")
        val reset = codeSent(activity, send)
        // Both fields get the same text, so only the server's handling is under test.
        reset.newPwdInput.setText("Fresh2025")
        reset.verifyPwdInput.setText("Fresh2025")
        reset.submitButton.performClick()
        waitUntil("the screen closing") { activity.isFinishing }
        // Signing in with the new password afterwards serves as the check that the reset took
        // effect.
        SignIn.signIn("zhangwei", "Fresh2025")
    }

    @Test
    fun forgotPasswordByMailSendsTheResetMail() {
        val (activity, send) = verified("lina_a")
        // Tab 1 switches to mail, where the send button goes ahead without any code.
        send.tabLayout.getTabAt(1)!!.select()
        send.sendButton.performClick()
        waitUntil("the screen closing") { activity.isFinishing }
        // The confirmation toast shows the address masked.
        waitUntil("the message") { toast() == "重置密码邮件已发送至l***@corp-a.example" }
        // Outbox entries begin with the recipient's address followed by ": "; the whole outbox is
        // the failure message.
        assertTrue(StubServer.store().outbox.toString(), StubServer.store().outbox.any { it.startsWith("lina@corp-a.example: ") })
    }

    /**
     * The toast's text sits in android.R.id.message of the toast's own view.
     */
    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun anEmptyCodeOrNewPasswordIsRefusedAndThePageStays() {
        val (activity, send) = verified("zhangwei")
        // With the code field empty the page stays put; it is checked at once, with no waiting.
        send.sendButton.performClick()
        assertTrue(page(activity) is SendCodeFragment)
        // Submitting the reset page with both password fields empty must show
        // str_tips_verify_rest_pwd and keep ResetPwdFragment.
        codeSent(activity, send).submitButton.performClick()
        assertEquals(activity.getString(R.string.str_tips_verify_rest_pwd), toast())
        assertTrue(page(activity) is ResetPwdFragment)
    }

    @Test
    fun anEmptyOrUnknownAccountShowsTheMessageAndStaysOnTheVerifyPage() {
        val activity = Robolectric.buildActivity(ForgotPwdActivity::class.java, intentOf("/account/validate_account")).setup().get()
        val verify: FragmentVerifyAccountBinding = binding(page(activity))
        // An empty account is refused at once with str_input_checking_account, checked without
        // polling.
        verify.nextButton.performClick()
        assertEquals(activity.getString(R.string.str_input_checking_account), toast())
        verify.accountInput.setText("nobody")
        verify.nextButton.performClick()
        // An unknown account is refused only after the server answers, so this waits for that
        // exact message.
        waitUntil("the refusal") { toast() == "verifyAccount response data null" }
        assertTrue(page(activity) is VerifyFragment)
    }

    /** The next screen the app opens. */
    private fun next(): Intent {
        // nextStartedActivity takes the intent off Robolectric's queue, so each call returns a
        // newer screen.
        var next: Intent? = null
        waitUntil("the next screen") { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next!!
    }

    /** Logs in on the login screen opened by the intent and returns the screen the login opens (through ARouter, whose context is made this test's application). */
    private fun logIn(screen: Intent, loginName: String, password: String): Intent {
        // The intent must target LoginActivity before the screen is built from it.
        assertEquals(LoginActivity::class.java.name, screen.component!!.className)
        // This sets _ARouter's static mContext to the current application. Screens that the login
        // opens without an explicit context then start from this test's application, where
        // nextStartedActivity can see them.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }
            .set(null, RuntimeEnvironment.getApplication())
        val login = Robolectric.buildActivity(LoginActivity::class.java, screen).setup().get()
        val b: ActivityLoginBinding = DataBindingUtil.getBinding(login.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!
        b.accountInput.setText(loginName)
        b.passwordInput.setText(password)
        b.registerButton.performClick()
        // Returns whichever screen the login opens, which a caller checks itself.
        return next()
    }

    @Test
    fun aLoginAskingForANewPasswordModifiesItAndThenOpensTheMainScreen() {
        // This account's login opens ModifyPwdActivity rather than the main screen.
        val modify = logIn(intentOf("/account/login"), "lina_a", "Trip2024")
        assertEquals(ModifyPwdActivity::class.java.name, modify.component!!.className)
        val activity = Robolectric.buildActivity(ModifyPwdActivity::class.java, modify).setup().get()
        val b: ActivityModifyPwdBinding = DataBindingUtil.getBinding(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!
        b.oldPwdEdit.setText("Trip2024")
        b.newPwdEdit.setText("Other2025")
        b.verifyPwdEdit.setText("Other2025")
        b.confirmButton.performClick()
        // Once the change succeeds the screen closes and the session is dropped: isLogged false
        // and an empty token.
        waitUntil("the screen closing") { activity.isFinishing }
        assertEquals(false, LocalDatabaseHelper.getLoginStatusDao().queryLoginStatus()!!.isLogged)
        assertEquals("", LocalDatabaseHelper.getTokenDao().queryTokenEntity()!!.token)
        // the login screen comes again, and the new password opens the main screen
        assertEquals(MainActivity::class.java.name, logIn(next(), "lina_a", "Other2025").component!!.className)
    }
}

/*
 * Starts StubServer and the splash screen, then follows each touch made with Walk.tap. next starts
 * every activity a touch records, and each screen's root goes through check, which settles the
 * main looper and requires Walk.dump to report nothing. The main screen's tabs switch in place, so
 * those checks reuse its window, and the sign-out dialog is reached through ShadowDialog.
 * TestSession.closeScreens runs after the test.
 */
package com.ly.tmc

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ly.tmc.guide.ui.SplashActivity
import com.ly.tmc.home.TestSession
import com.ly.tmc.home.databinding.HeaderHomeFragmentBinding
import com.ly.tmc.login.databinding.ActivityLoginBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import start.Walk
import stub.server.StubServer

/**
 * The way in from the start on a phone of 360 x 740 dp, by touch: the login, the main screen's tabs and what they open.
 * Each screen's views are printed with their place and size, and pictured under target/walk/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {
    @After
    fun closeScreens() = TestSession.closeScreens()

    @Test
    fun everyControlOnTheWayInFromTheStartShowsOnTheScreenAndTakesATouch() {
        StubServer.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        check("splash", splash.window.decorView)
        val login = next()
        check("login", login.window.decorView)
        // The login layout is data-bound; its binding is attached to the content view's first
        // child and gives the inputs and the button by field name.
        val b: ActivityLoginBinding = DataBindingUtil.findBinding((login.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))!!
        b.accountInput.setText("zhangwei")
        b.passwordInput.setText("Trip2024")
        settle()
        Walk.tap(b.registerButton)
        val main = next()
        check("home", main.window.decorView)
        // Searches every view for one whose binding is a HeaderHomeFragmentBinding; firstNotNullOf
        // throws if no view carries one.
        val header = views(main.window.decorView).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? HeaderHomeFragmentBinding }
        Walk.tap(header.tmcIcon)
        check("messages", next().window.decorView)
        Walk.tap(text(main.window.decorView, "历史行程"))
        check("history trips", next().window.decorView)
        for (tab in listOf("订单", "我的")) {
            Walk.tap(text(main.window.decorView, tab))
            check(tab, main.window.decorView)
        }
        Walk.tap(text(main.window.decorView, "设置"))
        val settings = next()
        check("settings", settings.window.decorView)
        Walk.tap(text(settings.window.decorView, "退出登录"))
        check("sign-out dialog", ShadowDialog.getLatestDialog().window!!.decorView)
    }

    private fun check(name: String, root: View) {
        settle()
        // An empty list means Walk.dump found nothing to report; if the assertion fails, its
        // message names the screen.
        assertEquals("on $name", emptyList<String>(), Walk.dump(name, root))
    }

    /** Up to 1 s of the stand-in server's answers and of the screen's timers. */
    private fun settle() {
        // Twenty rounds of a 50 ms sleep followed by an idle, 20 × 50 ms = 1 s. Sleeping lets
        // other threads post their replies, and idling runs those replies on the main thread.
        for (i in 0 until 20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The screen that the last touch opened, started as the system does. */
    private fun next(): Activity {
        val app = RuntimeEnvironment.getApplication()
        var intent: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so each touch's screen is taken once;
        // polling continues until one is recorded.
        TestSession.waitUntil("the next screen") { intent = shadowOf(app).nextStartedActivity; intent != null }
        // The activity class is loaded by the name in the intent's component; the unchecked cast
        // assumes it is an Activity.
        @Suppress("UNCHECKED_CAST")
        return TestSession.start(Class.forName(intent!!.component!!.className) as Class<Activity>, intent)
    }

    /**
     * The root and all its descendants, in pre-order.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /**
     * Takes the first shown TextView with exactly this text, so hidden views with the same label
     * are skipped; first throws if none is found.
     */
    private fun text(root: View, text: String): View =
        views(root).first { it.isShown && it is TextView && it.text.toString() == text }
}

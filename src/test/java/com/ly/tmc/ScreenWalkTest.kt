package com.ly.tmc

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.ly.tmc.guide.ui.SplashActivity
import com.ly.tmc.home.TestSession
import com.ly.tmc.login.databinding.ActivityLoginBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.Walk
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {
    private fun settle() { for (i in 0 until 20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }

    private fun next(): Activity? {
        val app = RuntimeEnvironment.getApplication()
        var intent = shadowOf(app).nextStartedActivity
        for (i in 0 until 40) { if (intent != null) break; settle(); intent = shadowOf(app).nextStartedActivity }
        if (intent?.component == null) return null
        @Suppress("UNCHECKED_CAST")
        return TestSession.start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    private fun texts(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) texts(root.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun walk() {
        StubServer.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Walk.dump("splash", splash.window.decorView)
        val login = next()!!
        settle()
        Walk.dump("login", login.window.decorView)
        val b: ActivityLoginBinding = DataBindingUtil.findBinding((login.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))!!
        b.accountInput.setText("zhangwei")
        b.passwordInput.setText("Trip2024")
        settle()
        println("login enabled: " + b.registerButton.isEnabled)
        Walk.tap(b.registerButton)
        val main = next()!!
        settle()
        Walk.dump("main-home", main.window.decorView)
        for (name in listOf("订单", "我的")) {
            Walk.tap(texts(main.window.decorView, name)!!)
            settle()
            Walk.dump("main-$name", main.window.decorView)
        }
        println("ALL FAULTS\n" + Walk.all.joinToString("\n"))
    }
}

package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import stub.server.StubServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (tools/start.sh): starts the program in its host from the manifest's application and launcher
 * (or an older generation's, with the methods older and oldest),
 * or opens the activity or ARouter route given in -Dstart.target with -Dstart.extras (key=value,...), the way the
 * code opens it; then follows the screens that each one opens. The stand-in server starts first, on 127.0.0.1, and
 * the app's hosts point at it. For each screen it prints the visible views with their
 * ids and texts, and saves a PNG of the window under target/start/. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the JDK's own TLS, as com.beldarex's package-info says: the stand-in answers the app's HTTPS with it
@ConscryptMode(ConscryptMode.Mode.OFF)
class StartRunner {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            println("stand-in server: " + StubServer.start())
        }
    }

    @Test
    fun start() = run("")

    /** The older generation, from its own application and launcher. */
    @Test
    @Config(application = com.beldarex.BusinessTravelApplication::class)
    fun older() = run("com.beldarex.mixapp.activity.SplashActivity")

    /** The oldest generation, the X5 web shell, from its own application and launcher. */
    @Test
    @Config(application = com.beldarex.TcslApplication::class)
    fun oldest() = run("com.beldarex.SplashActivity")

    private fun run(launcher: String) {
        val app = RuntimeEnvironment.getApplication()
        // a device has room for downloads (the start's H5 package check) and mounted external storage: the host has neither
        ShadowStatFs.registerStats("/", 1000, 1000, 1000)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // --user NAME:PASSWORD: signed in first, for the screens behind the login
        System.getProperty("start.user").orEmpty().takeIf { ':' in it }
            ?.let {
                val (name, password) = it.split(':', limit = 2)
                if (app is com.beldarex.BusinessTravelApplication) SignIn.olderSignIn(name, password) else SignIn.signIn(name, password)
            }
        val target = System.getProperty("start.target").orEmpty().ifEmpty { launcher }
        val extras = System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
        var intent: Intent? = when {
            target.isEmpty() -> app.packageManager.getLaunchIntentForPackage(app.packageName)
            target.startsWith("/") -> {
                val postcard = ARouter.getInstance().build(target)
                extras.forEach { (k, v) -> postcard.withString(k, v) }
                postcard.navigation(app)
                shadowOf(app).nextStartedActivity
            }
            else -> Intent().setClassName(app, target).apply { extras.forEach { (k, v) -> putExtra(k, v) } }
        }
        // a device's app has a native library folder, where React Native's loader looks (empty here: JavaScript does not run)
        app.applicationInfo.nativeLibraryDir = app.filesDir.path
        var screens = 0
        // an intent that names no screen of the app (a system screen: permissions, camera, ...) ends the start
        while (intent?.component != null && screens++ < 5) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = try {
                Robolectric.buildActivity(type, intent).setup().get()
            } catch (e: Throwable) {
                println("== ${type.name} could not start: $e")
                return
            }
            // the stand-in server's answers come back in real time: up to 1 s of them before the screen is shown
            for (i in 0 until 10) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
            show(activity)
            // up to 5 s of the screen's own timers (and of background work, in real time) for the next screen
            intent = shadowOf(app).nextStartedActivity
            for (i in 0 until 50) {
                if (intent != null) break
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                intent = shadowOf(app).nextStartedActivity
            }
        }
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        val root = activity.window.decorView
        print(root, 1)
        val width = root.width.coerceAtLeast(1)
        val height = root.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/${activity.javaClass.simpleName}.png")
        file.parentFile!!.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved ${file.path}")
    }

    private fun print(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()
        if (id != null || !text.isNullOrEmpty()) {
            println("   ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }
}

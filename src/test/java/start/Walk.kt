package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * A screen as a user sees it on a phone (the test's qualifiers): [dump] prints each shown view with its place and size,
 * saves a picture under target/walk/ and lists the faults (a control or text that is 0 px, off the screen, covered,
 * without its word or in its background's colour); [tap] touches a view as a finger does.
 */
object Walk {
    fun dump(name: String, root: View): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        val faults = mutableListOf<String>()
        println("== $name ${root.width}x${root.height}")
        dumpView(root, root, 1, faults)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/walk/$name.png")
        file.parentFile!!.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        faults.forEach { println("   FAULT $name: $it") }
        return faults
    }

    private fun label(v: View): String {
        val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.toString()
        var p = v.parent as? View
        while (p != null && p.id <= 0) p = p.parent as? View
        val within = p?.let { runCatching { " in #" + it.resources.getResourceEntryName(it.id) }.getOrNull() }.orEmpty()
        return v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + ((v.tag as? String)?.let { " [$it]" } ?: "") +
            (text?.let { " \"${it.take(30)}\"" } ?: "") + within
    }

    private fun inScroller(v: View): Boolean {
        var p = v.parent
        while (p is View) {
            val n = p.javaClass.simpleName
            if (p is AbsListView || "ScrollView" in n || "RecyclerView" in n || "ViewPager" in n) return true
            p = p.parent
        }
        return false
    }

    private fun isControl(v: View) = v.isClickable || v is CompoundButton || v is android.widget.EditText

    private fun dumpView(root: View, v: View, depth: Int, faults: MutableList<String>) {
        if (v.visibility != View.VISIBLE) return
        // a pull-to-refresh header or footer waits above or below the list until pulled
        val n = v.javaClass.simpleName
        if ((v.parent as? View)?.javaClass?.simpleName.orEmpty().contains("RefreshLayout") && ("Header" in n || "Footer" in n)) return
        val loc = IntArray(2); v.getLocationInWindow(loc)
        val text = (v as? TextView)?.text?.toString().orEmpty()
        println("   ".repeat(depth) + label(v) + " @${loc[0]},${loc[1]} ${v.width}x${v.height}")
        val shows = isControl(v) || text.isNotBlank()
        if (shows) {
            if (v.width == 0 || v.height == 0) faults += "${label(v)} is ${v.width}x${v.height}"
            else if (!inScroller(v) && (loc[0] < 0 || loc[1] < 0 || loc[0] + v.width > root.width + 1 || loc[1] + v.height > root.height + 1))
                faults += "${label(v)} is off the screen @${loc[0]},${loc[1]} ${v.width}x${v.height}"
            else if (v.isClickable && centreShown(v)) {
                val target = hit(root, loc[0] + v.width / 2, loc[1] + v.height / 2)
                if (!reaches(target, v)) faults += "${label(v)} is covered by ${target?.let { label(it) }}"
            }
            if (v is TextView && text.isNotBlank() && v.width > 0) {
                val bg = background(v)
                if (bg != null && close(v.currentTextColor, bg)) faults += "${label(v)} has the colour of its background"
            }
        }
        if (v is ImageView && v.isClickable && v.drawable == null && v.background == null) faults += "${label(v)} has no image"
        if (v is TextView && v !is android.widget.EditText && v.isClickable && text.isBlank() && v.background == null &&
            v.compoundDrawables.all { it == null }) faults += "${label(v)} has no word"
        if (v is ViewGroup) for (i in 0 until v.childCount) dumpView(root, v.getChildAt(i), depth + 1, faults)
    }

    private fun background(v: View): Int? {
        var p: View? = v
        while (p != null) {
            val d = p.background
            if (d is ColorDrawable && Color.alpha(d.color) > 200) return d.color
            if (d != null && d !is ColorDrawable) return null
            p = p.parent as? View
        }
        return null
    }

    private fun close(a: Int, b: Int) =
        Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 60

    /** The view that a touch at (x, y) of the window reaches: the deepest clickable one, as the touch dispatch goes. */
    private fun hit(root: View, x: Int, y: Int): View? {
        if (root.visibility != View.VISIBLE) return null
        val loc = IntArray(2); root.getLocationInWindow(loc)
        if (x < loc[0] || y < loc[1] || x >= loc[0] + root.width || y >= loc[1] + root.height) return null
        if (root is ViewGroup) for (i in root.childCount - 1 downTo 0) hit(root.getChildAt(i), x, y)?.let { return it }
        return if (root.isClickable || root.isLongClickable) root else null
    }

    /** Whether the view's middle shows (a view scrolled out of its list is reached after scrolling). */
    private fun centreShown(v: View): Boolean {
        val r = Rect()
        if (!v.getGlobalVisibleRect(r)) return false
        val loc = IntArray(2); v.getLocationInWindow(loc)
        return r.contains(loc[0] + v.width / 2, loc[1] + v.height / 2)
    }

    /**
     * Whether a touch that [target] takes reaches the view: the view, a clickable view inside it, or for a word the
     * clickable view that holds it.
     */
    private fun reaches(target: View?, v: View) = generateSequence(target) { it.parent as? View }.any { it === v } ||
        !v.isClickable && generateSequence(v) { it.parent as? View }.any { it === target }

    /**
     * Touches the view's middle, as a finger does, and lets the screen answer. Fails when the touch does not reach the
     * view (or a clickable view inside it): another view takes it, or the end of the touch never comes to it.
     */
    fun tap(v: View) {
        val root = v.rootView
        check(v.width > 0 && v.height > 0) { "${label(v)} is ${v.width}x${v.height}" }
        val loc = IntArray(2); v.getLocationInWindow(loc)
        val x = loc[0] + v.width / 2; val y = loc[1] + v.height / 2
        check(x < root.width && y < root.height && x >= 0 && y >= 0) { "${label(v)} is off the screen at $x,$y" }
        val target = hit(root, x, y)
        check(reaches(target, v)) { "${label(v)} is covered by ${target?.let { label(it) }}" }
        val now = SystemClock.uptimeMillis()
        val tap = ViewConfiguration.getTapTimeout().toLong()
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x.toFloat(), y.toFloat(), 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(tap))
        check(target!!.isPressed) { "${label(v)} does not take the touch" }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + tap, MotionEvent.ACTION_UP, x.toFloat(), y.toFloat(), 0))
        shadowOf(Looper.getMainLooper()).idle()
        check(!target.isPressed) { "the end of the touch does not reach ${label(v)}" }
    }
}

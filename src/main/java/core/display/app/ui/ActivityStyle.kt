package core.display.app.ui

import android.app.Activity
import com.blankj.utilcode.util.BarUtils

/**
 * Window style of the full-screen account pages: the content reaches under a transparent status
 * bar, whose icons are dark when light is true.
 */
object ActivityStyle {
    @JvmStatic
    fun setup(activity: Activity, light: Boolean) {
        BarUtils.transparentStatusBar(activity)
        BarUtils.setStatusBarLightMode(activity, light)
    }
}

package common.tools.app.util

import android.app.Activity
import com.blankj.utilcode.util.BarUtils

/**
 * Light status bar (dark icons) on or off for a screen.
 */
object StatusBarHelper {
    @JvmStatic
    fun setLightMode(activity: Activity, light: Boolean) = BarUtils.setStatusBarLightMode(activity, light)
}

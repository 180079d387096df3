package common.tools.app.util

import android.os.Debug

/**
 * Whether a debugger is attached to the app now.
 */
object DebugUtils {
    @JvmStatic
    fun isDebugged(): Boolean = Debug.isDebuggerConnected() || Debug.waitingForDebugger()
}

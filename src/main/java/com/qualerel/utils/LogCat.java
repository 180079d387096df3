/*
 * Static wrappers over android.util.Log, all gated by one process-wide flag. The flag starts
 * enabled, and turning it off silences every method here at once.
 */
package com.qualerel.utils;

import android.util.Log;

/**
 * Project log helper: tag + message, switched off as a whole by {@link #setLogEnabled(boolean)}.
 */
public class LogCat {

    /**
     * Starts enabled, so logging is on until setLogEnabled(false) is called.
     */
    private static boolean sLogEnabled = true;

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return sLogEnabled;
    }

    public static void i(String tag, String msg) {
        if (sLogEnabled) {
            // String.valueOf turns a null message into the text "null" instead of passing null on
            // to Log.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (sLogEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (sLogEnabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (sLogEnabled) {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }

    public static void printf(String tag, String format, Object... args) {
        if (sLogEnabled) {
            // Without args the format is logged as it stands, so printf(tag, "100%") logs "100%";
            // with args, String.format applies and throws on a format that does not match them.
            Log.i(tag, args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args));
        }
    }
}

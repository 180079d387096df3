/*
 * Sends formatted messages to the Android log at ASSERT level, but only while the static enabled
 * flag is true.
 */
package app.cache.log;

import android.util.Log;

public class Logger {
	/**
	 * False by default, so nothing is logged until it is set.
	 */
	public static boolean enabled;

	public static void log(String tag, String format, Object... args) {
		if (enabled) {
			Log.println(Log.ASSERT, tag, String.format(format, args));
		}
	}
}

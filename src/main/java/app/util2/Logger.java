/*
 * Static logging entry points gated by the enabled flag. logFormatted runs String.format on the
 * message even when enabled is false, then hands the result to logInfo.
 */
package app.util2;

@SuppressWarnings("unused")
public class Logger {

    public static boolean enabled;

    public static void logDebug(String tag, String message) {
        if (enabled) {
        }
    }

    public static void logInfo(String tag, String message) {
        if (enabled) {
        }
    }

    public static void logError(String tag, String message) {
        if (enabled) {
        }
    }

    public static void logFormatted(String tag, String message, Object... args) {
        logInfo(tag, String.format(message, args));
    }
}

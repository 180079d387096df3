package core.data.app.util;

import android.util.Base64;

/**
 * Base64 of bytes sent in request bodies (one line, no wrapping).
 */
public final class Base64Util {

    private Base64Util() {
    }

    public static String encodeToString(byte[] bytes) {
        return bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}

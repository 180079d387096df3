package app.security.codec;

import android.util.Base64;

/**
 * Base64 of keys and cipher text: encoded without line breaks, decoded leniently (line breaks
 * allowed).
 */
public class Base64Codec {

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

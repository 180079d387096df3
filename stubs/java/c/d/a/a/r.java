/*
 * Thin class under the R8-renamed name of blankj utilcode's SPStaticUtils (c.d.a.a.r): the renamed members the code calls
 * hand on to the served com.blankj.utilcode.util.SPStaticUtils.
 */
package c.d.a.a;

import com.blankj.utilcode.util.SPStaticUtils;

public final class r {
    private r() {
    }

    public static boolean a(String key) {
        return SPStaticUtils.getBoolean(key);
    }

    public static void a(String key, boolean value) {
        SPStaticUtils.put(key, value);
    }

    public static String b(String key) {
        return SPStaticUtils.getString(key);
    }

    public static void b(String key, String value) {
        SPStaticUtils.put(key, value);
    }
}

/*
 * Thin class under the R8-renamed name of blankj utilcode's CacheDiskStaticUtils (c.d.a.a.d_2): the renamed members the code calls
 * hand on to the served com.blankj.utilcode.util.CacheDiskStaticUtils.
 */
package c.d.a.a;

import com.blankj.utilcode.util.CacheDiskStaticUtils;

public final class d_2 {
    private d_2() {
    }

    /** Cached text, or the default. */
    public static String a(String key, String defaultValue) {
        return CacheDiskStaticUtils.getString(key, defaultValue);
    }

    /** Cache a text. */
    public static void b(String key, String value) {
        CacheDiskStaticUtils.put(key, value);
    }
}

/*
 * Thin class under the R8-renamed name of blankj utilcode's CacheDoubleStaticUtils (c.d.a.a.f): the renamed members the code calls
 * hand on to the served com.blankj.utilcode.util.CacheDoubleStaticUtils.
 */
package c.d.a.a;

import com.blankj.utilcode.util.CacheDoubleStaticUtils;

public final class f {
    private f() {
    }

    /** Cached object. */
    public static Object a(String key) {
        return CacheDoubleStaticUtils.getSerializable(key);
    }
}

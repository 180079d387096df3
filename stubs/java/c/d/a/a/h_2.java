/*
 * Thin class under the R8-renamed name of blankj utilcode's CleanUtils (c.d.a.a.h_2): the renamed members the code calls
 * hand on to the served com.blankj.utilcode.util.CleanUtils.
 */
package c.d.a.a;

import com.blankj.utilcode.util.CleanUtils;

public final class h_2 {
    private h_2() {
    }

    /** Clean the external cache. */
    public static boolean a() {
        return CleanUtils.cleanExternalCache();
    }

    /** Clean the internal cache. */
    public static boolean b() {
        return CleanUtils.cleanInternalCache();
    }
}

/*
 * Thin class under the R8-renamed name of blankj utilcode's SPUtils (c.d.a.a.s): the renamed members the code calls
 * hand on to the served com.blankj.utilcode.util.SPUtils.
 */
package c.d.a.a;

import com.blankj.utilcode.util.SPUtils;

public final class s {
    private final SPUtils sp;

    private s(SPUtils sp) {
        this.sp = sp;
    }

    /** The default preferences. */
    public static s a() {
        return new s(SPUtils.getInstance());
    }

    public String b(String key) {
        return sp.getString(key);
    }
}

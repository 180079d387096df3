/*
 * Thin class under the R8-renamed name of blankj utilcode's AppUtils (c.d.a.a.b_2): the renamed members the code calls
 * hand on to the served com.blankj.utilcode.util.AppUtils.
 */
package c.d.a.a;

import com.blankj.utilcode.util.ServedAppUtils;

import java.io.File;

public final class b_2 {
    private b_2() {
    }

    /** Install an apk. */
    public static void a(File file) {
        ServedAppUtils.installApp(file);
    }

    /** Version code. */
    public static int e() {
        return ServedAppUtils.getAppVersionCode();
    }

    /** Version name. */
    public static String f() {
        return ServedAppUtils.getAppVersionName();
    }
}

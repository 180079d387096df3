/*
 * Thin class under the R8-renamed name of blankj utilcode's PathUtils (c.d.a.a.n): the renamed members the code calls
 * hand on to the served com.blankj.utilcode.util.PathUtils.
 */
package c.d.a.a;

import com.blankj.utilcode.util.PathUtils;

public final class n {
    private n() {
    }

    /** External app cache. */
    public static String a() {
        return PathUtils.getExternalAppCachePath();
    }

    /** Internal app data. */
    public static String b() {
        return PathUtils.getInternalAppDataPath();
    }

    /** External app pictures. */
    public static String d() {
        return PathUtils.getExternalAppPicturesPath();
    }

    /** Internal app cache. */
    public static String e() {
        return PathUtils.getInternalAppCachePath();
    }

    /** Internal app files. */
    public static String f() {
        return PathUtils.getInternalAppFilesPath();
    }
}

/*
 * Thin class under blankj utilcode's name: the code calls LogUtils by its R8-renamed members (a, b, c); they hand on
 * to the served utilcode LogUtils, which the build renames to ServedLogUtils (tools/android-prep.sh).
 */
package com.blankj.utilcode.util;

public final class LogUtils {
    private LogUtils() {
    }

    /** Debug. */
    public static void a(Object... contents) {
        ServedLogUtils.d(contents);
    }

    /** Error. */
    public static void b(Object... contents) {
        ServedLogUtils.e(contents);
    }

    /** Info. */
    public static void c(Object... contents) {
        ServedLogUtils.i(contents);
    }

    public static void d(Object... contents) {
        ServedLogUtils.d(contents);
    }

    public static void e(Object... contents) {
        ServedLogUtils.e(contents);
    }
}

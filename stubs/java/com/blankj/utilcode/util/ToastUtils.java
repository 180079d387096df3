/*
 * Thin class under blankj utilcode's name: the code calls ToastUtils by its R8-renamed members (a, b); they hand on
 * to the served utilcode ToastUtils, which the build renames to ServedToastUtils (tools/android-prep.sh).
 */
package com.blankj.utilcode.util;

public final class ToastUtils {
    private ToastUtils() {
    }

    /** Long toast. */
    public static void a(CharSequence text) {
        ServedToastUtils.showLong(text);
    }

    /** Long toast of a string resource. */
    public static void a(int resId) {
        ServedToastUtils.showLong(resId);
    }

    /** Short toast. */
    public static void b(CharSequence text) {
        ServedToastUtils.showShort(text);
    }

    public static void showShort(CharSequence text) {
        ServedToastUtils.showShort(text);
    }

    public static void showLong(CharSequence text) {
        ServedToastUtils.showLong(text);
    }
}

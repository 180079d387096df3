/*
 * Null-tolerant collection checks: a null collection counts as empty and has size 0.
 */
package com.qualerel.utils;

import java.util.Collection;

public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static int getSize(Collection<?> list) {
        return list == null ? 0 : list.size();
    }
}

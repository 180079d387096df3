/*
 * Null-tolerant collection checks: a null collection has size 0 and counts as empty.
 */
package app.util2;

import java.util.Collection;

public final class ListUtils {

    private ListUtils() {
    }

    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}

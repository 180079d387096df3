/*
 * Thin class under the renamed name of blankj utilcode's TimeUtils (core.common.android.util): hands on to the
 * served TimeUtils.
 */
package core.common.android.util;

import com.blankj.utilcode.util.TimeUtils;

public final class DateFormatter {
    private DateFormatter() {
    }

    public static long now() {
        return TimeUtils.getNowMills();
    }

    public static String format(long millis, String pattern) {
        return TimeUtils.millis2String(millis, pattern);
    }
}

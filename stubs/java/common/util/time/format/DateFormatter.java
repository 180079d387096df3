/*
 * Thin class under the renamed name of blankj utilcode's TimeUtils (common.util.time.format): hands on to the
 * served TimeUtils.
 */
package common.util.time.format;

import com.blankj.utilcode.util.TimeUtils;

import java.text.DateFormat;
import java.util.Date;

public final class DateFormatter {
    private DateFormatter() {
    }

    public static String formatMillis(long millis, DateFormat format) {
        return TimeUtils.millis2String(millis, format);
    }

    public static String formatDefault(Date date) {
        return TimeUtils.date2String(date);
    }

    public static String formatDate(Date date, DateFormat format) {
        return TimeUtils.date2String(date, format);
    }

    public static long getTimeSpan(Date date1, Date date2, int unit) {
        return TimeUtils.getTimeSpan(date1, date2, unit);
    }
}

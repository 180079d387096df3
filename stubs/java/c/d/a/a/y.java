/*
 * Thin class under the R8-renamed name of blankj utilcode's TimeUtils (c.d.a.a.y): the renamed members the code calls
 * hand on to the served com.blankj.utilcode.util.TimeUtils.
 */
package c.d.a.a;

import com.blankj.utilcode.util.TimeUtils;

import java.text.DateFormat;
import java.util.Date;

public final class y {
    private y() {
    }

    public static long a(String time1, String time2, DateFormat format, int unit) {
        return TimeUtils.getTimeSpan(time1, time2, format, unit);
    }

    public static long a(String time, DateFormat format, int unit) {
        return TimeUtils.getTimeSpanByNow(time, format, unit);
    }

    public static String a(String date, long timeSpan, int unit) {
        return TimeUtils.getString(date, timeSpan, unit);
    }

    public static String a(String time, DateFormat format) {
        return TimeUtils.getChineseWeek(time, format);
    }

    public static String a(long millis) {
        return TimeUtils.getChineseWeek(millis);
    }

    public static String a(long millis, DateFormat format) {
        return TimeUtils.millis2String(millis, format);
    }

    public static String a(Date date, DateFormat format) {
        return TimeUtils.date2String(date, format);
    }

    public static long b() {
        return TimeUtils.getNowMills();
    }

    public static String b(long millis) {
        return TimeUtils.getUSWeek(millis);
    }

    public static String c() {
        return TimeUtils.getNowString();
    }

    public static long c(String time) {
        return TimeUtils.string2Millis(time);
    }

    public static String c(long millis) {
        return TimeUtils.millis2String(millis);
    }

    public static long c(String time, DateFormat format) {
        return TimeUtils.string2Millis(time, format);
    }
}

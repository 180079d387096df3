/*
 * Parses and formats the fixed patterns "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd" with Locale.CHINA,
 * creating a new SimpleDateFormat for each call. The "now" and "today" helpers take their time
 * from DateGetter, so they follow the server-corrected clock rather than the raw device clock.
 */
package com.qualerel.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    private static final String DATETIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_ONLY = "yyyy-MM-dd";

    /** Parses "yyyy-MM-dd HH:mm:ss"; null when the text does not fit. */
    public static Date parseFromDatetime(String text) {
        return parse(text, DATETIME);
    }

    /** Parses "yyyy-MM-dd" (a time part after it is ignored); null when the text does not fit. */
    public static Date parseFromDateOnly(String text) {
        // SimpleDateFormat is lenient by default, so an out-of-range date rolls over: "2024-02-30"
        // parses as 2024-03-01.
        return parse(text, DATE_ONLY);
    }

    public static String formatDatetime(Date date) {
        return new SimpleDateFormat(DATETIME, Locale.CHINA).format(date);
    }

    public static String getNowDateAsString() {
        // Uses the server-corrected time from DateGetter, not System.currentTimeMillis.
        return formatDatetime(DateGetter.getInstance().get());
    }

    /** The same day at 00:00:00.000. */
    public static Date clearTime(Date date) {
        if (date == null) {
            return null;
        }
        // Calendar.getInstance uses the default time zone, so the result is local midnight.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static boolean isToday(long timeMillis) {
        // Both instants are cut to local midnight and compared, so 23:59 and 00:01 of the next day
        // count as different days.
        return clearTime(new Date(timeMillis)).equals(clearTime(DateGetter.getInstance().get()));
    }

    private static Date parse(String text, String pattern) {
        // A null text or a ParseException both yield null instead of throwing.
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}

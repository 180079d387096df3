/*
 * Builds integer date keys (yyyyMMdd and yyyyMM) from a Date in the default time zone. isToday
 * compares such keys against DateGetter's server-corrected "now".
 */
package com.qualerel.utils.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTools {

    public static final SimpleDateFormat DATE_FORMAT_DEFAULT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_DATE_YYYY_MM_DD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /** yyyyMMdd as an int, e.g. 20240131. */
    public static int getDateKeyFromDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.MONTH is zero-based, hence the +1: January is 0, so it contributes 1*100.
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    /** yyyyMM as an int, e.g. 202401. */
    public static int getMonthKeyFromDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Same zero-based month correction; the year is shifted two digits instead of four.
        return c.get(Calendar.YEAR) * 100 + (c.get(Calendar.MONTH) + 1);
    }

    public static boolean isToday(Calendar calendar) {
        // A null calendar gives false. Only the calendar's instant is used, so its own time zone
        // is ignored and the key is taken in the default zone.
        return calendar != null
                && getDateKeyFromDate(calendar.getTime()) == getDateKeyFromDate(DateGetter.getInstance().get());
    }
}

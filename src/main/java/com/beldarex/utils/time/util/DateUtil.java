/*
 * Null-tolerant check of whether a Date falls today, delegating to DateTimeUtils.
 */
package com.beldarex.utils.time.util;

import com.qualerel.utils.date.DateTimeUtils;

import java.util.Date;

public class DateUtil {

    public static boolean isToday(Date date) {
        return date != null && DateTimeUtils.isToday(date.getTime());
    }
}

/*
 * Builds starting Calendar values: now shifted by whole years, or a date parsed from yyyy-MM-dd
 * text.
 */
package com.beldarex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择的初值：若干年前的今天，或由 yyyy-MM-dd 文字得到的日期
 */
public class TimeLimitsUtils {

    public static Calendar getTimeLimit(int years) {
        Calendar calendar = Calendar.getInstance();
        // Negative years go back and the time of day stays the current one, e.g. -18 gives this
        // moment eighteen years ago.
        calendar.add(Calendar.YEAR, years);
        return calendar;
    }

    public static Calendar getCalendarFromStr(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            // an unreadable date starts the picker from today
        }
        // On a parse failure the calendar still holds the current time.
        return calendar;
    }
}

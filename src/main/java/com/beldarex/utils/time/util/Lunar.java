/*
 * Turns a date into its lunar day label, or its lunar month name on the first day of a month.
 */
package com.beldarex.utils.time.util;

import android.icu.util.ChineseCalendar;

import java.util.Date;

/**
 * 农历：日历格中显示的农历日（初一显示月份，如“正月”“闰四月”）
 */
public class Lunar {
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    public static String getLunar(Date date) {
        ChineseCalendar calendar = new ChineseCalendar(date);
        int day = calendar.get(ChineseCalendar.DAY_OF_MONTH);
        if (day == 1) {
            boolean leap = calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
            // ChineseCalendar months count from 0, so month 0 reads 正月.
            return (leap ? "闰" : "") + MONTHS[calendar.get(ChineseCalendar.MONTH)] + "月";
        }
        // Days 10 and 20 are special-cased because the general rule would give 十十 and 廿十.
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // Tens pick the prefix and units the digit: day 3 gives 初三, 15 gives 十五, 23 gives 廿三.
        return TENS[day / 10] + DIGITS[day % 10];
    }
}

/*
 * Adds day comparison and day offsets, using plain year, month and day numbers, on top of the
 * inherited date helpers.
 */
package com.beldarex.mixapp.utils;

import com.beldarex.mixapp.entity.DateYearMonthDayEntity;

/**
 * 日历视图的日期运算：在 MyDateUtils 之上比较两天的先后、按年月日取前后若干天
 */
public class DateUtils extends MyDateUtils {

    /**
     * 第一天是否早于第二天（月份从 1 开始）
     */
    public static boolean isBefore(int year1, int month1, int day1, int year2, int month2, int day2) {
        // Packs each day into one number, year*10000+month*100+day, so month 12 day 31 ends in
        // 1231 and is below the next year's value ending in 0101. Equal days give false.
        return year1 * 10000 + month1 * 100 + day1 < year2 * 10000 + month2 * 100 + day2;
    }

    /**
     * year/month/day 之后 nextNum 天（负数为之前）的日期
     */
    public static DateYearMonthDayEntity getHotelNextDate(int nextNum, int year, int month, int day) {
        DateYearMonthDayEntity date = new DateYearMonthDayEntity();
        date.year = year;
        date.month = month;
        date.day = day;
        // The result is whatever the inherited getNextDay returns for the entity built here.
        return getNextDay(nextNum, date);
    }
}

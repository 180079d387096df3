package com.beldarex.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Day, week and month arithmetic of the trip calendars. Weeks start on Sunday (the calendars'
 * first column); comparisons by day ignore the time of day.
 */
public class CalendarUtils {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** Sets the time of day to 00:00:00.000. */
    public static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static Date clearTime(Date date) {
        Calendar calendar = toCalendar(date);
        clearTime(calendar);
        return calendar.getTime();
    }

    /** Sets the time of day to the day's last second, 23:59:59. */
    public static void setMidNight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static Date setMidNight(Date date) {
        Calendar calendar = toCalendar(date);
        setMidNight(calendar);
        return calendar.getTime();
    }

    /** Whether the time of day is 00:00:00. */
    public static boolean isZero(Date date) {
        Calendar calendar = toCalendar(date);
        return calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0 && calendar.get(Calendar.SECOND) == 0;
    }

    /** Whether the time of day is the day's last second, 23:59:59. */
    public static boolean isMidNight(Date date) {
        Calendar calendar = toCalendar(date);
        return calendar.get(Calendar.HOUR_OF_DAY) == 23 && calendar.get(Calendar.MINUTE) == 59 && calendar.get(Calendar.SECOND) == 59;
    }

    public static boolean isSameDay(Date a, Date b) {
        Calendar ca = toCalendar(a);
        Calendar cb = toCalendar(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether a's day comes before b's day. */
    public static boolean before(Date a, Date b) {
        return clearTime(a).before(clearTime(b));
    }

    /** Whether a's day comes after b's day. */
    public static boolean after(Date a, Date b) {
        return clearTime(a).after(clearTime(b));
    }

    /** Days from base's day to date's day: positive when date is later. */
    public static int getBetween(Date date, Date base) {
        Calendar from = toCalendar(clearTime(base));
        Calendar to = toCalendar(clearTime(date));
        // the zone offsets take summer time out of the difference
        long fromMillis = from.getTimeInMillis() + from.get(Calendar.ZONE_OFFSET) + from.get(Calendar.DST_OFFSET);
        long toMillis = to.getTimeInMillis() + to.get(Calendar.ZONE_OFFSET) + to.get(Calendar.DST_OFFSET);
        return (int) Math.round((toMillis - fromMillis) / (double) DAY_MILLIS);
    }

    /** Months from from's month to to's month: positive when to is later. */
    public static int getMonthOffset(Date from, Date to) {
        Calendar cf = toCalendar(from);
        Calendar ct = toCalendar(to);
        return (ct.get(Calendar.YEAR) - cf.get(Calendar.YEAR)) * 12 + ct.get(Calendar.MONTH) - cf.get(Calendar.MONTH);
    }

    /** Weeks (Sunday to Saturday) from from's week to to's week: positive when to is later. */
    public static int getWeeksAgo(Date from, Date to) {
        return getBetween(weekStart(to), weekStart(from)) / 7;
    }

    public static int getDaysOfMonth(Date date) {
        return toCalendar(date).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The first day of the month before calendar's month. */
    public static Calendar getLastMonthFirstDay(Calendar calendar) {
        Calendar result = (Calendar) calendar.clone();
        result.set(Calendar.DAY_OF_MONTH, 1);
        result.add(Calendar.MONTH, -1);
        return result;
    }

    /** The last day of the month before date's month. */
    public static Calendar getLastMonthLastday(Date date) {
        Calendar result = toCalendar(date);
        result.set(Calendar.DAY_OF_MONTH, 1);
        result.add(Calendar.DAY_OF_MONTH, -1);
        return result;
    }

    /** The last day of the month after calendar's month. */
    public static Calendar getNextMonthLastday(Calendar calendar) {
        Calendar result = (Calendar) calendar.clone();
        result.set(Calendar.DAY_OF_MONTH, 1);
        result.add(Calendar.MONTH, 1);
        result.set(Calendar.DAY_OF_MONTH, result.getActualMaximum(Calendar.DAY_OF_MONTH));
        return result;
    }

    private static Date weekStart(Date date) {
        Calendar calendar = toCalendar(clearTime(date));
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        return calendar.getTime();
    }

    private static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}

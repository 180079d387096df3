/*
 * Converts between yyyy-MM-dd strings, Calendar values and DateYearMonthDayEntity, which uses a
 * 1-based month and a weekDay from 0 for Sunday to 6. It also builds relative day labels and date
 * ranges. Most methods share one SimpleDateFormat per thread through getDateFormat, because
 * SimpleDateFormat is not thread-safe; compare_date, getTime(String) and calendarToString create
 * their own formats. Entity-based methods rebuild a Calendar with set(year, month - 1, day). Parse
 * failures are only printed, so the null Date that follows throws NullPointerException.
 */
package com.beldarex.mixapp.utils;

import com.beldarex.mixapp.entity.DateRangeEntity;
import com.beldarex.mixapp.entity.DateYearMonthDayEntity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyDateUtils {

    /**
     * Holds one yyyy-MM-dd format per thread, created lazily by getDateFormat.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

    /**
     * distDay may be negative, and Calendar.add rolls across months and years, so 0 gives today
     * and -1 gives yesterday in yyyy-MM-dd form.
     */
    public static String getTimeStr(int distDay) {
        Calendar nowCanlendar = Calendar.getInstance();
        nowCanlendar.add(Calendar.DAY_OF_MONTH, distDay);
        String nowTime = getDateFormat().format(nowCanlendar.getTime());
        return nowTime;
    }

    private static SimpleDateFormat getDateFormat() {
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
    }

    /**
     * @param time
     * @return
     */
    public static DateYearMonthDayEntity getYearMonthDayFromStr(String time) {
        DateYearMonthDayEntity entity = new DateYearMonthDayEntity();
        Date mDate = null;
        try {
            mDate = getDateFormat().parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cd = Calendar.getInstance();
        // If parsing failed, mDate is null and setTime throws, so time must be in yyyy-MM-dd form.
        cd.setTime(mDate);
        entity.year = cd.get(Calendar.YEAR);
        entity.month = cd.get(Calendar.MONTH) + 1;
        entity.day = cd.get(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK is 1 for Sunday, so subtracting one gives 0 (Sunday) to 6. This matches the
        // Sunday-first arrays in getDayLabel.
        entity.weekDay = cd.get(Calendar.DAY_OF_WEEK) - 1;
        return entity;
    }

    /**
     * 获取下nextNum个月
     *
     * @param nextNum
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static DateYearMonthDayEntity getNextMonths(int nextNum, int year, int month, int day) {
        Calendar cd = Calendar.getInstance();
        cd.set(year, month - 1, day);
        // Adding months and then stepping back one day gives the last day of a span of nextNum
        // months; day 15 with nextNum 1 gives day 14 of the next month. When the target month is
        // shorter, Calendar clamps first, so starting on day 31 and landing in a 30-day month
        // gives day 29.
        cd.add(Calendar.MONTH, nextNum);
        cd.add(Calendar.DAY_OF_MONTH, -1);
        DateYearMonthDayEntity entity = new DateYearMonthDayEntity();
        entity.year = cd.get(Calendar.YEAR);
        entity.month = cd.get(Calendar.MONTH) + 1;
        entity.day = cd.get(Calendar.DAY_OF_MONTH);
        entity.weekDay = cd.get(Calendar.DAY_OF_WEEK) - 1;
        return entity;
    }

    /**
     * 获取这个月一共多少天
     *
     * @param year
     * @param month
     * @return
     */
    public static int getDaysOfMonth(int year, int month) {
        Calendar cd = Calendar.getInstance();
        // Day 1 is set so that getActualMaximum reads that month's length, leap-year February
        // included; month is 1-based.
        cd.set(year, month - 1, 1);
        return cd.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取这个月第一天是星期几
     */
    public static int getFirstDayOfMonthOfWeekDay(int year, int month) {
        Calendar cd = Calendar.getInstance();
        cd.set(year, month - 1, 1);
        // Subtracting one gives 0 for Sunday through 6 for Saturday, the same convention as the
        // entity weekDay fields.
        return cd.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 获得nextNum天之后的日期
     *
     * @param nextNum
     * @param date
     * @return
     */
    public static DateYearMonthDayEntity getNextDay(int nextNum, DateYearMonthDayEntity date) {
        Calendar nowCanlendar = Calendar.getInstance();
        nowCanlendar.set(date.year, date.month - 1, date.day);
        // nextNum may be negative; day 31 with nextNum 1 rolls over to day 1 of the next month.
        nowCanlendar.add(Calendar.DATE, nextNum);
        DateYearMonthDayEntity date1 = new DateYearMonthDayEntity();
        date1.year = nowCanlendar.get(Calendar.YEAR);
        date1.month = nowCanlendar.get(Calendar.MONTH) + 1;
        date1.day = nowCanlendar.get(Calendar.DAY_OF_MONTH);
        date1.weekDay = nowCanlendar.get(Calendar.DAY_OF_WEEK) - 1;
        return date1;
    }


    /**
     * 将年月日组装成日期字符串
     *
     * @param date
     * @return
     */
    public static String getDateStrFromInt(DateYearMonthDayEntity date) {
        Calendar cd = Calendar.getInstance();
        // Only the date fields are set; the yyyy-MM-dd format drops the time of day left over from
        // now.
        cd.set(date.year, date.month - 1, date.day);
        String datestr = getDateFormat().format(cd.getTime());
        return datestr;
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static DateYearMonthDayEntity getCurrentTime() {
        Calendar nowCanlendar = Calendar.getInstance();
        DateYearMonthDayEntity date1 = new DateYearMonthDayEntity();
        date1.year = nowCanlendar.get(Calendar.YEAR);
        date1.month = nowCanlendar.get(Calendar.MONTH) + 1;
        date1.day = nowCanlendar.get(Calendar.DAY_OF_MONTH);
        date1.weekDay = nowCanlendar.get(Calendar.DAY_OF_WEEK) - 1;
        return date1;
    }

    /**
     * 判断是否是今天
     *
     * @param currentTime
     * @param today
     * @return
     */
    public static String getDayLabel(String currentTime, String today, int weekDay) {
        String[] strDay = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Date date = new Date();//字符串转Date
        Date date2 = null;
        try {
            date = getDateFormat().parse(currentTime);
            date2 = getDateFormat().parse(today);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long day = 0;
        // day is today minus currentTime in whole days, so the label depends on argument order: a
        // today one day after currentTime gives 明天. A negative or larger gap falls back to the
        // weekday label indexed by weekDay, which must be 0 to 6.
        day = (date2.getTime() - date.getTime()) / (24 * 3600 * 1000);
        if (day == 0) {
            return "今天";
        } else if (day == 1) {
            return "明天";
        } else if (day == 2) {
            return "后天";
        } else {
            return strDay[weekDay];
        }

    }

    /**
     * Same as getDayLabel, but the weekday label is also appended to today, tomorrow and the day
     * after.
     */
    public static String getDayLabelWithWeekDay(String currentTime, String today, int weekDay) {
        String[] strDay = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Date date = new Date();//字符串转Date
        Date date2 = null;
        try {
            date = getDateFormat().parse(currentTime);
            date2 = getDateFormat().parse(today);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long day = 0;
        // weekDay must be 0 to 6 here as well, or strDay throws ArrayIndexOutOfBoundsException.
        day = (date2.getTime() - date.getTime()) / (24 * 3600 * 1000);
        if (day == 0) {
            return "今天 " + strDay[weekDay];
        } else if (day == 1) {
            return "明天 " + strDay[weekDay];
        } else if (day == 2) {
            return "后天 " + strDay[weekDay];
        } else {
            return strDay[weekDay];
        }

    }

    public static boolean compare_date(String date1, String date2) {

        // A new default-locale format is built on each call. The result is true only when date1 is
        // strictly earlier than date2, so equal dates give false.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = df.parse(date1);
            dt2 = df.parse(date2);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (dt1.before(dt2)) {
            return true;
        }
        return false;
    }

    /**
     * 酒店日历选择的日历范围，返回开始时间和结束时间
     *
     * @param daysGap
     * @return
     */
    public static DateRangeEntity getHotelDateRange(int daysGap) {
        // Start is today and end is today plus daysGap days, rolling across month and year ends;
        // daysGap 0 gives the same start and end.
        DateRangeEntity range = new DateRangeEntity();
        Calendar startCalendar = Calendar.getInstance();
        range.startYear = startCalendar.get(Calendar.YEAR);
        range.startMonth = startCalendar.get(Calendar.MONTH) + 1;
        range.startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        startCalendar.add(Calendar.DATE, daysGap);
        range.endYear = startCalendar.get(Calendar.YEAR);
        range.endMonth = startCalendar.get(Calendar.MONTH) + 1;
        range.endDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        return range;
    }

    public static DateRangeEntity get20DaysAfter(DateYearMonthDayEntity date) {
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.set(date.year, date.month - 1, date.day);
        endCalendar.set(date.year, date.month - 1, date.day);
        // The range starts the day after date and ends 20 days after it, so it covers 20 days.
        startCalendar.add(Calendar.DATE, 1);
        endCalendar.add(Calendar.DATE, 20);
        DateRangeEntity range = new DateRangeEntity();
        range.startYear = startCalendar.get(Calendar.YEAR);
        range.startMonth = startCalendar.get(Calendar.MONTH) + 1;
        range.startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        range.endYear = endCalendar.get(Calendar.YEAR);
        range.endMonth = endCalendar.get(Calendar.MONTH) + 1;
        range.endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
        return range;
    }

    /**
     * 计算两个计算相差的天数
     * @param startTime
     * @param endTime
     * @return
     */
    public static int calculateDays(DateYearMonthDayEntity startTime, DateYearMonthDayEntity endTime) {

        // Both ends are normalized to midnight through getTime, so the millisecond gap divides
        // into whole days. The result is negative when endTime is earlier; day 10 to day 13 gives
        // 3.
        int differ = (int) ((getTime(endTime) - getTime(startTime)) / (1000 * 3600 * 24));
        return differ;
    }
    /**
     * 时间
     * @param date
     * @return
     */
    public static long getTime(DateYearMonthDayEntity date) {
        // Round-tripping through the yyyy-MM-dd string drops the time of day that set(year, month
        // - 1, day) keeps, so two entities for the same day give equal times.
        String startDate = getDateStrFromInt(date);
        Date date1 = null;
        try {
            date1 = getDateFormat().parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time = date1.getTime();
        return time;
    }

    /**
     * 比较大小
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static boolean compareDay(DateYearMonthDayEntity startTime, DateYearMonthDayEntity endTime) {
        long differ = calculateDays(startTime, endTime);
        // True only when endTime is at least one day after startTime; the same day gives false.
        return differ > 0;
    }

    public static long getTime(String dataTime) {

        Date date = null;
        try {
            // Expects yyyy-MM-dd HH:mm:ss with a 24-hour clock in the default time zone; any other
            // form leaves date null, and the return throws.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dataTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date.getTime();
    }

    public static String calendarToString(Calendar calendar) {

        if (calendar == null) {
            return null;
        }

        // Uses the same pattern that getTime(String) parses, so the two round-trip to the second.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
    }

    public static String useCarTime(String time) {
        String currentTime = null;
        Date date = null;
        Date date2 = null;
        try {
            // Today is formatted and parsed again so both sides sit at midnight before
            // subtracting. A time two days ahead gives 后天, while past dates and gaps of three or
            // more days return time unchanged. The labels end with a space.
            currentTime = getDateFormat().format(new Date());
            date = getDateFormat().parse(currentTime);
            date2 = getDateFormat().parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long day = 0;
        day = (date2.getTime() - date.getTime()) / (24 * 3600 * 1000);
        if (day == 0) {
            return "今天 ";
        } else if (day == 1) {
            return "明天 ";
        } else if (day == 2) {
            return "后天 ";
        } else {
            return time;
        }

    }

}

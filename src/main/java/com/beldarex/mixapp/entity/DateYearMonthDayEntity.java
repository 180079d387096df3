package com.beldarex.mixapp.entity;

import java.io.Serializable;

/**
 * Description 年/月/日
 */

public class DateYearMonthDayEntity implements Serializable{
    /**
     * These are plain ints with no range checks; weekDay uses the 0 = Sunday scheme below.
     */
    public int year;
    public int month;
    public int day;
    /**
     * 0 = 周日
     * 1 = 周一
     * 2 = 周二
     * 3 = 周三
     * 4 = 周四
     * 5 = 周五
     * 6 = 周六
     */
    public int weekDay;
}

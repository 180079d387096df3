/*
 * Serializable start and end date, stored as separate year, month and day ints that all start at
 * 0.
 */
package com.beldarex.mixapp.entity;

import java.io.Serializable;

/**
 * Description 表示日期范围，开始日期 ～ 结束日期
 */

public class DateRangeEntity implements Serializable{
    public int startYear;
    public int startMonth;
    public int startDay;
    public int endYear;
    public int endMonth;
    public int endDay;
}

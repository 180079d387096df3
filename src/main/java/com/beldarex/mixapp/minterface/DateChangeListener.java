/*
 * Callback interface that delivers one changed date as a year-month-day entity.
 */
package com.beldarex.mixapp.minterface;

import com.beldarex.mixapp.entity.DateYearMonthDayEntity;

public interface DateChangeListener {
    public void changeDate(DateYearMonthDayEntity startDate);
}

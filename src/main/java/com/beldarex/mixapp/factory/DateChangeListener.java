/*
 * Callback that receives one newly chosen year-month-day date.
 */
package com.beldarex.mixapp.factory;

import com.beldarex.mixapp.entity.DateYearMonthDayEntity;

public interface DateChangeListener {
    void changeDate(DateYearMonthDayEntity date);
}

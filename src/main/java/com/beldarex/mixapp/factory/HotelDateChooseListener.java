/*
 * Two callbacks, each taking two year-month-day dates: one for a date change, one for setting
 * return dates.
 */
package com.beldarex.mixapp.factory;

import com.beldarex.mixapp.entity.DateYearMonthDayEntity;

public interface HotelDateChooseListener {
    void changeDate(DateYearMonthDayEntity entityOne, DateYearMonthDayEntity entityTwo);

    void setReturnDate(DateYearMonthDayEntity entityOne, DateYearMonthDayEntity entityTwo);
}

/*
 * Callback with two date-pair methods: one takes check-in and check-out dates, the other a start
 * and end return range.
 */
package com.beldarex.mixapp.minterface;

import com.beldarex.mixapp.entity.DateYearMonthDayEntity;

public interface HotelDateChooseListener {
        void changeDate(DateYearMonthDayEntity checkInDate, DateYearMonthDayEntity checkOutDate);

        void setReturnDate(DateYearMonthDayEntity startDate, DateYearMonthDayEntity endDate);
    }

/*
 * Callback that receives a departure date and a return date together.
 */
package com.beldarex.mixapp.factory;

import com.beldarex.mixapp.entity.DateYearMonthDayEntity;

public interface FlightDateChangeListener {
    void ChangeFlightDate(DateYearMonthDayEntity departDate, DateYearMonthDayEntity returnDate);
}

/*
 * Callback that receives a start and an end date together when the flight dates change.
 */
package com.beldarex.mixapp.minterface;

import com.beldarex.mixapp.entity.DateYearMonthDayEntity;

public interface FlightDateChangeListener {
    void ChangeFlightDate(DateYearMonthDayEntity start, DateYearMonthDayEntity end);
}

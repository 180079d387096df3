/*
 * Callback that receives the chosen hotel check-in and check-out calendars.
 */
package com.beldarex.hotel.calendar;

import java.util.Calendar;

@SuppressWarnings("unused")
public interface IHotelHomeDateCallback {
    void onHotelHomeReceiveDate(Calendar checkInCal, Calendar checkOutCal);
}

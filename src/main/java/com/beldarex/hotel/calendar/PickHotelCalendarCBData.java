/*
 * Hotel-specific name for PickCommonCalendarCBData that adds no fields or behaviour.
 */
package com.beldarex.hotel.calendar;

import com.beldarex.service.module.webapp.entity.datetime.cbdata.PickCommonCalendarCBData;

public class PickHotelCalendarCBData extends PickCommonCalendarCBData {
}

package com.beldarex.service.module.calendar;

import java.util.Calendar;

/**
 * Implemented by BaseCalendarActivity. It receives the tapped cell's date as a Calendar.
 */
public interface CalendarCellClickListener {
	
	/**
	 * Callback when a calendar cell is clicked.
	 */
	void onCellClick(Calendar calendar);
}

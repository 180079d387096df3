/*
 * Two layout modes of the calendar; layouts start in WEEK.
 */
package com.beldarex.calendar;

public enum ScheduleState {
    MONTH,
    WEEK;
    
    public static final ScheduleState DEFAULT_STATE = WEEK;
}

/*
 * Holds the month, year and title that MonthView.init shows, set once in the constructor and only
 * read afterwards.
 */
package com.beldarex.service.module.calendar.view;

/**
 * One month of CalendarPickerView: its month (Calendar.MONTH), year and title.
 */
public class MonthDescriptor {
    private final int month;
    private final int year;
    private final String label;

    public MonthDescriptor(int month, int year, String label) {
        this.month = month;
        this.year = year;
        this.label = label;
    }

    /**
     * This is zero based, as in Calendar, so January is 0.
     */
    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public String getLabel() {
        return label;
    }
}

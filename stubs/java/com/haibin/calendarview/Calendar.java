/*
 * Stand-in for haibin CalendarView (com.haibin.calendarview, not served): one day of the
 * calendar with its marks. No lunar dates here: lunar and solarTerm stay empty.
 */
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.Locale;

public final class Calendar implements Serializable, Comparable<Calendar> {
    private int year;
    private int month;
    private int day;
    private boolean isCurrentMonth;
    private boolean isCurrentDay;
    private String lunar = "";
    private String solarTerm = "";
    private String scheme;
    private int schemeColor;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public boolean isCurrentMonth() { return isCurrentMonth; }
    public void setCurrentMonth(boolean currentMonth) { isCurrentMonth = currentMonth; }
    public boolean isCurrentDay() { return isCurrentDay; }
    public void setCurrentDay(boolean currentDay) { isCurrentDay = currentDay; }
    public String getLunar() { return lunar; }
    public void setLunar(String lunar) { this.lunar = lunar; }
    public String getSolarTerm() { return solarTerm; }
    public void setSolarTerm(String solarTerm) { this.solarTerm = solarTerm; }
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }
    public int getSchemeColor() { return schemeColor; }
    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }

    public void addScheme(int color, String text) {
        schemeColor = color;
        scheme = text;
    }

    public boolean hasScheme() {
        return scheme != null && !scheme.isEmpty();
    }

    public boolean isWeekend() {
        int week = toJava().get(java.util.Calendar.DAY_OF_WEEK);
        return week == java.util.Calendar.SATURDAY || week == java.util.Calendar.SUNDAY;
    }

    /** midnight of this day, local time */
    public long getTimeInMillis() {
        return toJava().getTimeInMillis();
    }

    java.util.Calendar toJava() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    static Calendar of(int year, int month, int day) {
        Calendar c = new Calendar();
        c.year = year;
        c.month = month;
        c.day = day;
        java.util.Calendar now = java.util.Calendar.getInstance();
        c.isCurrentDay = year == now.get(java.util.Calendar.YEAR) && month == now.get(java.util.Calendar.MONTH) + 1
                && day == now.get(java.util.Calendar.DAY_OF_MONTH);
        return c;
    }

    static Calendar of(java.util.Calendar c) {
        return of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** days from this date to other (negative when other is earlier) */
    int differ(Calendar other) {
        return (int) Math.round((other.getTimeInMillis() - getTimeInMillis()) / 86400000.0);
    }

    @Override
    public int compareTo(Calendar o) {
        return Integer.compare(year * 10000 + month * 100 + day, o.year * 10000 + o.month * 100 + o.day);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && compareTo((Calendar) o) == 0;
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}

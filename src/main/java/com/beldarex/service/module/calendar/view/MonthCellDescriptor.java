package com.beldarex.service.module.calendar.view;

import java.util.Calendar;
import java.util.Date;

/**
 * One day cell of CalendarPickerView. Besides its date and state it carries what the calendar
 * screens put on it: a holiday text (content, bHoliday), a price and whether it is the month's
 * lowest, a mark, the type (1 rest day, 2 work day, 0 ordinary) and whether it is the start
 * (isCome) or end (isLeave) of the selected range.
 */
public class MonthCellDescriptor {
    private final Date date;
    private final int value;
    private final boolean isCurrentMonth;
    private final boolean isSelectable;
    private final boolean isToday;
    private boolean isSelected;
    private int type;

    public final boolean isWeekend;
    public boolean isCome;
    public boolean isLeave;
    public boolean bHoliday;
    public String content;
    public String price;
    public boolean isMonthLowest;
    public String markStr;

    public MonthCellDescriptor(Date date, boolean isCurrentMonth, boolean isSelectable, boolean isSelected, boolean isToday, int value) {
        this.date = date;
        this.isCurrentMonth = isCurrentMonth;
        this.isSelectable = isSelectable;
        this.isSelected = isSelected;
        this.isToday = isToday;
        this.value = value;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        this.isWeekend = dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;
    }

    public Date getDate() {
        return date;
    }

    /** The day of the month. */
    public int getValue() {
        return value;
    }

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public boolean isSelectable() {
        return isSelectable;
    }

    public boolean isToday() {
        return isToday;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

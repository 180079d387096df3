/*
 * Callback through which MonthCalendarView reports the date clicked or paged to.
 */
package com.beldarex.calendar.callback;

import java.util.Date;

public interface OnCalendarClickListener {
    void onClickDate(Date date);
}

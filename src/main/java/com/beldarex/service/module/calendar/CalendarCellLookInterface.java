/*
 * Lets a cell view ask its host whether cells are rectangular and have it customise each cell's
 * look.
 */
package com.beldarex.service.module.calendar;

import com.beldarex.service.module.calendar.view.CalendarCellView;
import com.beldarex.service.module.calendar.view.MonthCellDescriptor;

public interface CalendarCellLookInterface {

    public boolean cellRectange();

    public void customizeCellFace(CalendarCellView cellView, MonthCellDescriptor cell);

}

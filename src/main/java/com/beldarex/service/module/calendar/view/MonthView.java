/*
 * Builds one month of the calendar in code: a centred title above a vertical grid with one
 * horizontal row per week and one CalendarCellView per day. The listener and today come in through
 * create, and the look comes in through setCellLookListener, which must be called before init to
 * affect the cells. Each call to init rebuilds the grid from scratch. Each cell view carries its
 * MonthCellDescriptor as its tag, which both the click handler and findCell use to get from a view
 * back to its day.
 */
package com.beldarex.service.module.calendar.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldarex.service.module.calendar.CalendarCellLookInterface;

import java.util.Calendar;
import java.util.List;

/**
 * One month of CalendarPickerView: its title and its weeks of day cells. A click on a cell goes to
 * the Listener; the screen's CalendarCellLookInterface dresses each cell.
 */
public class MonthView extends LinearLayout {

    /**
     * Called for a click on any cell, whether or not its day is selectable, because init attaches
     * the same handler to every cell.
     */
    public interface Listener {
        void handleClick(MonthCellDescriptor cell);
    }

    /** Set by CalendarPickerView once init has run for this month. */
    public boolean inited;
    private final TextView title;
    private final LinearLayout grid;
    private Listener listener;
    private CalendarCellLookInterface cellLookListener;
    private Calendar today;

    public MonthView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        // Adds 8 dp of padding above and below the title, scaled by the screen density.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        title.setPadding(0, padding, 0, padding);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public static MonthView create(ViewGroup parent, LayoutInflater inflater, Listener listener, Calendar today) {
        MonthView view = new MonthView(inflater.getContext());
        view.listener = listener;
        view.today = today;
        return view;
    }

    public void setCellLookListener(CalendarCellLookInterface cellLookListener) {
        this.cellLookListener = cellLookListener;
    }

    public String getTitle() {
        return title.getText().toString();
    }

    /** The cell view of a day cell of this month, or null. */
    public CalendarCellView findCell(MonthCellDescriptor cell) {
        // The tag is matched with equals, which MonthCellDescriptor does not override, so only the
        // same instance that was passed to init finds its view.
        return (CalendarCellView) grid.findViewWithTag(cell);
    }

    public void init(MonthDescriptor month, List<List<MonthCellDescriptor>> weeks) {
        title.setText(month.getLabel());
        // Clears the rows left by an earlier init, so initialising again with new weeks does not
        // stack the new rows under the old ones.
        grid.removeAllViews();
        for (List<MonthCellDescriptor> week : weeks) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            for (final MonthCellDescriptor cell : week) {
                CalendarCellView cellView = new CalendarCellView(getContext());
                cellView.setTag(cell);
                cellView.setSelectable(cell.isSelectable());
                cellView.setSelected(cell.isSelected());
                cellView.setCurrentMonth(cell.isCurrentMonth());
                // Days from neighbouring months keep their slot in the row but are not drawn, so
                // the weekday columns stay aligned.
                cellView.setVisibility(cell.isCurrentMonth() ? View.VISIBLE : View.INVISIBLE);
                // The date text is 14 sp converted to pixels, dark for selectable days and light
                // grey for the others. The look listener below may replace any of these.
                cellView.setDate(Integer.toString(cell.getValue()), (int) (cellView.getResources().getDisplayMetrics().scaledDensity * 14),
                        cell.isSelectable() ? 0xFF333333 : 0xFFCCCCCC);
                cellView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The tag set above supplies the day.
                            listener.handleClick((MonthCellDescriptor) v.getTag());
                        }
                    }
                });
                if (cellLookListener != null) {
                    // Runs after all the defaults above, so the screen's own look wins over them.
                    cellLookListener.customizeCellFace(cellView, cell);
                }
                // A width of 0 with a weight of 1 splits the row evenly, giving each of seven
                // cells a seventh of the width. CalendarCellView then takes its width as its
                // height, so the cells come out square.
                row.addView(cellView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}

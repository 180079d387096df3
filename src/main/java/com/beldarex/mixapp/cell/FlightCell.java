/*
 * Shows one month of the flight date picker as a list cell: a header of year and month and a
 * FlightMonthView limited to a range of days, with the departure and return dates highlighted. The
 * month and range come from setYearMonthDay, which must run before binding; the highlighted dates
 * and the type come from the constructor. A tap on a date is passed to the
 * FlightDateChangeListener set through setFlightDateChangeListener.
 */
package com.beldarex.mixapp.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.mixapp.viewholder.RVBaseViewHolder;
import com.beldarex.mixapp.customview.FlightMonthView;
import com.beldarex.mixapp.entity.DateYearMonthDayEntity;
import com.beldarex.mixapp.entity.FlightDateRangeEntity;
import com.beldarex.mixapp.minterface.FlightDateChangeListener;

/**
 * @className: FlightCell
 * @classDescription: 日历cell
 */
public class FlightCell extends RVBaseCell {
    public View mView;
    /**
     * Month shown by this cell and the first and last selectable day in it, all set by
     * setYearMonthDay.
     */
    public int year, month, startDate, endDate;
    public DateYearMonthDayEntity departureFlightDate, returnFlightDate;
    public FlightDateRangeEntity mFlightDateRangeEntity;
    public int type;
    /**
     * Receives the new departure and return dates on a tap; it must be set before the user taps a
     * date.
     */
    FlightDateChangeListener mFlightDateChangeListener;



    /**
     * Dates are held by reference; when the selection changes, the listener receives the new dates
     * and the cell keeps these until it is rebuilt.
     */
    public FlightCell(DateYearMonthDayEntity departureFlightDate, DateYearMonthDayEntity returnFlightDate, FlightDateRangeEntity flightDateRangeEntity, int type) {

        this.departureFlightDate = departureFlightDate;
        this.returnFlightDate = returnFlightDate;
        this.mFlightDateRangeEntity = flightDateRangeEntity;
        this.type = type;
    }

    //设置月份范围日期
    public void setYearMonthDay(int year, int month, int startDate, int endDate) {
        this.year = year;
        this.month = month;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flight_calendar_layout, parent, false);
        return new RVBaseViewHolder(mView);
    }

    /**
     * Header text joins numbers without padding, so month 3 shows as "3月". The range is applied
     * before the highlighted dates, and both are reapplied on every bind.
     */
    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        //设置年月
        ((TextView) holder.bindView(R.id.tv_date_middle)).setText(year + "年" + month + "月");
        //设置月份的Item
        FlightMonthView flightMonthView = (FlightMonthView) holder.bindView(R.id.month_date_view);
        //设置日期范围
        flightMonthView.setRangeDate(year, month, startDate, endDate);
        //设置选择高亮显示
        flightMonthView.setCheckDate(departureFlightDate, returnFlightDate, type);
        //设置监听
        flightMonthView.setDateClick(new FlightMonthView.DateClick() {
            @Override
            public void onClickOnDate(DateYearMonthDayEntity departureFlightDate, DateYearMonthDayEntity returnFlightDate) {
                // The tap only reports new dates; redrawing the highlight is left to whoever
                // handles ChangeFlightDate.
                mFlightDateChangeListener.ChangeFlightDate(departureFlightDate, returnFlightDate);
            }
        });
    }

    public void setFlightDateChangeListener(FlightDateChangeListener flightDateChangeListener) {
        this.mFlightDateChangeListener = flightDateChangeListener;
    }

    @Override
    public int getItemType() {
        // Same view type id that FlightCell reports.
        return 4;
    }
}

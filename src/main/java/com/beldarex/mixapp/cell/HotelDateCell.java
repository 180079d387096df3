/*
 * Shows one month of the hotel check-in and check-out picker as a list cell: a header of year and
 * month and a HotelMonthDateView limited to a range of days. The range comes from
 * setCellDateRange, which must run before binding; the check-in and check-out dates and the check
 * type come from the constructor. The month view's two callbacks, a date tap and a leave date, go
 * to the HotelDateChooseListener set through setHotelChangeChooseListener.
 */
package com.beldarex.mixapp.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.mixapp.viewholder.RVBaseViewHolder;
import com.beldarex.mixapp.customview.HotelMonthDateView;
import com.beldarex.mixapp.entity.DateYearMonthDayEntity;
import com.beldarex.mixapp.minterface.HotelDateChooseListener;

/**
 * @className: HotelDateCell
 * @classDescription: 月份
 */
public class HotelDateCell extends RVBaseCell {
    private View mView;
    /**
     * Month shown and its selectable first and last day, set only through setCellDateRange.
     */
    private int year, month, startDate, endDate;
    public DateYearMonthDayEntity checkInDateYearMonthDay, checkOutDateYearMonthDay;
    public int checkType;
    /**
     * Receives changeDate and setReturnDate calls; it must be set before the month view fires a
     * callback.
     */
    HotelDateChooseListener mHotelDateChooseListener;//日期改变监听


    /**
     * Keeps the selected check-in and check-out dates and the check type; they are reapplied to
     * the month view on each bind.
     */
    public HotelDateCell(DateYearMonthDayEntity checkInDateYearMonthDay, DateYearMonthDayEntity checkOutDateYearMonthDay, int checkType) {

        this.checkInDateYearMonthDay = checkInDateYearMonthDay;
        this.checkOutDateYearMonthDay = checkOutDateYearMonthDay;
        this.checkType = checkType;
    }

    //设置月份范围日期
    public void setCellDateRange(int year, int month, int startDate, int endDate) {
        this.year = year;
        this.month = month;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_calendar_layout, parent, false);
        return new RVBaseViewHolder(mView);
    }

    /**
     * Unlike FlightCell, this sets the highlighted dates before the day range. Header text is
     * built without padding, for example month 11 gives "11月".
     */
    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        //设置年月
        ((TextView) holder.bindView(R.id.tv_date_middle)).setText(year + "年" + month + "月");
        //设置月份的Item
        HotelMonthDateView flightMonthView = (HotelMonthDateView) holder.bindView(R.id.month_date_view);
        //设置选择高亮显示
        flightMonthView.setCheckDateYearMonthDay(checkInDateYearMonthDay, checkOutDateYearMonthDay, checkType);
        //设置日期范围
        flightMonthView.setRangeDate(year, month, startDate, endDate);
        //设置监听
        flightMonthView.setDateClick(new HotelMonthDateView.DateClick() {
            // Date taps become changeDate calls on the listener.
            @Override
            public void onClickOnDate(DateYearMonthDayEntity inDate, DateYearMonthDayEntity outDate) {
                //返回日期改变
                mHotelDateChooseListener.changeDate(inDate, outDate);
            }

            @Override
            public void setLeaveDate(DateYearMonthDayEntity inDate, DateYearMonthDayEntity outDate) {
                // The leave-date callback is forwarded as setReturnDate with both dates unchanged.
                mHotelDateChooseListener.setReturnDate(inDate, outDate);
            }
        });
    }

    public void setHotelChangeChooseListener(HotelDateChooseListener hotelDateChooseListener) {
        this.mHotelDateChooseListener = hotelDateChooseListener;
    }

    @Override
    public int getItemType() {
        // Same view type id that FlightCell reports.
        return 4;
    }
}

/*
 * Holds one month for a date-picking list: the year and month, plus either a start and end day or
 * a list of day entries, depending on which constructor is used. Binding shows the year and month
 * as a heading.
 */
package com.beldarex.mixapp.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.mixapp.customview.MonthDateView;
import com.beldarex.mixapp.entity.CalendarDayEntity;
import com.beldarex.mixapp.entity.HolidayEntity;
import com.beldarex.mixapp.entity.resbody.TrainPreSaleDaysResBody;
import com.beldarex.mixapp.viewholder.RVBaseViewHolder;

import java.util.List;

public class CalendarCell extends RVBaseCell {

    private View mView;
    public int year, month, endDate, startDate;
    public List<CalendarDayEntity> calendarDayEntityList;
    List<HolidayEntity> holidayEntityList;
    private TrainPreSaleDaysResBody mTrainDateResBody;

    /**
     * Sets the day range only; calendarDayEntityList stays null.
     */
    public CalendarCell(int year, int month, int startDate, int endDate) {
        this.year = year;
        this.month = month;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Keeps the given day entries; startDate and endDate stay 0.
     */
    public CalendarCell(List<CalendarDayEntity> calendarDayEntityList, int year, int month) {
        this.calendarDayEntityList = calendarDayEntityList;
        this.year = year;
        this.month = month;
    }

    @Override
    public int getItemType() {
        return 4;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_date_layout, parent, false);
        return new RVBaseViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        TextView tvDateMiddle = (TextView) holder.bindView(R.id.tv_date_middle);
        // The month is shown as passed in, without zero padding, so 5 stays 5.
        tvDateMiddle.setText(year + "年" + month + "月");
        MonthDateView view = (MonthDateView) holder.bindView(R.id.month_date_view);
    }
}

/*
 * Renders one calendar month for date picking. The header shows the year and month, and a
 * MonthDateView is given the day range, the selected date and a presale range; its date clicks are
 * then forwarded to a DateChangeListener.
 */
package com.beldarex.mixapp.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.mixapp.viewholder.RVBaseViewHolder;
import com.beldarex.mixapp.customview.MonthDateView;
import com.beldarex.mixapp.entity.DateRangeEntity;
import com.beldarex.mixapp.entity.DateYearMonthDayEntity;
import com.beldarex.mixapp.minterface.DateChangeListener;

public class TrainDateCell extends RVBaseCell {
    public int year;
    public int month;
    public int startDate;
    public int endDate;
    private View mView;

    public TrainDateCell(int year, int month, int startDate, int endDate) {
        this.year = year;
        this.month = month;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Stays null until setSelectedDate is called, and is passed to the view as is.
     */
    DateYearMonthDayEntity selectedYearMonthDayEntity;

    public void setSelectedDate(DateYearMonthDayEntity selectedDate) {
        selectedYearMonthDayEntity = selectedDate;
    }

    /**
     * Stays null until setPreSaleMarket is called, and is passed to the view as is.
     */
    DateRangeEntity preSaleMarketRange;

    public void setPreSaleMarket(DateRangeEntity preSale) {
        this.preSaleMarketRange = preSale;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_date_layout, parent, false);
        return new RVBaseViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        TextView tvTitle = (TextView) holder.bindView(R.id.tv_date_middle);
        tvTitle.setText(year + "年" + month + "月");

        MonthDateView montyDate = (MonthDateView) holder.bindView(R.id.month_date_view);
        // The view is reconfigured on every bind because a recycled holder may still carry another
        // month's range, selection and presale settings.
        montyDate.setStartYear(year, month, startDate, endDate);
        montyDate.setSelectDate(selectedYearMonthDayEntity);
        montyDate.setPreSaleMarket(preSaleMarketRange);
        montyDate.setDateClick(new MonthDateView.DateClick() {
            @Override
            public void onClickOnDate(DateYearMonthDayEntity entity) {
                // mDateChangeListener is not null-checked, so setOnChangeListener must be called
                // before any date can be clicked.
                mDateChangeListener.changeDate(entity);
            }
        });
    }

    @Override
    public int getItemType() {
        // Type 4 keeps this row's item_select_date_layout views apart from the cells returning 0
        // and 2.
        return 4;
    }

    DateChangeListener mDateChangeListener;

    public void setOnChangeListener(DateChangeListener listener) {
        this.mDateChangeListener = listener;
    }

}

/*
 * Shows a scrollable month-by-month calendar for picking hotel check-in and check-out dates, and
 * returns the chosen pair to the caller. onCreate reads four values from the launching Intent: the
 * allowed date range, any current dates and the check type. It then builds the views and fills the
 * adapter with one HotelDateCell per month. Every cell reports taps through the shared
 * mHotelDateChooseListener. setReturnDate stores a check-in date and redraws all cells in
 * check-out mode. changeDate stores both dates, sets the activity result, posts the same Intent on
 * the default EventBus and closes the screen.
 */
package com.beldarex.mixapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.mixapp.adapter.RVBaseAdapter;
import com.beldarex.mixapp.cell.Cell;
import com.beldarex.mixapp.cell.HotelDateCell;
import com.beldarex.mixapp.customview.MyRecycleView;
import com.beldarex.mixapp.entity.DateRangeEntity;
import com.beldarex.mixapp.entity.DateYearMonthDayEntity;
import com.beldarex.mixapp.minterface.HotelDateChooseListener;
import com.beldarex.mixapp.utils.MyDateUtils;
import com.beldarex.service.component.activity.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HotelCalendarActivity extends BaseActivity {

    /**
     * The allowed selection window. initData reads its fields directly, so the launcher must
     * supply the hotel_date_range extra.
     */
    private DateRangeEntity mHotelDateRangeEntity;
    private DateYearMonthDayEntity checkInDateYearMonthDay;
    private DateYearMonthDayEntity checkOutDateYearMonthDay;
    /**
     * A value of 0 makes initView show the check-in prompt, and any other value shows the
     * check-out prompt. The listener later sets each cell's own checkType to 1 or 2.
     */
    private int checkType = 0;
    private String dayNote;
    private MyRecycleView mMyRecycleView;
    private RelativeLayout rlBack;
    private TextView tvToast;
    private TextView tvTitle;
    private RVBaseAdapter mRVBaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_calendar_layout);

        // Extras are read before initView because initView picks the prompt text from checkType.
        Intent intent = getIntent();
        mHotelDateRangeEntity = (DateRangeEntity)intent.getSerializableExtra("hotel_date_range");
        checkInDateYearMonthDay = (DateYearMonthDayEntity)intent.getSerializableExtra("check_in_date");
        checkOutDateYearMonthDay = (DateYearMonthDayEntity)intent.getSerializableExtra("check_out_date");
        checkType = intent.getIntExtra("check_type", 0);
        // initView must run before initData, which adds cells to the adapter that initView
        // creates.
        initView();
        initData();

    }

    /**
     * One cell per month, in display order. The listener callbacks change these same objects and
     * re-add them to the adapter, so they depend on initData having filled this list.
     */
    List<Cell> cellList;

    private void initData() {
        cellList = new ArrayList<>();
        // Counts calendar months, including both the first and the last. Example: start month 11
        // of year Y and end month 2 of year Y+1 give 1 * 12 + 2 - 11 + 1 = 4 months.
        int months = (mHotelDateRangeEntity.endYear - mHotelDateRangeEntity.startYear) * 12
            + mHotelDateRangeEntity.endMonth - mHotelDateRangeEntity.startMonth
            + 1;

        // A one-month range gets a single cell bounded by both startDay and endDay.
        if (months == 1) {
            HotelDateCell cell = new HotelDateCell(checkInDateYearMonthDay, checkOutDateYearMonthDay, checkType);
            cell.setCellDateRange(mHotelDateRangeEntity.startYear, mHotelDateRangeEntity.startMonth, mHotelDateRangeEntity.startDay, mHotelDateRangeEntity.endDay);
            cell.setHotelChangeChooseListener(mHotelDateChooseListener);
            cellList.add(cell);
        } else {
            for (int i = 0; i < months; i++) {
                int year = mHotelDateRangeEntity.startYear;
                // Adding the loop index to the start month can pass 12, so the month rolls into
                // the next year. With start month 11, i=2 gives 13, which becomes month 1 of year
                // + 1.
                int stillMonth = mHotelDateRangeEntity.startMonth + i;
                if (stillMonth > 12) {
                    year += 1;
                    stillMonth -= 12;
                }
                // Only the first month is bounded by startDay and only the last by endDay. Each
                // open side, including every side of a middle month, gets 0 as the start day and
                // 999 as the end day.
                if (i == 0) {
                    HotelDateCell cell = new HotelDateCell(checkInDateYearMonthDay, checkOutDateYearMonthDay, checkType);
                    cell.setCellDateRange(year, stillMonth, mHotelDateRangeEntity.startDay, 999);
                    cell.setHotelChangeChooseListener(mHotelDateChooseListener);
                    cellList.add(cell);
                } else if (i > 0 && i < months - 1) {
                    HotelDateCell cell = new HotelDateCell(checkInDateYearMonthDay, checkOutDateYearMonthDay, checkType);
                    cell.setCellDateRange(year, stillMonth, 0, 999);
                    cell.setHotelChangeChooseListener(mHotelDateChooseListener);
                    cellList.add(cell);
                } else if (i == months - 1) {
                    HotelDateCell cell = new HotelDateCell(checkInDateYearMonthDay, checkOutDateYearMonthDay, checkType);
                    cell.setCellDateRange(year, stillMonth, 0, mHotelDateRangeEntity.endDay);
                    cell.setHotelChangeChooseListener(mHotelDateChooseListener);
                    cellList.add(cell);
                }
            }
        }

        // mRVBaseAdapter already exists here because onCreate calls initView first.
        mRVBaseAdapter.addAll(cellList);
    }

    /**
     * Shared by every cell. It is assigned when the activity is constructed, before initData
     * passes it to the cells.
     */
    private HotelDateChooseListener mHotelDateChooseListener = new HotelDateChooseListener() {
        @Override
        public void changeDate(DateYearMonthDayEntity checkInDateYearMonthDay, DateYearMonthDayEntity checkOutDateYearMonthDay) {
            // Both dates are stored on the activity and pushed into every cell with checkType 2.
            // The adapter is then emptied and refilled with the same cells so they redraw.
            HotelCalendarActivity.this.checkInDateYearMonthDay = checkInDateYearMonthDay;
            HotelCalendarActivity.this.checkOutDateYearMonthDay = checkOutDateYearMonthDay;
            for (int i = 0; i < cellList.size(); i++) {
                HotelDateCell cell = (HotelDateCell)cellList.get(i);
                cell.checkInDateYearMonthDay = checkInDateYearMonthDay;
                cell.checkOutDateYearMonthDay = checkOutDateYearMonthDay;
                cell.checkType = 2;
            }
            mRVBaseAdapter.removeAll();
            mRVBaseAdapter.addAll(cellList);
            // The result carries both dates plus rn_request_code 420. It is set as RESULT_OK
            // before finish so the caller receives it, and the same Intent object is also posted
            // on the default EventBus.
            Intent intent = new Intent();
            intent.putExtra("check_in_date", HotelCalendarActivity.this.checkInDateYearMonthDay);
            intent.putExtra("check_out_date", HotelCalendarActivity.this.checkOutDateYearMonthDay);
            intent.putExtra("rn_request_code", 420);

            HotelCalendarActivity.this.setResult(Activity.RESULT_OK, intent);

            EventBus.getDefault().post(intent);
            HotelCalendarActivity.this.finish();
        }

        @Override
        public void setReturnDate(DateYearMonthDayEntity checkInDateYearMonthDay, DateYearMonthDayEntity checkOutDateYearMonthDay) {
            // Runs once a check-in date is picked. The range is replaced by what
            // MyDateUtils.get20DaysAfter returns for that date, and the prompt switches to asking
            // for the check-out date. The existing cells are reused, with only their dates and
            // checkType changed.
            HotelCalendarActivity.this.checkInDateYearMonthDay = checkInDateYearMonthDay;
            HotelCalendarActivity.this.checkOutDateYearMonthDay = checkOutDateYearMonthDay;
            HotelCalendarActivity.this.mHotelDateRangeEntity = MyDateUtils.get20DaysAfter(HotelCalendarActivity.this.checkInDateYearMonthDay);
            tvToast.setVisibility(View.VISIBLE);
            tvToast.setText("请选择离店日期");
            // The adapter is emptied, the cells are moved to checkType 1, and then the cells are
            // re-added so the list redraws with the new mode.
            mRVBaseAdapter.removeAll();
            for (int i = 0; i < cellList.size(); i++) {
                HotelDateCell cell = (HotelDateCell)cellList.get(i);
                cell.checkInDateYearMonthDay = checkInDateYearMonthDay;
                cell.checkOutDateYearMonthDay = checkOutDateYearMonthDay;
                cell.checkType = 1;
            }
            mRVBaseAdapter.addAll(cellList);
        }
    };

    private void initView() {
        mMyRecycleView = (MyRecycleView)findViewById(R.id.mcv);
        rlBack = (RelativeLayout)findViewById(R.id.rl_back);
        tvToast = (TextView)findViewById(R.id.tv_toast);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns RESULT_CANCELED with no data Intent, so the caller receives no
                // dates.
                setResult(Activity.RESULT_CANCELED);
                HotelCalendarActivity.this.finish();
            }
        });
        tvTitle = (TextView)findViewById(R.id.tv_title);
        if (checkType == 0) {
            tvToast.setText("请选择入住日期");
        } else {
            tvToast.setText("请选择离店日期");
        }
        // Created here so that initData can fill it after initView returns.
        mRVBaseAdapter = new RVBaseAdapter();
        mMyRecycleView.setAdapter(mRVBaseAdapter);
    }

}

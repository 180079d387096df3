/*
 * Shows a scrolling list of month cells for picking a departure or return flight date, one
 * FlightCell per month of the allowed range read from the launching Intent. onCreate reads the
 * extras, then initView has to run before initData, because initData fills the adapter that
 * initView creates. Every cell shares one listener. When a cell reports a choice, the listener
 * writes both dates back into the launching Intent, returns it as the activity result, posts the
 * same Intent on the default EventBus, and closes the screen.
 */
package com.beldarex.mixapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.mixapp.adapter.RVBaseAdapter;
import com.beldarex.mixapp.cell.Cell;
import com.beldarex.mixapp.cell.FlightCell;
import com.beldarex.mixapp.customview.MyRecycleView;
import com.beldarex.mixapp.entity.DateYearMonthDayEntity;
import com.beldarex.mixapp.entity.FlightDateRangeEntity;
import com.beldarex.mixapp.minterface.FlightDateChangeListener;
import com.beldarex.service.component.activity.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：按月显示的去程/返程机票日期选择界面
 */

public class FlightMonthActivity extends BaseActivity {
    private MyRecycleView mMyRecycleView;
    private RVBaseAdapter mRVBaseAdapter;
    private RelativeLayout rlBack;
    private TextView tvTitle;
    /**
     * Also picks the default title in initView; any value other than 1 is treated as departure.
     */
    private int type;//0代表去程，1代表返程
    private DateYearMonthDayEntity departureFlightDate, returnFlightDate;//选中的时间
    private FlightDateRangeEntity mFlightDateRangeEntity;//可选择的时间
    /**
     * The launching Intent is reused as the result Intent, so the extras it arrived with go back
     * alongside the chosen dates.
     */
    Intent mIntent;
    /**
     * Built once in initData and added to the adapter again after a date is chosen.
     */
    List<Cell> cellList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_calendar_layout);
        mIntent = getIntent();
        departureFlightDate = (DateYearMonthDayEntity) mIntent.getSerializableExtra("departure_date");
        returnFlightDate = (DateYearMonthDayEntity) mIntent.getSerializableExtra("return_date");
        mFlightDateRangeEntity = (FlightDateRangeEntity) mIntent.getSerializableExtra("range_date");
        type = mIntent.getIntExtra("type", 0);
        // Order matters: initData calls mRVBaseAdapter.addAll, and that adapter is only assigned
        // inside initView.
        initView();
        initData();
        // A non-empty title extra replaces the default title that initView set from type.
        String title = mIntent.getStringExtra("title");
        if (title != null && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    private void initData() {
        cellList = new ArrayList<>();
        // Inclusive count of months from start to end: from month 11 of one year to month 2 of the
        // next gives 1 * 12 + 2 - 11 + 1 = 4.
        int monthCount1 = (mFlightDateRangeEntity.endYear - mFlightDateRangeEntity.startYear) * 12 + mFlightDateRangeEntity.endMonth - mFlightDateRangeEntity.startMonth + 1;//可选择的月份总数
        if (monthCount1 == 1) {//可选择的只有一个月
            // With only one month, that single cell is bounded by both the start day and the end
            // day of the range.
            FlightCell cell = new FlightCell(departureFlightDate, returnFlightDate, mFlightDateRangeEntity, type);
            cell.setYearMonthDay(mFlightDateRangeEntity.startYear, mFlightDateRangeEntity.startMonth, mFlightDateRangeEntity.startDay, mFlightDateRangeEntity.endDay);
            cell.setFlightDateChangeListener(mFlightDateChangeListener);
            cellList.add(cell);
        } else {
            for (int i = 0; i < monthCount1; i++) {
                int year = mFlightDateRangeEntity.startYear;
                int month = mFlightDateRangeEntity.startMonth + i;//根据可选择的起始时间推算出所有可选择的时间
                // In the example above, the third cell has index 2, so 11 + 2 = 13 is past 12 and
                // becomes month 1 of the following year.
                if (month > 12) {//12月后的下一年1月
                    year = year + 1;
                    month = month - 12;
                }
                if (i == 0) {//可选择的第一个月
                    FlightCell cell = new FlightCell(departureFlightDate, returnFlightDate, mFlightDateRangeEntity, type);
                    // The first month starts at the range's start day and gets the same 999 upper
                    // value that middle months use.
                    cell.setYearMonthDay(year, month, mFlightDateRangeEntity.startDay, 999);
                    cell.setFlightDateChangeListener(mFlightDateChangeListener);
                    cellList.add(cell);
                } else if (i > 0 && i < monthCount1 - 1) {//可选择的月
                    FlightCell cell = new FlightCell(departureFlightDate, returnFlightDate, mFlightDateRangeEntity, type);
                    // Middle months take their day bounds, 0 and 999, as fixed values rather than
                    // from the range.
                    cell.setYearMonthDay(year, month, 0, 999);
                    cell.setFlightDateChangeListener(mFlightDateChangeListener);
                    cellList.add(cell);
                } else if (i == monthCount1 - 1) {//可选择的最后一个月
                    FlightCell cell = new FlightCell(departureFlightDate, returnFlightDate, mFlightDateRangeEntity, type);
                    // The last month starts from 0 and stops at the range's end day.
                    cell.setYearMonthDay(year, month, 0, mFlightDateRangeEntity.endDay);
                    cell.setFlightDateChangeListener(mFlightDateChangeListener);
                    cellList.add(cell);
                }
            }
        }
        mRVBaseAdapter.addAll(cellList);
    }

    private void initView() {
        mMyRecycleView = (MyRecycleView) findViewById(R.id.mcv);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller sees that no date was chosen.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tv_title);
        if (type == 1) {
            tvTitle.setText("请选择返程日期");
        } else {
            tvTitle.setText("请选择去程日期");
        }
        mRVBaseAdapter = new RVBaseAdapter();
        mMyRecycleView.setAdapter(mRVBaseAdapter);
    }

    /**
     * Every cell shares this listener: d1 and d2 become the new departure and return dates, and
     * one Intent carries them both as the activity result and as an EventBus event.
     */
    private FlightDateChangeListener mFlightDateChangeListener = new FlightDateChangeListener() {
        @Override
        public void ChangeFlightDate(DateYearMonthDayEntity d1, DateYearMonthDayEntity d2) {
            departureFlightDate = d1;
            returnFlightDate = d2;
            mIntent.putExtra("daparture_date", departureFlightDate);
            mIntent.putExtra("return_date", returnFlightDate);
            mIntent.putExtra("range_date", mFlightDateRangeEntity);
            mIntent.putExtra("type", type);
            mIntent.putExtra("rn_request_code", 410);
            setResult(Activity.RESULT_OK, mIntent);
            mRVBaseAdapter.removeAll();//清空数据，通知重新刷新
            mRVBaseAdapter.addAll(cellList);
            // The same Intent object is posted, so subscribers see exactly the extras set above,
            // including the request code.
            EventBus.getDefault().post(mIntent);//发events
            finish();
        }
    };
}

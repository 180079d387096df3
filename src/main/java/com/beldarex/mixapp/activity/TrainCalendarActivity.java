/*
 * Train travel date picker. It reads the previously chosen date from the launching intent, then
 * asks TrainDatePresenter for the bookable range using the stored token; the presenter reports
 * back through onSuccessGetTrainDate or onFailGetTrainDate. On success it builds one TrainDateCell
 * per month in the range; on failure it shows a no-network view whose retry repeats the request.
 * Picking a date in any cell calls mDateChangeListener, which writes the result into the intent,
 * posts it on EventBus and closes the screen.
 */
package com.beldarex.mixapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.beldarex.R;
import com.beldarex.mixapp.adapter.RVBaseAdapter;
import com.beldarex.mixapp.cell.Cell;
import com.beldarex.mixapp.cell.TrainDateCell;
import com.beldarex.mixapp.contract.DateSelectContract;
import com.beldarex.mixapp.customview.MyRecycleView;
import com.beldarex.mixapp.entity.DateRangeEntity;
import com.beldarex.mixapp.entity.DateYearMonthDayEntity;
import com.beldarex.mixapp.minterface.DateChangeListener;
import com.beldarex.mixapp.presenter.TrainDatePresenter;
import com.beldarex.service.component.activity.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 火车选择时间
 */
public class TrainCalendarActivity extends BaseActivity implements
        DateSelectContract.DateSelectView, View.OnClickListener {
    private MyRecycleView mMyRecycleView;
    private RVBaseAdapter mRVBaseAdapter;
    List<Cell> cellList;
    private RelativeLayout rlNoNetWork;
    private TextView tvAgain;
    private RelativeLayout rlBack;
    /**
     * The launching intent, reused as the result intent so the extras it arrived with are returned
     * with the new ones.
     */
    Intent mIntent;
    /**
     * Passed to every cell so the earlier choice is marked.
     */
    private DateYearMonthDayEntity selectedYearMonthDayEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_calendar_layout);
        // 获取上一页传递的日期对象
        mIntent = getIntent();
        selectedYearMonthDayEntity = (DateYearMonthDayEntity) mIntent.getSerializableExtra("train_date");
        initView();
        initData();
    }

    private void initData() {
        TrainDatePresenter mTrainDatePresenter = new TrainDatePresenter(this, this);
        // Each call makes a new presenter; the retry button relies on this.
        mTrainDatePresenter.getTrainDate(SPUtils.getInstance("tmcSP").getString("app_token"));
    }

    private void initView() {
        mMyRecycleView = (MyRecycleView) findViewById(R.id.mcv);
        rlNoNetWork = (RelativeLayout) findViewById(R.id.rl_no_network);
        tvAgain = (TextView) findViewById(R.id.tv_again);
        tvAgain.setOnClickListener(this);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRVBaseAdapter = new RVBaseAdapter();
        mMyRecycleView.setAdapter(mRVBaseAdapter);
    }

    @Override
    public void onSuccessGetTrainDate(DateRangeEntity dateRangeEntity, DateRangeEntity preSaleDateRangeEntity) {
        rlNoNetWork.setVisibility(View.GONE);
        mMyRecycleView.setVisibility(View.VISIBLE);
        cellList = new ArrayList<>();
        // Inclusive month span across years; for example, month 11 of one year to month 2 of the
        // next gives 12 + 2 - 11 + 1 = 4 cells.
        int monthCount = (dateRangeEntity.endYear - dateRangeEntity.startYear) * 12 + dateRangeEntity.endMonth - dateRangeEntity.startMonth + 1;
        // A single month uses both the range's startDay and endDay in one cell.
        if (monthCount == 1) {
            TrainDateCell trainDateCell = new TrainDateCell(dateRangeEntity.startYear, dateRangeEntity.startMonth,
                    dateRangeEntity.startDay, dateRangeEntity.endDay);
            trainDateCell.setOnChangeListener(mDateChangeListener);
            trainDateCell.setSelectedDate(selectedYearMonthDayEntity);
            trainDateCell.setPreSaleMarket(preSaleDateRangeEntity);
            cellList.add(trainDateCell);
        } else {
            for (int i = 0; i < monthCount; i++) {
                Calendar calendar = Calendar.getInstance();
                // Calendar months are 0-based, hence the -1 here and the +1 on read; adding i
                // months rolls the year, so startMonth 11 with i = 2 yields month 1 of the next
                // year.
                calendar.set(dateRangeEntity.startYear,dateRangeEntity.startMonth-1,dateRangeEntity.startDay);
                calendar.add(Calendar.MONTH,i);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH)+1;
                // Only the first cell uses startDay and only the last uses endDay; the other
                // bounds passed are 1 and 999.
                if (i == 0) {
                    TrainDateCell trainDateCell = new TrainDateCell(year, month, dateRangeEntity.startDay, 999);
                    trainDateCell.setOnChangeListener(mDateChangeListener);
                    trainDateCell.setSelectedDate(selectedYearMonthDayEntity);
                    trainDateCell.setPreSaleMarket(preSaleDateRangeEntity);
                    cellList.add(trainDateCell);
                } else if (i == monthCount - 1) {
                    TrainDateCell trainDateCell = new TrainDateCell(year, month, 1, dateRangeEntity.endDay);
                    trainDateCell.setOnChangeListener(mDateChangeListener);
                    trainDateCell.setSelectedDate(selectedYearMonthDayEntity);
                    trainDateCell.setPreSaleMarket(preSaleDateRangeEntity);
                    cellList.add(trainDateCell);
                } else {
                    TrainDateCell trainDateCell = new TrainDateCell(year, month, 1, 999);
                    trainDateCell.setOnChangeListener(mDateChangeListener);
                    trainDateCell.setSelectedDate(selectedYearMonthDayEntity);
                    trainDateCell.setPreSaleMarket(preSaleDateRangeEntity);
                    cellList.add(trainDateCell);
                }
            }
        }
        // cellList is kept in the field because the date listener re-adds the same cells.
        mRVBaseAdapter.addAll(cellList);
    }

    @Override
    public void onFailGetTrainDate() {
        // Swaps the list for the no-network view; tapping tvAgain re-requests.
        rlNoNetWork.setVisibility(View.VISIBLE);
        mMyRecycleView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_again) {
            initData();
        }
    }

    /**
     * 选择日期后的监听
     */
    private DateChangeListener mDateChangeListener = new DateChangeListener() {
        // Refills the adapter with the same cells, returns train_date and rn_request_code 430 with
        // result code 10, posts the intent on EventBus for subscribers, then finishes.
        @Override
        public void changeDate(DateYearMonthDayEntity dateYearMonthDayEntity) {
            mRVBaseAdapter.removeAll();
            mRVBaseAdapter.addAll(cellList);
            mIntent.putExtra("train_date",selectedYearMonthDayEntity);
            mIntent.putExtra("rn_request_code", 430);
            setResult(10, mIntent);
            EventBus.getDefault().post(mIntent);
            finish();
        }
    };


}

/*
 * Shows flights for a date, found either by flight number or by a start and arrival city pair, and
 * hands the chosen flight back to the caller. onCreate reads the launch extras, builds the
 * presenter, toolbar and list, then queries; the presenter answers through onSuccess or onFailed,
 * which switch between the list, the empty view and the error view. Tapping a flight starts an
 * asynchronous map POI search for its terminal. onPoiSearched packs the flight, the first POI hit
 * and the query text into a FlightListEvent, posts it on EventBus, sets RESULT_OK and closes.
 */
package com.beldarex.mixapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.mixapp.adapter.AirListAdapter;
import com.beldarex.mixapp.contract.AirListContract;
import com.beldarex.mixapp.eventbusevent.FlightListEvent;
import com.beldarex.mixapp.network.res.AirListRes;
import com.beldarex.mixapp.presenter.AirListPresenter;
import com.beldarex.service.component.activity.BaseActivity;
import com.beldarex.widget.pullToRefresh.PullRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 航班列表 AirListActivity
 */
public class AirListActivity extends BaseActivity implements AirListContract.View, AirListAdapter.FlightItemClickListener
        , PullRefreshLayout.OnRefreshListener, PoiSearch.OnPoiSearchListener {

    /**
     * Extra keys written by actionActivityForResult and read back in getData, so both sides must
     * use the same strings.
     */
    private static final String INTENT_KEY_START_DATE = "start_date";
    private static final String INTENT_KEY_AIRLINE_NUM = "airline_num";
    private static final String INTENT_KEY_START_CITY = "start_city";
    private static final String INTENT_KEY_ARRIVE_CITY = "arrive_city";
    private static final String INTENT_KEY_REQ_CODE = "req_code";

    /**
     * The request code goes into the intent as well as to startActivityForResult, because
     * onItemClick reads it back to choose between the arrival and the departure terminal.
     */
    public static void actionActivityForResult(Activity activity, @NonNull String startDate, String
            startCity, String arriveCity, String airline, int requestCode) {
        Intent intent = new Intent(activity, AirListActivity.class);
        intent.putExtra(INTENT_KEY_START_DATE, startDate);
        intent.putExtra(INTENT_KEY_START_CITY, startCity);
        intent.putExtra(INTENT_KEY_ARRIVE_CITY, arriveCity);
        intent.putExtra(INTENT_KEY_AIRLINE_NUM, airline);
        intent.putExtra(INTENT_KEY_REQ_CODE, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.toolbar_close)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar_close)
    TextView mTitle;
    @BindView(R.id.rv_airline)
    RecyclerView mRecyclerView;
    @BindView(R.id.cl_no_flights)
    ConstraintLayout emptyView;
    @BindView(R.id.cl_server_error)
    ConstraintLayout errorView;
    @BindView(R.id.prl_airline)
    PullRefreshLayout mRefreshLayout;
    @BindView(R.id.pb_search_air)
    ProgressBar mProgressbar;
    private AirListPresenter mPresenter;
    private AirListAdapter mAdapter;
    /**
     * Filled once from the intent in getData; resBean holds the tapped flight until the
     * asynchronous POI result arrives.
     */
    private String airNO, startCity, arriveCity, startDate;
    private AirListRes.CarScheduleFlightsBean resBean;
    /**
     * Defaults to 0 when the extra is absent; 0 and 104 both make onItemClick search the arrival
     * terminal.
     */
    private int mRequestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_airline);
        ButterKnife.bind(this);
        // getData must run before the query so the search fields are set. initData must also run
        // first because it creates mPresenter.
        getData();
        initData();
        mTitle.setText("航班列表");
        // A non-empty flight number takes priority. For example, airNO "X" with both cities also
        // set queries by number only, while a null or "" number falls back to the city pair.
        if (airNO != null && !airNO.isEmpty()) {
            mPresenter.queryServerByNO(startDate, airNO);
        } else {
            mPresenter.queryServerByCity(startDate, startCity, arriveCity);
        }
    }

    private void getData() {
        startDate = getIntent().getStringExtra(INTENT_KEY_START_DATE);
        airNO = getIntent().getStringExtra(INTENT_KEY_AIRLINE_NUM);
        startCity = getIntent().getStringExtra(INTENT_KEY_START_CITY);
        arriveCity = getIntent().getStringExtra(INTENT_KEY_ARRIVE_CITY);
        mRequestCode = getIntent().getIntExtra(INTENT_KEY_REQ_CODE, 0);
    }

    private void initData() {
        mPresenter = new AirListPresenter(this);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.arrow_common_backwhite_rest);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mAdapter = new AirListAdapter();
        mAdapter.setListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * The two navigation buttons open SearchAirLineActivity with btn_type 2 (airport button) or 1
     * (modify button) and close this screen. The retry button stays here and asks the presenter to
     * retryServer.
     */
    @OnClick({R.id.btn_select_airport, R.id.btn_modify_flight, R.id.btn_try_server_error})
    public void doClick(View view) {
        Intent intent = new Intent(AirListActivity.this, SearchAirLineActivity.class);
        switch (view.getId()) {
            case R.id.btn_select_airport:
                intent.putExtra("btn_type", 2);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_modify_flight:
                intent.putExtra("btn_type", 1);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_try_server_error:
                mPresenter.retryServer();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(@NonNull AirListContract.Presenter presenter) {
        // The cast throws ClassCastException for any presenter that is not an AirListPresenter.
        mPresenter = (AirListPresenter) presenter;
    }

    @Override
    public void onSuccess(List<AirListRes.CarScheduleFlightsBean> data) {
        mProgressbar.setVisibility(View.GONE);
        if (data == null || data.isEmpty()) {
            // 第一级错误拦截：空数据
            mRefreshLayout.setRefreshing(false);
            emptyView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            // 数据正常请求
            mRefreshLayout.setRefreshing(false);
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.update(data);
        }
    }

    @Override
    public void onFailed(String msg) {
        // 第一级错误拦截：系统异常
        mProgressbar.setVisibility(View.GONE);
        mRefreshLayout.setRefreshing(false);
        errorView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AirListRes.CarScheduleFlightsBean bean) {
        String isOrderThirdDays = bean.getThreeDaysLater();
        if (isOrderThirdDays != null && isOrderThirdDays.equals("1")) {
            ToastUtils.showLong("预约叫车仅提供提前三天预约，当前航班不在可预约时间段");
            return;
        }
        // Saved because onPoiSearched runs later and copies it into the event.
        resBean = bean;
        String address;
        // For example, request code 0 with end airport name A and terminal code T2 gives the query
        // A + T2 + the terminal suffix. Any other code uses the start airport and terminal
        // instead.
        if (mRequestCode == 0 || mRequestCode == 104) {
            address = bean.getEndAirportChineseName() + bean.getEndTerminalCode() + "航站楼";
        } else {
            address = bean.getStartAirportChineseName() + bean.getStartTerminalCode() + "航站楼";
        }
        // Searches with the airport POI type constant from AirStationActivity and an empty third
        // argument.
        poi(address, AirStationActivity.POI_TYPE_AIRPORT, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's outstanding request when the screen is destroyed.
        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
    }

    @Override
    public void onRefresh() {
        // Shows the spinner alongside the pull indicator; onSuccess and onFailed hide both.
        mProgressbar.setVisibility(View.VISIBLE);
        mRefreshLayout.setRefreshing(true);
        mPresenter.retryServer();
    }

    // 请求地图服务POI
    private void poi(String address, String type, String c) {
        PoiSearch.Query query = new PoiSearch.Query(address, type, c);
        // Only page 1 of up to 10 results is requested, and onPoiSearched uses only its first
        // item.
        query.setPageSize(10);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(AirListActivity.this, query);
        poiSearch.setOnPoiSearchListener(AirListActivity.this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        FlightListEvent event = new FlightListEvent();
        event.type = mRequestCode;
        event.bean = resBean;
        ArrayList<PoiItem> poiItems = poiResult == null ? null : poiResult.getPois();
        // A null result or no hits shows a toast and keeps the screen open, so another flight can
        // be tapped.
        if (poiItems == null || poiItems.isEmpty()) {
            // 第二级错误拦截：POI检索异常，不跳转。
            ToastUtils.showShort("航班列表的位置数据获取失败，请稍后重试！");
            return;
        }
        event.point = poiItems.get(0);
        // outName is the query string that was sent, which is the terminal address built in
        // onItemClick.
        event.outName = poiResult.getQuery().getQueryString();
        EventBus.getDefault().post(event);
        // The flight data travels by EventBus, not in the result intent; the caller only receives
        // RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}

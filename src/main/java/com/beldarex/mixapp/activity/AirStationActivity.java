/*
 * Lists the user's own flights or train trips for an employee id, and returns the tapped one with
 * a map location. The list type extra picks between flights and trains. onCreate reads the extras
 * and sets the title, builds the presenter and adapter, then queries. onFlightSuccess or
 * onTrainSuccess fills the list, while onFailed shows an empty message matching the type. A tap
 * builds a CarFlightEvent or CarTrainStationEvent and searches the terminal or station as a POI;
 * onPoiSearched adds the first hit, posts the event on EventBus and finishes without setting a
 * result code.
 */
package com.beldarex.mixapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.mixapp.adapter.AirStationAdapter;
import com.beldarex.mixapp.contract.AirStationContract;
import com.beldarex.mixapp.eventbusevent.CarFlightEvent;
import com.beldarex.mixapp.eventbusevent.CarTrainStationEvent;
import com.beldarex.mixapp.network.res.AirStationRes;
import com.beldarex.mixapp.presenter.AirStationPresenter;
import com.beldarex.service.component.activity.BaseActivity;
import com.beldarex.widget.pullToRefresh.PullRefreshLayout;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的航班/我的车次 - AirStationActivity
 */
public class AirStationActivity extends BaseActivity implements AirStationContract.View,
        PullRefreshLayout.OnRefreshListener, AirStationAdapter.AirStationItemClickListener, PoiSearch.OnPoiSearchListener {

    private static final String INTENT_KEY_LIST_TYPE = "list_type";
    private static final String INTENT_KEY_EMPLOY_ID = "employ_id";
    private static final String INTENT_KEY_REQ_CODE = "req_code";
    /**
     * The list type extra defaults to LIST_TYPE_FLIGHT when missing. Any value other than
     * LIST_TYPE_FLIGHT is titled as trains, but onPoiSearched acts only on exactly these two
     * values.
     */
    public static final int LIST_TYPE_FLIGHT = 0;
    public static final int LIST_TYPE_TRAIN = 1;
    /**
     * POI type codes used by the searches; AirListActivity also uses POI_TYPE_AIRPORT.
     */
    public static final String POI_TYPE_AIRPORT = "150104";
    public static final String POI_TYPE_TRAIN_STATION = "150200";

    /**
     * The request code is stored as an extra because the item taps read it back: 0 searches the
     * arrival end, and any other value searches the departure end.
     */
    public static void actionActivityForResult(Activity activity, @ListType int type, String employID, int requestCode) {
        Intent intent = new Intent(activity, AirStationActivity.class);
        intent.putExtra(INTENT_KEY_LIST_TYPE, type);
        intent.putExtra(INTENT_KEY_EMPLOY_ID, employID);
        intent.putExtra(INTENT_KEY_REQ_CODE, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.toolbar_close)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar_close)
    TextView tvTitle;
    @BindView(R.id.rl_no_result_air_station)
    RelativeLayout emptyView;
    @BindView(R.id.rv_flights_airline)
    RecyclerView mRecyclerView;
    @BindView(R.id.prl_air_station)
    PullRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_error_tips_air_station)
    TextView tvErrorTips;
    @BindView(R.id.pb_air_station)
    RelativeLayout rlLoading;
    private AirStationAdapter mAdapter;
    private AirStationPresenter mPresenter;
    private int mRequestCode;
    @ListType
    private int listType;
    private String employID;
    /**
     * Created on each tap and completed in onPoiSearched; only the one matching listType is used
     * there.
     */
    private CarFlightEvent flightEvent;
    private CarTrainStationEvent stationEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flights_airline);
        ButterKnife.bind(this);
        getData();
        initData();
        // A missing employee id closes the screen before any request is made. getData and initData
        // have already run by then, so the title is set and mPresenter exists for onDestroy.
        if (employID == null) {
            finish();
            return;
        }
        mPresenter.queryServer(listType, employID);
        // The loading overlay is shown after the call; the success and failure callbacks all hide
        // it again.
        rlLoading.setVisibility(View.VISIBLE);
    }

    private void getData() {
        listType = getIntent().getIntExtra(INTENT_KEY_LIST_TYPE, LIST_TYPE_FLIGHT);
        employID = getIntent().getStringExtra(INTENT_KEY_EMPLOY_ID);
        // The request code defaults to -1, which makes item taps search the departure station or
        // terminal.
        mRequestCode = getIntent().getIntExtra(INTENT_KEY_REQ_CODE, -1);
        String title = "";
        if (listType == LIST_TYPE_FLIGHT) {
            title = "我的航班";
        } else {
            title = "我的车次";
        }
        // tvTitle is usable here because ButterKnife.bind runs before getData in onCreate.
        tvTitle.setText(title);
    }

    private void initData() {
        mPresenter = new AirStationPresenter(this);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.arrow_common_backwhite_rest);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adapter receives listType so it knows which kind of row to show.
        mAdapter = new AirStationAdapter(this, listType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemListener(this);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onTrainSuccess(List<AirStationRes.TrainItineraryItemsBean> data) {
        // Stops the refresh indicator, fills the train rows, and shows the list while hiding the
        // empty view, loading overlay and tips.
        mRefreshLayout.setRefreshing(false);
        mAdapter.updateTrains(data);
        mRecyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        rlLoading.setVisibility(View.GONE);
        tvErrorTips.setVisibility(View.GONE);
    }

    @Override
    public void onFlightSuccess(List<AirStationRes.FlightItineraryItemsBean> data) {
        // Same visibility switch as onTrainSuccess, but with flight rows.
        mRefreshLayout.setRefreshing(false);
        mAdapter.updateFlights(data);
        mRecyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        rlLoading.setVisibility(View.GONE);
        tvErrorTips.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(String msg) {
        mRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        mRefreshLayout.setRefreshing(false);
        String tips = "";
        if (listType == LIST_TYPE_FLIGHT) {
            tips = "暂无航班";
        } else {
            tips = "暂无车次";
        }
        tvErrorTips.setText(tips);
        tvErrorTips.setVisibility(View.VISIBLE);
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(@NonNull AirStationContract.Presenter presenter) {
        mPresenter = (AirStationPresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
    }

    @Override
    public void onRefresh() {
        // Hides the tips and shows the loading overlay until a callback replaces them.
        mRefreshLayout.setRefreshing(true);
        mPresenter.retryServer();
        tvErrorTips.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFlightItemClicked(Serializable data) {
        flightEvent = new CarFlightEvent();
        // The cast requires the adapter to pass a FlightItineraryItemsBean. For example, request
        // code 0 with end city C, port P and terminal T gives the query C + P + T + the terminal
        // suffix.
        AirStationRes.FlightItineraryItemsBean bean = (AirStationRes.FlightItineraryItemsBean) data;
        flightEvent.bean = bean;
        flightEvent.requestCode = mRequestCode;
        String keyWord;
        if (mRequestCode == 0) {
            keyWord = bean.getEndCityName() + bean.getEndPort() + bean.getEndTerminal() + "航站楼";
        } else {
            keyWord = bean.getStartCityName() + bean.getStartPort() + bean.getStartTerminal() + "航站楼";
        }
        poi(keyWord, POI_TYPE_AIRPORT, "");
    }

    @Override
    public void onTrainItemClicked(Serializable data) {
        stationEvent = new CarTrainStationEvent();
        // The cast requires the adapter to pass a TrainItineraryItemsBean. The keyword is the
        // station name plus the station suffix: the destination for request code 0, the origin
        // otherwise.
        AirStationRes.TrainItineraryItemsBean bean = (AirStationRes.TrainItineraryItemsBean) data;
        stationEvent.bean = bean;
        stationEvent.requestCode = mRequestCode;
        String keyWord;
        if (mRequestCode == 0) {
            keyWord = bean.getToStation() + "站";
        } else {
            keyWord = bean.getFromStation() + "站";
        }
        poi(keyWord, POI_TYPE_TRAIN_STATION, "");
    }

    private void poi(String address, String type, String c) {
        PoiSearch.Query query = new PoiSearch.Query(address, type, c);
        // Asks for only page 1 of up to 10 results; onPoiSearched uses only the first.
        query.setPageSize(10);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(AirStationActivity.this, query);
        poiSearch.setOnPoiSearchListener(AirStationActivity.this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        ArrayList<PoiItem> pois = poiResult == null ? null : poiResult.getPois();
        if (listType == LIST_TYPE_FLIGHT) {
            if (pois == null || pois.isEmpty()) {
                ToastUtils.showShort("站点位置数据获取异常，请稍后重试！");
                return;
            }
            flightEvent.point = pois.get(0);
            // outName is the keyword sent in the query.
            flightEvent.outName = poiResult.getQuery().getQueryString();
            EventBus.getDefault().post(flightEvent);
            finish();
        } else if (listType == LIST_TYPE_TRAIN) {
            if (pois == null || pois.isEmpty()) {
                ToastUtils.showShort("站点位置数据获取异常，请稍后重试！");
                return;
            }
            stationEvent.point = pois.get(0);
            stationEvent.outName = poiResult.getQuery().getQueryString();
            EventBus.getDefault().post(stationEvent);
            finish();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Marker annotation with no members, applied to the type parameter of actionActivityForResult
     * and to listType.
     */
    public @interface ListType {

    }
}

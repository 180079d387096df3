/*
 * Lets the user pick a train station, either from the full list loaded through CityPickerPresenter
 * or by typing a filter, then resolves the chosen name with an AMap POI search before reporting
 * it. onCreate binds views, wires both adapters and the side letter bar, and starts the station
 * query. onTrainStationSuccess fills the list and the mStations cache that the filter reads.
 * Either kind of pick stores the station in mSelectBean and calls returnResult, whose asynchronous
 * search lands in onPoiSearched. There the launch request code chooses between a
 * StartStationCityEvent (code 0) and an ArriveStationCityEvent (any other code), posted on
 * EventBus before the activity finishes.
 */
package com.beldarex.citypicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.citypicker.adapter.TrainStationListAdapter;
import com.beldarex.citypicker.adapter.result.TrainStationResultListAdapter;
import com.ly.tmc.biz.city.net.CityAirportRes;
import com.beldarex.citypicker.net.CityPickerContract;
import com.beldarex.citypicker.net.CityPickerPresenter;
import com.ly.tmc.biz.city.net.CityStationRes;
import com.ly.tmc.biz.city.view.SideLetterBar;
import com.beldarex.mixapp.eventbusevent.ArriveStationCityEvent;
import com.beldarex.mixapp.eventbusevent.StartStationCityEvent;
import com.beldarex.service.component.activity.BaseActivity;
import app.kit.base.common.city.util.PinyinUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 火车站城市选择activity
 *
 */
public class PickTrainStationActivity extends BaseActivity implements CityPickerContract.View, PoiSearch.OnPoiSearchListener {

    private static final String INTENT_KEY_REQ_CODE = "req_code";
    /**
     * Side bar labels: one non-letter label first, then A to Z. The adapter's getLetterPosition
     * turns each label into a list position.
     */
    private static final String[] alphabets = {"热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private CityPickerPresenter mPresenter;

    @BindView(R.id.toolbar_close)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar_close)
    TextView mtvTitle;
    @BindView(R.id.lv_all_city_picker)
    ListView mListView;
    @BindView(R.id.lv_search_result_picker)
    ListView mResultListView;
    @BindView(R.id.side_letter_bar_picker)
    SideLetterBar mLetterBar;
    @BindView(R.id.et_search)
    EditText searchBox;
    @BindView(R.id.iv_search_clear)
    ImageView clearBtn;
    @BindView(R.id.empty_view)
    ViewGroup emptyView;

    private TrainStationResultListAdapter mResultAdapter;
    /**
     * Stations from the last successful query. It stays null until onTrainStationSuccess runs, and
     * until then every search shows the empty view.
     */
    private List<CityStationRes.CarStationsBean> mStations;
    private TrainStationListAdapter mAdapter;
    /**
     * Station picked from either list; onPoiSearched reads it back, so it must be set before
     * returnResult starts the search.
     */
    private CityStationRes.CarStationsBean mSelectBean;
    /**
     * 0 selects the departure event and any other value selects the arrival event; it also falls
     * back to 0 when the intent lacks the extra.
     */
    private int mRequestCode;

    /**
     * The request code is both passed to startActivityForResult and stored as an extra, because
     * the activity reads it back to choose which event to post. The pick itself is delivered by
     * EventBus, not setResult.
     */
    public static void actionActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PickTrainStationActivity.class);
        intent.putExtra(INTENT_KEY_REQ_CODE, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cp_activity_city_list);
        // Binding must come before initData, which uses mListView and mResultListView straight
        // away.
        ButterKnife.bind(this);

        initData();

        initToolbar();

        initView();

        // The query is asynchronous. mRequestCode is read later in this same onCreate call, so it
        // is in place before any user selection can start a POI search.
        mPresenter.quertStations();

        mRequestCode = getIntent().getIntExtra(INTENT_KEY_REQ_CODE, 0);
    }

    private void initToolbar() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.arrow_common_backwhite_rest);
        mtvTitle.setText("站台选择");
        searchBox.setHint("请输入火车站名称");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        mPresenter = new CityPickerPresenter(this);
        mAdapter = new TrainStationListAdapter(this);
        mAdapter.setOnCityClickListener(new TrainStationListAdapter.TrainStationClickListener() {
            @Override
            public void onCityClick(CityStationRes.CarStationsBean item) {
                mSelectBean = item;
                returnResult(item.getStationName());
            }
        });

        mListView.setAdapter(mAdapter);
        mListView.setVerticalScrollBarEnabled(false);

        mResultAdapter = new TrainStationResultListAdapter(this);
        mResultListView.setVerticalScrollBarEnabled(false);
        mResultListView.setAdapter(mResultAdapter);
    }

    private void initView() {
        TextView tvOverlay = (TextView) findViewById(R.id.tv_letter_overlay_picker);
        // Reassigns the same view that ButterKnife already bound to this id.
        mLetterBar = (SideLetterBar) findViewById(R.id.side_letter_bar_picker);
        mLetterBar.setOverlay(tvOverlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Scrolls the full list to the position the adapter reports for the touched label.
                int position = mAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });

        mLetterBar.setAlphabets(alphabets);
    }

    @OnClick(R.id.iv_search_clear)
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_clear:
                // Setting empty text also fires doAfterTextChanged with an empty keyword, which
                // hides the same views; the explicit hides below reach the same state.
                searchBox.setText("");
                clearBtn.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                mResultListView.setVisibility(View.GONE);
                break;
        }
    }

    @OnItemClick(R.id.lv_search_result_picker)
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes the filtered result adapter, not mStations.
        mSelectBean = mResultAdapter.getItem(i);
        returnResult(mSelectBean.getStationName());
    }

    @OnTextChanged(value = R.id.et_search,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void doAfterTextChanged(Editable editable) {
        String keyword = editable.toString();
        if (TextUtils.isEmpty(keyword)) {
            clearBtn.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            mResultListView.setVisibility(View.GONE);
        } else {
            clearBtn.setVisibility(View.VISIBLE);
            mResultListView.setVisibility(View.VISIBLE);

            List<CityStationRes.CarStationsBean> data = new ArrayList<>();

            // Linear scan of the cached stations. A station matches when the keyword is a
            // substring of its name or of the PinyinUtil form of the name. contains is
            // case-sensitive, so a Latin keyword must match that form's case exactly. Stations
            // whose name or pinyin is null are skipped.
            if (mStations != null && !mStations.isEmpty()) {
                for (CityStationRes.CarStationsBean bean : mStations) {
                    String ccsName = bean.getStationName();
                    String pinyin = PinyinUtil.getPinyin(ccsName);
                    if (ccsName != null && pinyin != null && (ccsName.contains(keyword) || pinyin.contains(keyword))) {
                        data.add(bean);
                    }
                }
            }

            mResultAdapter.setResultData(data);
            // With no cache yet or no match, the result list stays visible but empty and the empty
            // view is shown alongside it.
            emptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onTrainStationSuccess(List<CityStationRes.CarStationsBean> data) {
        // The letter bar becomes visible only once loading succeeds or fails.
        mLetterBar.setVisibility(View.VISIBLE);
        mStations = data;
        mAdapter.setStations(data);
    }

    @Override
    public void onAirportSuccess(List<CityAirportRes.CarAirportTerminalsBean> data) {

    }

    @Override
    public void onFailed(String errorMsg) {
        // On failure mStations stays null, so searching finds nothing, but the letter bar is still
        // shown so the screen is usable.
        ToastUtils.showShort(errorMsg);
        mLetterBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(@NonNull CityPickerContract.Presenter presenter) {
        mPresenter = (CityPickerPresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
    }

    private void returnResult(String content) {
        // Resolves the station name to a location by POI search, using the fixed type code and an
        // empty city id. Nothing is reported until onPoiSearched runs.
        poi(content, "150200", "");

    }

    /**
     * 根据关键字搜索周边
     *
     * @param keywords 关键字
     * @param types    需要搜索的周边类型
     * @param cityID   当前城市id
     */
    private void poi(String keywords, String types, String cityID) {
        PoiSearch.Query query = new PoiSearch.Query(keywords, types, cityID);
        // Only the first page of up to 10 hits is requested, and onPoiSearched uses just the first
        // hit.
        query.setPageSize(10);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // rCode is not read. A null result or an empty hit list takes the toast branch and leaves
        // the activity open, so the user can pick again.
        List<PoiItem> poiItems = result != null ? result.getPois() : null;
        if (mRequestCode == 0) {
            StartStationCityEvent event = new StartStationCityEvent();
            if (poiItems != null && !poiItems.isEmpty()) {
                event.poiItem = poiItems.get(0);
                event.bean = mSelectBean;
                // The query string is the station name that was passed to returnResult.
                event.outName = result.getQuery().getQueryString();
                EventBus.getDefault().post(event);
                finish();
            } else {
                ToastUtils.showShort("火车站城市item位置数据获取失败");
            }
        } else {
            ArriveStationCityEvent event = new ArriveStationCityEvent();
            if (poiItems != null && !poiItems.isEmpty()) {
                event.poiItem = poiItems.get(0);
                event.bean = mSelectBean;
                event.outName = result.getQuery().getQueryString();
                EventBus.getDefault().post(event);
                finish();
            } else {
                ToastUtils.showShort("火车站城市item位置数据获取失败");
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }
}

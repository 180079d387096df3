/*
 * Lets the user pick a train station, looks up its map location, and then broadcasts the choice.
 * onCreate binds views and adapters, then asks CityPickerPresenter for the stations. The presenter
 * answers through onTrainStationSuccess, which fills mStations and the list adapter, or through
 * onFailed. A tap on the list or on a search result stores the station in mSelectBean and starts
 * an asynchronous POI search by its name. onPoiSearched merges the first POI's city, title,
 * snippet and coordinates with mSelectBean into a PickTrainStationEvent sent on RxBus, so
 * mSelectBean must be set before each search starts.
 */
package com.ly.tmc.biz.city.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.city.presenter.CityPickerPresenter;
import app.kit.base.common.city.util.PinyinUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.ly.tmc.biz.R;
import com.ly.tmc.biz.city.CityPickerContract;
import com.ly.tmc.biz.city.adapter.TrainStationListAdapter;
import com.ly.tmc.biz.city.adapter.result.TrainStationResultListAdapter;
import com.ly.tmc.biz.city.net.CityAirportRes;
import com.ly.tmc.biz.city.net.CityStationRes;
import com.ly.tmc.biz.city.view.SideLetterBar;
import com.ly.tmcservices.base.BaseActivity;
import com.ly.tmcservices.bus.RxBus;
import com.ly.tmcservices.bus.events.PickTrainStationEvent;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/biz/pick_train_station_activity")
public class PickTrainStationActivity extends BaseActivity implements CityPickerContract.View, PoiSearch.OnPoiSearchListener {

    /**
     * Created in initData with this activity as its view, so it exists before loadTrainStations
     * runs at the end of onCreate.
     */
    public CityPickerPresenter mPresenter;
    public ListView mListView;
    public SideLetterBar mLetterBar;
    /**
     * 搜索框
     */
    public EditText searchBox;

    /**
     * 清除搜索内容按钮
     */
    public ImageView clearBtn;

    /**
     * 站台列表适配器
     */
    public TrainStationListAdapter mAdapter;
    /**
     * 搜索列表
     */
    public ListView mResultListView;
    /**
     * 搜索结果for listview
     */
    public TrainStationResultListAdapter mResultAdapter;
    /**
     * 空搜索结果
     */
    public ViewGroup emptyView;

    /**
     * Hotcities字母显示
     */
    public static final String[] alphabets = new String[]{"热门", "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z"};

    /**
     * Null until the presenter reports success; the search filter checks for null and empty before
     * iterating.
     */
    public List<CityStationRes.CarStationsBean> mStations;
    /**
     * The station awaiting its POI lookup. onPoiSearched reads it, so each tap overwrites it
     * before the search starts.
     */
    public CityStationRes.CarStationsBean mSelectBean;
    public Toolbar mToolbar;
    public TextView mtvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before adapters are attached, and the presenter is created in initData
        // before loadTrainStations is called, since the load results land in mAdapter and
        // mLetterBar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cp_activity_city_list);
        initView();
        initData();
        initToolbar();
        //获取火车站数据
        mPresenter.loadTrainStations();
    }

    @Override
    public void onAirportSuccess(List<CityAirportRes.CarAirportTerminalsBean> carAirportTerminalsBeans) {

    }

    @Override
    public void onTrainStationSuccess(List<CityStationRes.CarStationsBean> carStationsBeans) {
        // The letter bar becomes visible once loading ends, either on success here or on failure
        // in onFailed.
        mLetterBar.setVisibility(View.VISIBLE);
        mStations = carStationsBeans;
        mAdapter.setStations(carStationsBeans);
    }

    @Override
    public void onFailed(String msg) {
        ToastUtils.showShort(msg);
        mLetterBar.setVisibility(View.VISIBLE);
    }

    @Override
    public String getPageName() {
        return "sl_trainStation";
    }

    /**
     * A tap in the main list records the station before returnResult runs, because the POI
     * callback reads mSelectBean rather than the name passed to the search.
     */
    private void initData() {
        mPresenter = new CityPickerPresenter(this);
        mAdapter = new TrainStationListAdapter(this);
        mAdapter.setOnCityClickListener(stationsBean -> {
            mSelectBean = stationsBean;
            returnResult(stationsBean.getStationName());
        });
        mListView.setAdapter(mAdapter);
        mListView.setVerticalScrollBarEnabled(false);
        mResultAdapter = new TrainStationResultListAdapter(this);
        mResultListView.setVerticalScrollBarEnabled(false);
        mResultListView.setAdapter(mResultAdapter);

    }

    private void initToolbar() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mtvTitle.setText("站台选择");
        searchBox.setHint("请输入火车站名称");
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    private void initView() {
        mListView = findViewById(R.id.lv_all_city_picker);
        mResultListView = findViewById(R.id.lv_search_result_picker);
        mLetterBar = findViewById(R.id.side_letter_bar_picker);
        searchBox = findViewById(R.id.et_search);
        clearBtn = findViewById(R.id.iv_search_clear);
        emptyView = findViewById(R.id.empty_view);
        mToolbar = findViewById(R.id.toolbar_close);
        mtvTitle = findViewById(R.id.tv_title_toolbar_close);
        clearBtn.setOnClickListener(v -> {
            searchBox.setText("");
            clearBtn.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            mResultListView.setVisibility(View.GONE);
        });

        // The position refers to the filtered results, so the bean comes from mResultAdapter.
        mResultListView.setOnItemClickListener((parent, view, position, id) -> {
            mSelectBean = mResultAdapter.getItem(position);
            returnResult(mSelectBean.getStationName());

        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching uses each station's name and its PinyinUtil pinyin, and skips stations
                // where either is null. For example, the keyword "南京" keeps a station named "南京南".
                // The pinyin is recomputed for every station on each keystroke.
                String keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    clearBtn.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    mResultListView.setVisibility(View.VISIBLE);
                    List<CityStationRes.CarStationsBean> result = new ArrayList<>();
                    if (mStations != null && !mStations.isEmpty()) {
                        for (CityStationRes.CarStationsBean station : mStations) {
                            String stationName = station.getStationName();
                            String pinyin = PinyinUtil.getPinyin((CharSequence) stationName);
                            if (stationName != null && pinyin != null &&
                                    (stationName.contains(keyword) || pinyin.contains(keyword))) {
                                result.add(station);
                            }
                        }
                    }
                    mResultAdapter.setResultData(result);
                    // An empty result, including the case where stations have not loaded yet,
                    // shows the empty view.
                    emptyView.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        TextView mLetterOverlay = findViewById(R.id.tv_letter_overlay_picker);
        mLetterBar = findViewById(R.id.side_letter_bar_picker);
        mLetterBar.setOverlay(mLetterOverlay);
        // A touched entry jumps the main list to the adapter's position for that letter.
        mLetterBar.setOnLetterChangedListener(letter -> {
            int position = mAdapter.getLetterPosition(letter);
            mListView.setSelection(position);
        });
        // The bar gets the alphabets array, so its first entry is the 热门 label, followed by A to
        // Z, 27 entries in all.
        mLetterBar.setAlphabets(alphabets);
    }

    /**
     * Passed as the type argument of the POI query built in poi.
     */
    public static final String POI_TYPE_TRAIN_STATION = "150200";

    /**
     * Builds a query for page 1 with at most 10 results and runs it asynchronously. Results arrive
     * in onPoiSearched because this activity is set as the listener.
     */
    private void poi(String keyWord, String POITYPE, String city) {
        PoiSearch.Query query = new PoiSearch.Query(keyWord, POITYPE, city);
        query.setPageSize(10);
        query.setPageNum(1);
        PoiSearch search = new PoiSearch(this, query);
        search.setOnPoiSearchListener(this);
        search.searchPOIAsyn();
    }

    /**
     * Does not finish directly. The event is sent only after the POI search returns items, and the
     * activity stays open if it finds none.
     */
    private void returnResult(String fullName) {
        poi(fullName, POI_TYPE_TRAIN_STATION, "");
    }


    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A null result or an empty POI list shows a toast and keeps the screen open so the user
        // can pick again.
        ArrayList<PoiItem> pois = result != null ? result.getPois() : null;
        if (pois == null || pois.isEmpty()) {
            ToastUtils.showShort("火车站城市item位置数据获取失败");
            return;
        }

        // The station id is turned into text by string concatenation. The first POI supplies the
        // city name, city code, title, snippet, latitude and longitude, and each coordinate is
        // likewise converted to text.
        PickTrainStationEvent trainStationEvent =
                new PickTrainStationEvent(mSelectBean.getStationId() + "",
                        mSelectBean.getStationThirdCode(),
                        mSelectBean.getStationName(),
                        mSelectBean.getPrefixLetter(),
                        pois.get(0).getCityName(),
                        pois.get(0).getCityCode(),
                        pois.get(0).getTitle(),
                        pois.get(0).getSnippet(),
                        pois.get(0).getLatLonPoint().getLatitude() + "",
                        pois.get(0).getLatLonPoint().getLongitude() + "");

        // Posted on RxBus for whichever screen listens, after which this screen finishes.
        RxBus.INSTANCE.send(trainStationEvent);
        finish();

    }

    /**
     * Required by the listener interface; no single-item lookups are started here, so it stays
     * empty.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }


}

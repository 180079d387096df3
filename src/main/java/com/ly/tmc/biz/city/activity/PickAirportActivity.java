/*
 * Screen that lists airport terminals and lets the user pick one by scrolling, by letter index or
 * by text search, then locates the choice with a POI search and broadcasts it. onCreate runs
 * initView, initToolbar and initData in that order, because the later steps use views found by
 * initView, and then calls mPresenter.loadAirports(). onAirportSuccess stores the list it is given
 * in mAirports and in the main adapter. Search text filters mAirports into the result list, and a
 * tap on either list goes through returnResult, which saves the choice in selectBean and starts an
 * asynchronous POI query. onPoiSearched reads selectBean and the first POI hit, sends a
 * PickAirportEvent on RxBus and closes the screen.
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
import com.ly.tmc.biz.city.adapter.AirportListAdapter;
import com.ly.tmc.biz.city.adapter.result.AirportResultListAdapter;
import com.ly.tmc.biz.city.net.CityAirportRes;
import com.ly.tmc.biz.city.net.CityStationRes;
import com.ly.tmc.biz.city.view.SideLetterBar;
import com.ly.tmcservices.base.BaseActivity;
import com.ly.tmcservices.bus.RxBus;
import com.ly.tmcservices.bus.events.PickAirportEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the screen under this route path so it can be opened by path.
 */
@Route(path = "/biz/pick_airport_activity")
public class PickAirportActivity extends BaseActivity implements CityPickerContract.View, PoiSearch.OnPoiSearchListener {

    /**
     * returnResult passes this value to the POI query as its type filter.
     */
    public static final String POI_TYPE_AIRPORT = "150104"; // 机场建筑物
    /**
     * Index entries for the side letter bar: one leading entry followed by A to Z, 27 in all.
     */
    public static final String[] alphabets = new String[]{"热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    public Toolbar mToolbar;
    public TextView mtvTitle;
    public SideLetterBar mLetterBar;
    public AirportListAdapter mAdapter;
    public CityPickerPresenter mPresenter;
    /**
     * Full terminal list from onAirportSuccess. It is null until that callback runs, and until
     * then the search filter finds nothing.
     */
    public List<CityAirportRes.CarAirportTerminalsBean> mAirports;
    public ListView mListView;
    public ListView mResultListView;
    public AirportResultListAdapter mResultAdapter;
    public EditText searchBox;
    public ImageView clearBtn;
    public ViewGroup emptyView;
    /**
     * The terminal chosen last, set in returnResult before the POI query so that onPoiSearched can
     * build the event from it.
     */
    public CityAirportRes.CarAirportTerminalsBean selectBean;

    /**
     * 初始化数据
     */
    private void initData() {
        // The presenter is given this screen as its CityPickerContract.View.
        mPresenter = new CityPickerPresenter(this);

        // 所有航站楼--列表
        mAdapter = new AirportListAdapter(this);
        // A tap in the full list goes straight to returnResult, the same path as a tap in the
        // search results.
        mAdapter.setOnCityClickListener(bean -> returnResult(bean));
        mListView.setAdapter(mAdapter);
        mListView.setVerticalScrollBarEnabled(false);

        // 搜索到的航站楼--列表
        mResultAdapter = new AirportResultListAdapter(this);
        mResultListView.setVerticalScrollBarEnabled(false);
        mResultListView.setAdapter(mResultAdapter);
    }

    private void initToolbar() {
        // The empty toolbar title leaves the visible text to mtvTitle; the toolbar must already
        // have been found by initView.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mtvTitle.setText("航站楼选择");
        searchBox.setHint("请输入航站楼名称");
        mToolbar.setNavigationOnClickListener((view) -> finish());
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mListView = findViewById(R.id.lv_all_city_picker);
        mResultListView = findViewById(R.id.lv_search_result_picker);
        mLetterBar = findViewById(R.id.side_letter_bar_picker);
        searchBox = findViewById(R.id.et_search);
        clearBtn = findViewById(R.id.iv_search_clear);
        emptyView = findViewById(R.id.empty_view);
        mToolbar = findViewById(R.id.toolbar_close);
        mtvTitle = findViewById(R.id.tv_title_toolbar_close);

        // setText("") also fires the text watcher below, whose empty branch hides the same views.
        clearBtn.setOnClickListener(view -> {
            searchBox.setText("");
            clearBtn.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            mResultListView.setVisibility(View.GONE);
        });

        mResultListView.setOnItemClickListener((adapterView, view, position, l) -> {
            CityAirportRes.CarAirportTerminalsBean city = mResultAdapter.getItem(position);
            returnResult(city);
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change filters the whole of mAirports again, and the result list covers the
                // full list while the keyword is not empty.
                String keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    clearBtn.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    mResultListView.setVisibility(View.VISIBLE);

                    List<CityAirportRes.CarAirportTerminalsBean> result = new ArrayList<>();
                    if (mAirports != null && !mAirports.isEmpty()) {
                        for (CityAirportRes.CarAirportTerminalsBean bean : mAirports) {
                            String name = bean.getAirportTerminalName();
                            String pinyin = PinyinUtil.getPinyin(name);
                            // A terminal matches when the keyword is a case-sensitive substring of
                            // its name or of the pinyin of its name. Terminals with a null name or
                            // a null pinyin are skipped.
                            if (name != null && pinyin != null && (name.contains(keyword) || pinyin.contains(keyword))) {
                                result.add(bean);
                            }
                        }
                    }
                    mResultAdapter.setResultData(result);
                    // The empty view shows only when a non-empty keyword matched nothing, which
                    // includes the case where mAirports has not loaded.
                    emptyView.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 字母索引
        TextView letterOverlay = findViewById(R.id.tv_letter_overlay_picker);
        mLetterBar = findViewById(R.id.side_letter_bar_picker);
        mLetterBar.setOverlay(letterOverlay);
        mLetterBar.setOnLetterChangedListener(letter -> {
            // The adapter's position for the touched letter becomes the list selection, which
            // scrolls the main list there.
            int position = mAdapter.getLetterPosition(letter);
            mListView.setSelection(position);
        });
        mLetterBar.setAlphabets(alphabets);
    }

    /**
     * 关键字查询
     *
     * @param keyWords 输入关键字
     * @param poiType  POI 的类型
     * @param city     城市，可为空字符串
     */
    private void poi(String keyWords, String poiType, String city) {
        PoiSearch.Query query = new PoiSearch.Query(keyWords, poiType, city);
        // Only the first page of at most 10 hits is requested, and onPoiSearched uses just the
        // first of them.
        query.setPageSize(10);// 设置每页最多返回多少条poiItem
        query.setPageNum(1);

        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // The search runs asynchronously, and its result arrives in onPoiSearched because this
        // activity is the listener.
        poiSearch.searchPOIAsyn();
    }

    /**
     * 选择航站楼之后，查询其位置信息。
     *
     * @param city 选择的航站楼
     */
    private void returnResult(CityAirportRes.CarAirportTerminalsBean city) {

        // A null terminal code becomes an empty string, so the query text is the name followed by
        // the code, or the name alone. A null city name likewise becomes an empty city.
        String airportTerminalCode = city.getAirportTerminalCode() == null ? "" : city.getAirportTerminalCode();
        String terminalBuildingName = city.getAirportTerminalName() + airportTerminalCode;
        // selectBean must be set before the query starts because the callback reads it; a second
        // tap before the callback arrives replaces it.
        selectBean = city;
        poi(terminalBuildingName, POI_TYPE_AIRPORT, city.getCityName() != null ? city.getCityName() : "");
    }


    @Override
    public void onAirportSuccess(List<CityAirportRes.CarAirportTerminalsBean> airport) {
        // The letter bar becomes visible once loading ends, on success, on failure or on the train
        // station callback.
        mLetterBar.setVisibility(View.VISIBLE);
        mAirports = airport;
        mAdapter.setAirport(airport);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cp_activity_city_list);
        initView();
        initToolbar();
        initData();
        mPresenter.loadAirports();
    }

    @Override
    public void onFailed(String message) {
        ToastUtils.showShort(message);
        mLetterBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTrainStationSuccess(List<CityStationRes.CarStationsBean> countries) {
        mLetterBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int errorCode) {
        // A null result or an empty hit list only shows a toast and keeps the screen open, so the
        // user can pick again.
        ArrayList<PoiItem> pois = poiResult != null ? poiResult.getPois() : null;
        if (pois == null || pois.isEmpty()) {
            ToastUtils.showShort("机场城市item位置数据获取失败");
        } else {
            // Terminal fields come from selectBean and place fields from the first POI hit. The
            // numeric id and the coordinates become strings by concatenation with an empty string.
            PickAirportEvent event = new PickAirportEvent(selectBean.getAirportTerminalId() + "",
                    selectBean.getAirportTerminalCode(),
                    selectBean.getAirportTerminalName(),
                    selectBean.getPrefixLetter(),
                    selectBean.getAirportCode(),
                    pois.get(0).getCityName(),
                    pois.get(0).getCityCode(),
                    pois.get(0).getTitle(),
                    pois.get(0).getSnippet(),
                    pois.get(0).getLatLonPoint().getLatitude() + "",
                    pois.get(0).getLatLonPoint().getLongitude() + "");
            // The choice leaves this screen only through the RxBus event, which is sent before the
            // screen finishes.
            RxBus.INSTANCE.send(event);
            finish();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int errorCode) {

    }

    @Override
    public String getPageName() {
        return "sl_pickAirport";
    }
}

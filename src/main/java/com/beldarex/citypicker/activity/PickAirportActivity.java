/*
 * Lets the user pick an airport terminal and resolves it to a map location before closing.
 * onCreate binds views, builds the grouped-list and search-result adapters, then asks the
 * presenter for airports. onAirportSuccess stores that list in mAirports and hands it to the
 * grouped adapter, and typing filters mAirports into the result list. A tap in either list goes
 * through returnResult, which stores the terminal in selectBean and starts an asynchronous AMap
 * POI search. onPoiSearched pairs selectBean with the first POI found, posts both as an
 * AirportCityEvent on EventBus and finishes; no result intent is ever set.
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

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.citypicker.adapter.AirportListAdapter;
import com.beldarex.citypicker.adapter.result.AirportResultListAdapter;
import com.ly.tmc.biz.city.net.CityAirportRes;
import com.beldarex.citypicker.net.CityPickerContract;
import com.beldarex.citypicker.net.CityPickerPresenter;
import com.ly.tmc.biz.city.net.CityStationRes;
import com.ly.tmc.biz.city.view.SideLetterBar;
import com.beldarex.mixapp.eventbusevent.AirportCityEvent;
import com.beldarex.service.component.activity.BaseActivity;
import app.kit.base.common.city.util.PinyinUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 航站楼选择界面
 */
public class PickAirportActivity extends BaseActivity implements CityPickerContract.View, PoiSearch.OnPoiSearchListener {

    /**
     * Grouped list shown by default; it also tells the side letter bar which row starts each
     * section.
     */
    private AirportListAdapter mAdapter;
    /**
     * Holds the filtered matches shown in mResultListView while the search box has text.
     */
    private AirportResultListAdapter mResultAdapter;
    @BindView(R.id.lv_all_city_picker) ListView mListView;
    @BindView(R.id.lv_search_result_picker) ListView mResultListView;
    @BindView(R.id.side_letter_bar_picker) SideLetterBar mLetterBar;
    @BindView(R.id.et_search) EditText searchBox;
    @BindView(R.id.iv_search_clear) ImageView clearBtn;
    @BindView(R.id.empty_view) ViewGroup emptyView;

    private CityPickerPresenter mPresenter;
    @BindView(R.id.toolbar_close)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar_close)
    TextView mtvTitle;
    /**
     * Full terminal list from the last successful load; it is null until then, so a search typed
     * before the load finds nothing.
     */
    private List<CityAirportRes.CarAirportTerminalsBean> mAirports;
    /**
     * Terminal chosen in returnResult, kept until the asynchronous POI search answers in
     * onPoiSearched.
     */
    private CityAirportRes.CarAirportTerminalsBean selectBean;

    /**
     * 热门 + A-Z sections
     */
    private static final String[] alphabets = {"热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * The caller starts this screen for a result, but the choice comes back as an AirportCityEvent
     * and not through the result intent.
     */
    public static void actionActivityForResult(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, PickAirportActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cp_activity_city_list);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; initData and initView then use the bound fields.
        ButterKnife.bind(this);
        initData();
        initToolbar();
        initView();
        // mPresenter exists only after initData, so this query must stay after it; the answer
        // arrives in onAirportSuccess or onFailed.
        mPresenter.quertAirports();
    }


    private void initToolbar(){
        // Empties the toolbar's own title so that only mtvTitle's text shows.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(com.beldarex.R.drawable.arrow_common_backwhite_rest);
        mtvTitle.setText("航站楼选择");
        searchBox.setHint("请输入航站楼名称");
        // The back arrow closes the screen without posting any event.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {
        mPresenter = new CityPickerPresenter(this);
        mAdapter = new AirportListAdapter(this);
        // A tap in the grouped list goes straight to the POI lookup in returnResult.
        mAdapter.setOnCityClickListener(new AirportListAdapter.AirportClickListener() {
            @Override
            public void onCityClick(CityAirportRes.CarAirportTerminalsBean bean) {
               returnResult(bean);
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setVerticalScrollBarEnabled(false);

        mResultAdapter = new AirportResultListAdapter(this);
        mResultListView.setVerticalScrollBarEnabled(false);
        mResultListView.setAdapter(mResultAdapter);
    }

    private void initView() {
        // 初始化字母序列
        TextView overlayTextView = (TextView) findViewById(R.id.tv_letter_overlay_picker);
        mLetterBar = (SideLetterBar) findViewById(R.id.side_letter_bar_picker);
        mLetterBar.setOverlay(overlayTextView);
        // Moves the grouped list to the row the adapter reports as the start of the touched
        // section.
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                int position = mAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });
        // 27 sections: 热门 first, then A to Z.
        mLetterBar.setAlphabets(alphabets);
    }

    @OnClick(R.id.iv_search_clear)
    public void doClick(View view) {
        // Setting empty text below also fires doAfterTextChanged, which hides the same views
        // again.
        if (view.getId() == R.id.iv_search_clear) {
            searchBox.setText("");
            clearBtn.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            mResultListView.setVisibility(View.GONE);
        }
    }

    @OnItemClick(R.id.lv_search_result_picker)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the filtered list currently held by mResultAdapter.
        returnResult(mResultAdapter.getItem(position));
    }

    /**
     * Bound to the text-changed callback, so it runs on every keystroke and filters the whole list
     * again each time.
     */
    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void doAfterTextChanged(Editable editable) {
        String keyword = editable.toString();
        // Empty text hides the clear icon, the empty view and the result list.
        if (TextUtils.isEmpty(keyword)) {
            clearBtn.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            mResultListView.setVisibility(View.GONE);
        } else {
            clearBtn.setVisibility(View.VISIBLE);
            mResultListView.setVisibility(View.VISIBLE);
            List<CityAirportRes.CarAirportTerminalsBean> mResultList = new ArrayList<>();
            // If the airports have not loaded yet, the result stays empty and emptyView shows.
            if (mAirports != null && !mAirports.isEmpty()) {
                for (CityAirportRes.CarAirportTerminalsBean city : mAirports) {
                    String name = city.getAirportTerminalName();
                    String pinyin = PinyinUtil.getPinyin(name);
                    // Entries whose name or pinyin is null are skipped and never match.
                    if(name != null && pinyin!= null){
                        // A case-sensitive substring test on either the terminal name or its
                        // pinyin; for example, typing 浦 keeps every terminal whose name contains
                        // 浦.
                        if (name.contains(keyword) || pinyin.contains(keyword)) mResultList.add(city);
                    }
                }
            }
            // With zero matches emptyView shows over the empty result list.
            mResultAdapter.setResultData(mResultList);
            emptyView.setVisibility(mResultList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onTrainStationSuccess(List<CityStationRes.CarStationsBean> data) {
        // Only reveals the letter bar; the station data is not used on this screen.
        mLetterBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAirportSuccess(List<CityAirportRes.CarAirportTerminalsBean> data) {
        mLetterBar.setVisibility(View.VISIBLE);
        // Kept for searching, while the adapter gets the same list for the grouped view.
        mAirports = data;
        mAdapter.setAirport(data);
    }

    @Override
    public void onFailed(String msg) {
        // The letter bar is revealed after a failed load as well.
        ToastUtils.showShort(msg);
        mLetterBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(@NonNull CityPickerContract.Presenter presenter) {
        // The cast throws ClassCastException if a different Presenter implementation is passed.
        mPresenter = (CityPickerPresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter != null){
            // Asks the presenter to cancel its pending request as the activity goes away.
            mPresenter.cancelRequest();
        }
    }

    private void returnResult(CityAirportRes.CarAirportTerminalsBean bean) {
        // A null code becomes empty, so the query is just the name; for example, name 浦东机场 with
        // code T2 gives the query 浦东机场T2.
        String code = bean.getAirportTerminalCode() == null? "" : bean.getAirportTerminalCode();
        String queryString = bean.getAirportTerminalName() + code;
        // A null city name becomes an empty city argument for the search.
        String city = bean.getCityName() == null? "" : bean.getCityName();
        // Stored before the search starts because onPoiSearched reads it when the answer arrives.
        selectBean = bean;
        // 150104 is passed unchanged as the POI type, and the city name is passed as the city
        // argument.
        poi(queryString, "150104",city);
    }

    private void poi(String query, String searchType, String cityCode) {
        PoiSearch.Query poiQuery = new PoiSearch.Query(query, searchType, cityCode);
        poiQuery.setPageSize(10);//设置每页最多返回多少条poiItem
        poiQuery.setPageNum(1);//设置查询页码
        // Each tap creates a new PoiSearch, and each one reports back to this activity through
        // onPoiSearched.
        PoiSearch poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        //解析result获取POI信息
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null) {
            // A non-success code or a null result only shows a toast and leaves the screen open,
            // so the user can pick again.
            ToastUtils.showShort("机场城市item位置数据获取失败");
            return;
        }
        ArrayList<PoiItem> list = result.getPois();
        if(list == null || list.isEmpty()){
            // The same handling applies when the search succeeds but returns no POI.
            ToastUtils.showShort("机场城市item位置数据获取失败");
            return;
        }
        AirportCityEvent event = new AirportCityEvent();
        event.bean = selectBean;
        // Only the first POI is used as the terminal's location.
        event.poiItem = list.get(0);
        // outName is the searched text, which is the name plus code built in returnResult.
        event.outName = result.getQuery().getQueryString();
        EventBus.getDefault().post(event);
        // Because the screen closes right after the post, the event is the only way the choice
        // reaches the caller.
        finish();
    }

    /**
     * Only searchPOIAsyn is issued here, so this single-item callback has nothing to handle.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}

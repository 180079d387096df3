/*
 * Lets the user pick a flight city from a letter-indexed list or from a search, then broadcasts
 * the choice. onCreate builds a one-shot location client and asks for the fine-location
 * permission. It then binds the views and fills the list adapter from
 * AirportCities.INSTANCE.loadCities. A located city reaches the list adapter through
 * updateLocateState. Typing in the search box filters the loaded flightCities into a second list
 * that overlays the main one. A tap on either list goes through returnResult, which sends a
 * PickFlightCityEvent on RxBus and closes the activity.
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

import app.airport.cities.AirportCities;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.ly.tmc.biz.R;
import com.ly.tmc.biz.city.adapter.FlightCityListAdapter;
import com.ly.tmc.biz.city.adapter.result.FlightResultListAdapter;
import com.ly.tmc.biz.city.model.FlightCity;
import com.ly.tmc.biz.city.view.SideLetterBar;
import com.ly.tmcservices.base.BaseActivity;
import com.ly.tmcservices.bus.RxBus;
import com.ly.tmcservices.bus.events.PickFlightCityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this ARouter path, so callers open the screen by path rather than by class.
 */
@Route(path = "/biz/pick_flight_city_activity")
public class PickFlightCityActivity extends BaseActivity implements AMapLocationListener {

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
     * 城市列表适配器
     */
    public FlightCityListAdapter mCityAdapter;
    /**
     * 搜索城市列表
     */
    public ListView mResultListView;
    /**
     * 搜索结果for listview
     */
    public FlightResultListAdapter mResultAdapter;
    /**
     * 空搜索结果
     */
    public ViewGroup emptyView;

    /**
     * Created in initLocation before the permission request, because both the permission callback
     * and the locate click call startLocation on it; stopped and released in onDestroy.
     */
    public AMapLocationClient locationClient;

    /**
     * Full city list shared by the main adapter and the search filter; filled in initData.
     */
    public List<FlightCity.CityListBean> flightCities;
    public Toolbar mToolbar;
    public TextView mtvTitle;

    /**
     * Sets up a single high-accuracy request (mode Hight_Accuracy, with setOnceLocation and
     * setOnceLocationLatest true) and starts it at once. Results arrive in onLocationChanged
     * because this activity is registered as the listener. Because each request is one-shot, later
     * attempts must call startLocation again, as the permission grant and the locate click do.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    private void getLocationPermission() {
        // On grant the one-shot request is started again. On refusal a toast is shown and the
        // adapter's locate state is set to 666 with an empty city, through the same method that
        // receives 888 and the city name on success.
        requestRxPermissionSingle("android.permission.ACCESS_FINE_LOCATION", isGranted -> {
            if (isGranted) {
                locationClient.startLocation();
            } else {
                ToastUtils.showShort("请开启App定位权限，否则可能影响功能使用");
                mCityAdapter.updateLocateState(666, "");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLocation();
        setContentView(R.layout.cp_activity_city_list);
        getLocationPermission();
        initView();
        initData();
        initToolbar();
    }

    @Override
    public void onDestroy() {
        // Stops any pending request and releases the client before the base class tears the
        // activity down.
        locationClient.stopLocation();
        locationClient.onDestroy();
        super.onDestroy();
    }


    @Override
    public String getPageName() {
        return "sl_flightCity";
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result or a failed fix leaves the adapter's locate state untouched; only an error
        // code equal to LOCATION_SUCCESS updates it.
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //定位成功回调信息，设置相关消息
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息

                // Only the city name from the fix is used; it goes to the adapter together with
                // state 888.
                String city = aMapLocation.getCity();
                mCityAdapter.updateLocateState(888, city);

            } else {
                //ErrCode是错误码，errInfo是错误信息，详见错误码表。
                String error = "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo();

            }
        }
    }

    /**
     * Both click paths of the main list are wired here: a city tap returns the result, and a tap
     * on the locate entry restarts the one-shot location request.
     */
    private void initData() {
        mCityAdapter = new FlightCityListAdapter(this);
        mCityAdapter.setOnCityClickListener(new FlightCityListAdapter.FlightCityClickListener() {
            @Override
            public void onCityClick(FlightCity.CityListBean flightCity) {
                returnResult(flightCity);
            }

            @Override
            public void onLocateClick() {
                locationClient.startLocation();
            }
        });
        mListView.setAdapter(mCityAdapter);
        mListView.setVerticalScrollBarEnabled(false);
        mResultAdapter = new FlightResultListAdapter(this);
        mResultListView.setVerticalScrollBarEnabled(false);
        mResultListView.setAdapter(mResultAdapter);

        // The same list object backs the search filter set up in initView, so the search only
        // finds cities once this load has run.
        flightCities = AirportCities.INSTANCE.loadCities(this);
        mCityAdapter.setFlightCities(flightCities);

    }

    private void initToolbar() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mtvTitle.setText("城市选择");
        searchBox.setHint("请输入城市名称");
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
        // Resets the search area to the plain city list: the text is emptied and the clear button,
        // empty view and result list are hidden.
        clearBtn.setOnClickListener(v -> {
            searchBox.setText("");
            clearBtn.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            mResultListView.setVisibility(View.GONE);
        });

        // The position indexes the filtered results rather than the full list, so the city is read
        // from mResultAdapter.
        mResultListView.setOnItemClickListener((parent, view, position, id) -> {
            FlightCity.CityListBean flightCity = mResultAdapter.getItem(position);
            returnResult(flightCity);
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty keyword returns to the full list. Otherwise every city whose getFullPY
                // value or name contains the keyword is collected, and the match is
                // case-sensitive. For example, typing "shang" keeps an entry with getFullPY
                // "shanghai" and drops "beijing".
                String keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    clearBtn.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    mResultListView.setVisibility(View.VISIBLE);
                    List<FlightCity.CityListBean> cities = new ArrayList<>();
                    for (FlightCity.CityListBean flightCity : flightCities) {
                        if (flightCity.getFullPY().contains(keyword) ||
                                flightCity.getCityName().contains(keyword)) {
                            cities.add(flightCity);
                        }
                    }
                    mResultAdapter.setFlightCities(cities);
                    // The result adapter receives the list even when it is empty, so old matches
                    // are cleared while the empty view shows.
                    if (cities.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Dragging the side letter bar shows the letter in the overlay and jumps the main list to
        // the adapter's position for that letter.
        TextView mLetterOverlay = findViewById(R.id.tv_letter_overlay_picker);
        mLetterBar = findViewById(R.id.side_letter_bar_picker);
        mLetterBar.setOverlay(mLetterOverlay);
        mLetterBar.setOnLetterChangedListener(letter -> {
            int position = mCityAdapter.getLetterPosition(letter);
            mListView.setSelection(position);
        });
        mLetterBar.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the chosen city's first letter, name, code, getFullPY value and province into the
     * event, posts it on RxBus for whichever screen listens, and finishes this one.
     */
    private void returnResult(FlightCity.CityListBean flightCity) {

        PickFlightCityEvent flightCityEvent =
                new PickFlightCityEvent(flightCity.getFirstLetter(),
                        flightCity.getCityName(),
                        flightCity.getCityCode(),
                        flightCity.getFullPY(),
                        flightCity.getProvinceName());

        RxBus.INSTANCE.send(flightCityEvent);
        finish();

    }
}

/*
 * Lets the user pick a flight city from a locally loaded list, with search and a located-city
 * entry. onCreate creates and starts a one-shot AMap location client, binds views, checks the
 * fine-location permission, loads the cities from TmcUtils into the grouped adapter, and wires the
 * toolbar and letter bar. A successful fix reaches onLocationChanged, which pushes the city name
 * into the adapter's locate entry. Typing filters flightCities into the result list. A pick from
 * either list is stored in mSelectBean, and returnResult then sets the city name as the activity
 * result, posts the bean on EventBus and finishes.
 */
package com.beldarex.citypicker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.citypicker.adapter.FlightCityListAdapter;
import com.beldarex.citypicker.adapter.result.FlightResultListAdapter;
import com.beldarex.citypicker.model.FlightCity;
import com.ly.tmc.biz.city.view.SideLetterBar;
import com.beldarex.library.permission.PermissionListener;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.service.component.activity.BaseActivity;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 航班机票选择城市界面
 */
public class PickFlightCityActivity extends BaseActivity implements AMapLocationListener {

    /**
     * Extra key under which returnResult puts the picked city name.
     */
    public static final String KEY_PICKED_CITY = "picked_city";
    private FlightCityListAdapter mCityAdapter;
    private FlightResultListAdapter mResultAdapter;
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
    @BindView(R.id.toolbar_close)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar_close)
    TextView mtvTitle;
    /**
     * Full city list from TmcUtils, searched on every keystroke.
     */
    private List<FlightCity.CityListBean> flightCities;
    /**
     * Bean of the last pick, set just before returnResult posts it.
     */
    private FlightCity.CityListBean mSelectBean;
    /**
     * Created in initLocation before anything else, because the permission check and the locate
     * entry both call startLocation on it.
     */
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;

    public static void actionActivityForResult(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, PickFlightCityActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location starts here already, before the permission check, and getLocationPermission may
        // start it again.
        initLocation();
        setContentView(R.layout.cp_activity_city_list);
        ButterKnife.bind(this);
        getLocationPermission();
        initData();
        initToolbar();
        initView();
    }


    private void initLocation(){
        //初始化client
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        // 设置定位监听
        locationClient.setLocationListener(this);
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位参数
        // 单次定位
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        // The options are applied before startLocation so that the first request already runs in
        // one-shot, high-accuracy mode.
        locationClient.setLocationOption(locationOption);
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null location is ignored.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                String city = amapLocation.getCity();
                // Passes the located city with state code 888 to the adapter's locate entry; on
                // failure the entry is left unchanged and only a log line is written.
                mCityAdapter.updateLocateState(888, city);
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，
                // 详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Stops and releases the client before the base class tears the activity down.
        locationClient.stopLocation();
        locationClient.onDestroy();
        super.onDestroy();
    }

    private void initToolbar() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(com.beldarex.R.drawable.arrow_common_backwhite_rest);
        mtvTitle.setText("城市选择");
        searchBox.setHint("请输入城市名称");
        // The back arrow finishes without setting a result, so the caller receives the default
        // cancelled result.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {
        // init city list
        mCityAdapter = new FlightCityListAdapter(this);
        mCityAdapter.setOnCityClickListener(new FlightCityListAdapter.FlightCityClickListener() {
            @Override
            public void onCityClick(FlightCity.CityListBean city) {
                // Stored first because returnResult posts mSelectBean, not its argument.
                mSelectBean = city;
                returnResult(city.getCityName());
            }

            // A tap on the locate entry starts another one-shot fix, and its answer arrives in
            // onLocationChanged.
            @Override
            public void onLocateClick() {
                // 启动定位
                locationClient.startLocation();
            }
        });
        mListView.setAdapter(mCityAdapter);
        mListView.setVerticalScrollBarEnabled(false);
        // init result list
        mResultAdapter = new FlightResultListAdapter(this);
        mResultListView.setVerticalScrollBarEnabled(false);
        mResultListView.setAdapter(mResultAdapter);
        // init data
        flightCities = TmcUtils.getFlightCities(this);
        mCityAdapter.setFlightCities(flightCities);
    }

    private void initView() {
        // 初始化字母序列
        TextView overlayTextView = (TextView) findViewById(R.id.tv_letter_overlay_picker);
        mLetterBar = (SideLetterBar) findViewById(R.id.side_letter_bar_picker);
        mLetterBar.setOverlay(overlayTextView);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Moves the grouped list to the row the adapter reports for the touched letter.
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });
        // Shown right away because the list is already loaded.
        mLetterBar.setVisibility(View.VISIBLE);
    }

    private void returnResult(String city) {
        Intent data = new Intent();
        // The name goes back through the intent and the bean goes out on EventBus, both before
        // finish.
        data.putExtra(KEY_PICKED_CITY, city);
        setResult(RESULT_OK, data);
        EventBus.getDefault().post(mSelectBean);
        finish();
    }

    @OnClick(R.id.iv_search_clear)
    public void doClick(View view) {
        // Setting empty text also fires doAfterTextChanged, which hides the same views again.
        if (view.getId() == R.id.iv_search_clear) {
            searchBox.setText("");
            clearBtn.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            mResultListView.setVisibility(View.GONE);
        }
    }

    @OnItemClick(R.id.lv_search_result_picker)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the filtered list last given to mResultAdapter.
        mSelectBean = mResultAdapter.getItem(position);
        returnResult(mSelectBean.getCityName());
    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void doAfterTextChanged(Editable editable) {
        // Runs on every text change; the typed text must appear as a case-sensitive substring of
        // either the full pinyin or the city name.
        String keyword = editable.toString();
        if (TextUtils.isEmpty(keyword)) {
            clearBtn.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            mResultListView.setVisibility(View.GONE);
        } else {
            clearBtn.setVisibility(View.VISIBLE);
            mResultListView.setVisibility(View.VISIBLE);
            List<FlightCity.CityListBean> mResultList = new ArrayList<>();
            // Each pass rebuilds the result list from scratch over the list loaded in initData.
            for (FlightCity.CityListBean city : flightCities) {
                if (city.getFullPY().contains(keyword) || city.getCityName().contains(keyword)) mResultList.add(city);
            }
            // With zero matches emptyView shows and the result adapter is given the empty list.
            mResultAdapter.setFlightCities(mResultList);
            if (mResultList.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取gps权限
     */
    private void getLocationPermission() {
        // Only fine location is requested, so the single result at index 0 decides.
        String[] permissionArr = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        int[] grantResult = checkPermissions(this, permissionArr);
        // When the permission is already granted, a fix starts at once and no request is made.
        if (grantResult[0] == PackageManager.PERMISSION_GRANTED) {
            locationClient.startLocation();
            return;
        }

        // 1008 is matched again in the callback to recognise this request.
        requestPermissions(this, permissionArr, 1008, new PermissionListener() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] grantResults) {
                switch (requestCode) {
                    case 1008:
                        // An empty result array, as when the request is interrupted, changes
                        // nothing.
                        if (grantResults.length >= 1) {
                            boolean success = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                            if (!success) {
                                ToastUtils.showShort("请开启App定位权限，否则可能影响功能使用");
                                // On denial the locate entry is set to state code 666 with no
                                // city, alongside the toast.
                                mCityAdapter.updateLocateState(666, "");
                            } else {
                                //定位权限获取成功
                                locationClient.startLocation();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }
}

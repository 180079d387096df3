/*
 * Lets the user pick a city and hands its name back to the calling screen as an activity result.
 * On creation it starts a one-shot location request, binds the views, checks the location
 * permission and fills the full list from a local city database. The located city is pushed into
 * the list adapter. Typing in the search box queries the same database and shows either a result
 * list or an empty view. A tap on a city in the main list or in the results goes through
 * returnResult, which sets RESULT_OK with the name and finishes.
 */
package com.beldarex.citypicker;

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
import com.beldarex.citypicker.adapter.CityListAdapter;
import com.beldarex.citypicker.adapter.result.CityResultListAdapter;
import com.beldarex.citypicker.db.DBManager;
import com.ly.tmc.biz.city.model.City;
import com.ly.tmc.biz.city.view.SideLetterBar;
import com.beldarex.library.permission.PermissionListener;
import com.beldarex.service.component.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CityPickerActivity extends BaseActivity implements AMapLocationListener {

    /**
     * Extra key under which returnResult stores the chosen city name; the caller reads the name
     * back from the result Intent with this key.
     */
    public static final String KEY_PICKED_CITY = "picked_city";

    /**
     * These view fields are filled by CityPickerActivity_ViewBinding and stay null until
     * ButterKnife.bind runs in onCreate.
     */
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
    @BindView(R.id.toolbar_close)
    Toolbar mToolbar;

    /**
     * Main list adapter: it receives the database cities, the located city name and the locate
     * state, and reports clicks back through OnCityClickListener.
     */
    private CityListAdapter mCityAdapter;
    private CityResultListAdapter mResultAdapter;
    /**
     * Created in initCommonCity and then reused by doAfterTextChanged for every search.
     */
    private DBManager dbManager;
    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    /*
     * 跳转页面
     * */
    public static void actionActivityForResult(Activity context, int requestCode) {
        // Started for a result, so the caller gets the picked name in onActivityResult under
        // requestCode.
        Intent intent = new Intent(context, CityPickerActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The location client is created first so getLocationPermission can
        // start it. setContentView must come before ButterKnife.bind, which looks up the views.
        // initData needs the bound list views, and it must run before initCommonCity and initView
        // because both use mCityAdapter.
        initLocation();
        setContentView(R.layout.cp_activity_city_list);
        ButterKnife.bind(this);
        getLocationPermission();
        initData();
        initCommonCity();
        initToolbar();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Stops any running request, releases the client and drops the reference before the base
        // class tears down.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }

    /*
     * 开始定位
     */
    private void initLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();

        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * 定位结果回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result is ignored. Only a successful fix changes the list: its city name goes to
        // mCityAdapter with state code 888. A failure is logged with its error code and info and
        // leaves the list as it was.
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
                mCityAdapter.updateLocateState(888, city);
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e("AmapError","location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    private void initToolbar() {
        // The toolbar title is blanked so only the custom title TextView shows text. The back
        // arrow finishes without calling setResult, so the caller sees RESULT_CANCELED and no city
        // extra.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.arrow_common_backwhite_rest);
        mtvTitle.setText("城市选择");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // A click on a city name ends the picker with that name. A click on the locate entry
        // restarts the one-shot request, and its outcome comes back through onLocationChanged.
        mCityAdapter = new CityListAdapter(this);
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
                returnResult(name);
            }

            @Override
            public void onLocateClick() {//重新定位
                mlocationClient.startLocation();
            }
        });
        mListView.setAdapter(mCityAdapter);
        mListView.setVerticalScrollBarEnabled(false);
        // The results adapter starts with no data and is filled by setCommonData as the user
        // searches.
        mResultAdapter = new CityResultListAdapter(this, null);
        mResultListView.setVerticalScrollBarEnabled(false);
        mResultListView.setAdapter(mResultAdapter);
    }

    /*
     * 全部城市数据
     * */
    private void initCommonCity() {
        // copyDBFile runs before the query so the initial city data is in place when getAllCities
        // reads it. The full list is then set as the adapter's common cities.
        dbManager = new DBManager(this);
        dbManager.copyDBFile();//复制初始化城市数据
        List<City> commonCities = dbManager.getAllCities();
        mCityAdapter.setCommonCities(commonCities);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The overlay TextView is handed to the letter bar to show the touched letter. Each letter
        // change scrolls the main list to the position the adapter reports for that letter.
        TextView tvOverlay = (TextView) findViewById(R.id.tv_letter_overlay_picker);
        mLetterBar = (SideLetterBar) findViewById(R.id.side_letter_bar_picker);
        mLetterBar.setOverlay(tvOverlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });
        mLetterBar.setVisibility(View.VISIBLE);
    }

    // 返回选择的城市
    private void returnResult(String city) {
        // The result carries only the city name string, not the City object.
        Intent data = new Intent();
        data.putExtra(KEY_PICKED_CITY, city);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @OnClick(R.id.iv_search_clear)
    public void doClick(View view) {
        if (view.getId() == R.id.iv_search_clear) {
            // Because setText("") goes through the bound text watcher, doAfterTextChanged also
            // runs with an empty keyword and hides the same three views.
            searchBox.setText("");
            clearBtn.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            mResultListView.setVisibility(View.GONE);
        }
    }

    @OnItemClick(R.id.lv_search_result_picker)
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The position indexes the result adapter's current data, which is the last list passed to
        // setCommonData.
        City city = mResultAdapter.getItem(position);
        returnResult(city.getName());
    }

    @OnTextChanged(R.id.et_search)
    public void doAfterTextChanged(Editable s) {
        // This runs from the watcher's onTextChanged on every edit, not after editing ends.
        // Example: typing "b" shows the clear button and the result list and calls
        // searchCity("b"). A null or empty result shows the empty view; otherwise the rows go to
        // the result adapter.
        String keyword = s.toString();
        if (TextUtils.isEmpty(keyword)) {
            clearBtn.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            mResultListView.setVisibility(View.GONE);
        } else {
            clearBtn.setVisibility(View.VISIBLE);
            mResultListView.setVisibility(View.VISIBLE);
            List<City> result = dbManager.searchCity(keyword);
            if (result == null || result.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                mResultAdapter.setCommonData(result);
            }
        }
    }

    /*
     * 定位权限
     */
    private void getLocationPermission() {
        // Only fine location is checked, so the status array is read at index 0. If it is granted,
        // locating starts at once. Otherwise a request is made with code 1008, and the listener
        // answers only that code and only when at least one status came back. It then either
        // starts locating, or shows a toast and sets the adapter to state 666 with an empty name.
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        int[] permissionStatus = checkPermissions(this, permissions);
        if (permissionStatus[0] == PackageManager.PERMISSION_GRANTED) {
            mlocationClient.startLocation();
        } else {
            requestPermissions(this, permissions, 1008, new PermissionListener() {
                @Override
                public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantStatus) {
                    if (requestCode == 1008) {
                        if (grantStatus.length >= 1) {
                            if (grantStatus[0] == PackageManager.PERMISSION_GRANTED) {
                                mlocationClient.startLocation();
                            } else {
                                ToastUtils.showShort("请开启App定位权限，否则可能影响功能使用");
                                mCityAdapter.updateLocateState(666, "");
                            }
                        }
                    }
                }
            });
        }
    }
}

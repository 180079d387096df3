/*
 * Lets the user pick an address by panning a map under a fixed centre pin, then reports the chosen
 * place with an EventBus event and closes. When the camera stops, the point under the pin is
 * reverse-geocoded into a header list item, and a paged nearby-POI search then fills the list
 * below it. A caller-supplied location, or a result from the search screen, can instead fix the
 * first item. The flags locationSucceed, isItemClickAction and isItemInputAction are shared by the
 * map, geocoder, POI and list callbacks. Together they decide whether a camera stop is ignored,
 * only refines the fixed item, or starts a fresh search.
 */
package com.beldarex.mixapp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.autonavi.amap.mapcore2d.Inner_3dMap_location;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.entity.obj.LocationObj;
import com.beldarex.mixapp.adapter.RVBaseAdapter;
import com.beldarex.mixapp.cell.Cell;
import com.beldarex.mixapp.cell.SelectAreaCell;
import com.beldarex.mixapp.customview.MyRecycleView;
import com.beldarex.mixapp.entity.CarAddressEntity;
import com.beldarex.mixapp.entity.SelectAreaEntity;
import com.beldarex.mixapp.eventbusevent.CarAddressEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the reverse-geocode listener, the POI-search listener and the click listener
 * for the back, confirm and search views.
 */
public class SearchAreaMapActivity extends AppCompatActivity implements GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, View.OnClickListener {
    public static final int SUCCESS_GETINPUTTIPS = 1000;
    AMap aMap;
    MapView mMapView;

    private GeocodeSearch geocoderSearch;

    /**
     * Read from the KEY_TYPE extra; it may be null if the extra is absent, and is copied unchanged
     * into the confirmed CarAddressEntity.
     */
    String type = "";
    /**
     * One-based POI page number. It is reset to 1 on every re-centring camera stop and raised by
     * load-more; updateListview rebuilds the list on page 1 and appends on later pages.
     */
    int currentPage = 1;
    /**
     * Neither searchKey nor searchType is changed in this class; both are passed as the keyword
     * and type of every POI query.
     */
    String searchKey = "";
    String searchType = "";
    /**
     * Set by a list tap, so the camera stop caused by moving to the tapped item neither re-centres
     * searchLatlonPoint nor reloads the list.
     */
    boolean isItemClickAction;
    /**
     * True when the first list item was fixed from outside (the intent location or the search
     * screen's result). The next reverse geocode then only fills that item's city data instead of
     * adding a new header.
     */
    boolean isItemInputAction;
    /**
     * Gate for onCameraChangeFinish, which acts only while this is true and clears it first. It is
     * re-armed by a location fix, after each list update, on a list tap and on a search result, so
     * camera stops during an in-flight search are ignored.
     */
    boolean locationSucceed;
    /**
     * The item reported on confirm. While it is null, the confirm button does nothing.
     */
    PoiItem poiItemSelected;
    RVBaseAdapter mRVBaseAdapter;
    private ImageView ivLocation;

    /**
     * 第一次定位成功，needlocation为true
     */
    boolean needLocation;
    int widthPixels;
    int statusBarHeight1;
    /**
     * Centre used for both the reverse geocode and the POI search bound. It stays null until the
     * first location fix or supplied location, and both requests are skipped while it is null.
     */
    private LatLonPoint searchLatlonPoint;
    /**
     * True while the list is expanded over the map. Scrolling down sets it; the list reaching the
     * top when idle, or a search result, clears it.
     */
    boolean isScaral;
    MyRecycleView mMyRecycleView;
    private LinearLayout lrContent;
    /**
     * Refreshed only when scrolling goes idle: true when the list cannot scroll further up,
     * meaning it shows its first row.
     */
    boolean isFirstVisible = true;
    public static final String KEY_SLELECT_AREA_ENTITY = "select_area_entity";
    public static final String KEY_TYPE = "key_type";
    private LocationObj locationObj;
    /**
     * These sizes stay zero until the first layout pass runs mOnGlobalLayoutListener, so any
     * animation before then moves the views by zero.
     */
    private int ivLocationHeight = 0;
    private int ivLocationWidth = 0;
    private int mapHeight = 0;
    private int middleX = 0;
    RelativeLayout rlBack;
    TextView tvConfirm;
    RelativeLayout rlSearch;

    /**
     * Each lifecycle callback is forwarded to the MapView. The dialog is created in initView, so
     * it exists by the time this runs.
     */
    @Override
    protected void onDestroy() {
        progDialog.dismiss();
        super.onDestroy();
        //销毁地图
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重新绘制加载地图
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //暂停地图的绘制
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searcharea_layout);
        // The MapView gets onCreate with the saved state before init() asks it for its map.
        mMapView = (MapView) findViewById(R.id.mapview);
        mMapView.onCreate(savedInstanceState);
        // init() runs before initView(). Its listeners only fire later, once geocoderSearch and
        // progDialog created in initView exist.
        init();
        initView();
    }

    /**
     * Needs ivLocation and lrContent already looked up, because it registers the layout listener
     * on lrContent; initView therefore calls it only after those findViewById calls.
     */
    private void initStatusBar() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;


        // Stays -1 when the platform has no status_bar_height dimension.
        statusBarHeight1 = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        // Horizontal screen centre, for example 540 on a 1080-pixel-wide display.
        middleX = widthPixels / 2;

        lrContent.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    /**
     * One-shot listener that places the pin image so its bottom edge sits at the map's centre. For
     * example, with middleX 540, a 60x80 pin and a 1200-pixel map, the margins are left 510 and
     * top 520. The pin then spans 520 to 600 vertically, and 600 is the map centre.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            ivLocationHeight = ivLocation.getHeight();
            ivLocationWidth = ivLocation.getWidth();
            mapHeight = mMapView.getHeight();
            FrameLayout.LayoutParams llParams = (FrameLayout.LayoutParams) ivLocation.getLayoutParams();
            llParams.setMargins(middleX - ivLocationWidth / 2, mapHeight / 2 - ivLocationHeight, middleX - ivLocationWidth / 2, mapHeight / 2 - ivLocationHeight);
            ivLocation.setLayoutParams(llParams);
            // The pin is only shown once it has been positioned, so it never appears at its
            // default place.
            ivLocation.setVisibility(View.VISIBLE);

            // The listener removes itself so the margins are computed once; the method was renamed
            // at JELLY_BEAN, hence the version branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                lrContent.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            } else {
                lrContent.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
            }
        }
    };

    private void initView() {
        type = getIntent().getStringExtra(KEY_TYPE);
        mRVBaseAdapter = new RVBaseAdapter();


        // Reverse-geocode results come back to onRegeocodeSearched on this activity.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        rlSearch = (RelativeLayout) findViewById(R.id.rl_search);
        rlSearch.setOnClickListener(this);

        mMyRecycleView = (MyRecycleView) findViewById(R.id.rcv);


        // Expands the list over the map on the first downward scroll, and collapses it when the
        // list is back at its top.
        mMyRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isFirstVisible = !recyclerView.canScrollVertically(-1);
                }
                if (isFirstVisible) {
                    // Collapses the list. The offsets move the map and pin down by a quarter of
                    // mapHeight and the list by half, then animations starting from the negated
                    // offsets slide them smoothly into place. With mapHeight 1200, the map moves
                    // 300 pixels and the list 600.
                    if (isScaral) {
                        isScaral = false;
                        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                                -mapHeight / 4, 0);
                        TranslateAnimation translateAnimation2 = new TranslateAnimation(0, 0,
                                -mapHeight / 2, 0);
                        translateAnimation.setDuration(500);
                        translateAnimation2.setDuration(500);
                        translateAnimation.setFillAfter(true);
                        translateAnimation2.setFillAfter(true);
                        mMapView.offsetTopAndBottom(mapHeight / 4);
                        ivLocation.offsetTopAndBottom(mapHeight / 4);
                        recyclerView.offsetTopAndBottom(mapHeight / 2);
                        mMapView.startAnimation(translateAnimation);
                        ivLocation.startAnimation(translateAnimation);
                        recyclerView.startAnimation(translateAnimation2);
                        // The zero top margin keeps the list in its collapsed place after the next
                        // layout pass, which would otherwise discard the offsets.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMyRecycleView.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, 0);
                        mMyRecycleView.setLayoutParams(layoutParams);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // Only the first downward scroll while collapsed expands the list; isScaral blocks
                // repeats until the list collapses again.
                if (dy > 0 && !isScaral) {
                    isScaral = true;

                    // Installs a layout manager that refuses vertical scrolling. It is replaced by
                    // an ordinary one at the end of this block.
                    recyclerView.setLayoutManager(new LinearLayoutManager(SearchAreaMapActivity.this) {
                        @Override
                        public boolean canScrollVertically() {
                            //禁止列表滑动
                            return false;
                        }
                    });

                    // Mirrors the collapse: the views jump up by the offsets, and the animations
                    // start from the old positions and slide to the new ones.
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                            mapHeight / 4, 0);
                    TranslateAnimation translateAnimation2 = new TranslateAnimation(0, 0,
                            mapHeight / 2, 0);
                    translateAnimation.setDuration(500);
                    translateAnimation2.setDuration(500);
                    translateAnimation.setFillAfter(true);
                    translateAnimation2.setFillAfter(true);
                    mMapView.offsetTopAndBottom(-mapHeight / 4);
                    ivLocation.offsetTopAndBottom(-mapHeight / 4);
                    mMyRecycleView.offsetTopAndBottom(-mapHeight / 2);
                    mMapView.startAnimation(translateAnimation);
                    ivLocation.startAnimation(translateAnimation);
                    mMyRecycleView.startAnimation(translateAnimation2);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMyRecycleView.getLayoutParams();
                    // A negative top margin of half the map height holds the list in its raised
                    // position across later layout passes.
                    layoutParams.setMargins(0, -mapHeight / 2, 0, 0);
                    mMyRecycleView.setLayoutParams(layoutParams);
                    recyclerView.setLayoutManager(new LinearLayoutManager(SearchAreaMapActivity.this) {
                        @Override
                        public boolean canScrollVertically() {
                            return super.canScrollVertically();
                        }
                    });
                }

            }
        });
        ivLocation = (ImageView) findViewById(R.id.iv_location);
        lrContent = (LinearLayout) findViewById(R.id.lr_content);

        initStatusBar();

        rlBack.setOnClickListener(this);
        mMyRecycleView.setAdapter(mRVBaseAdapter);

        progDialog = new ProgressDialog(SearchAreaMapActivity.this);
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // A LocationObj passed under "key_location" fixes the first result instead of the device
        // location.
        locationObj = (LocationObj) getIntent().getSerializableExtra("key_location");
        if (locationObj != null) {
            needLocation = false;
        } else {
            needLocation = true;
        }
        // The map is fetched and configured only once, at zoom level 16.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            setUpMap();
        }
    }

    /**
     * Shows the progress dialog, then asks for the address within 200 metres of searchLatlonPoint.
     * The answer arrives in onRegeocodeSearched, which dismisses the dialog.
     */
    private void geoAddress() {
        showLoadingDialog();
        if (searchLatlonPoint != null) {
            RegeocodeQuery query = new RegeocodeQuery(searchLatlonPoint, 200,
                    GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
        }
    }

    /**
     * Created at the end of initView, and shared by the reverse geocode and onDestroy.
     */
    ProgressDialog progDialog;

    private void showLoadingDialog() {
        progDialog.show();
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Enables the location layer and registers the location, load and camera listeners that
        // drive every search on this screen.
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.marker_gps_no_sensor));
        // The accuracy circle is filled with a semi-transparent blue (alpha 100 of 255).
        myLocationStyle.radiusFillColor(Color.argb(100, 37, 165, 241));
        aMap.setMyLocationStyle(myLocationStyle);//设置当前定位样式
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//显示定位按钮
        aMap.setMyLocationEnabled(true);//可触发定位并显示当前位置


        // A successful fix clears both action flags, centres the search on the device position,
        // and arms locationSucceed so the next camera stop starts a search.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {

                // 定位回调监听
                if (location != null) {
                    // Locations from this map layer are Inner_3dMap_location.
                    Inner_3dMap_location inner_3dMap_location = (Inner_3dMap_location) location;
                    // Fixes with any other error code are ignored, so nothing is searched until a
                    // successful one arrives.
                    if (inner_3dMap_location.getErrorCode() == Inner_3dMap_location.LOCATION_SUCCESS) {
                        isItemClickAction = false;
                        isItemInputAction = false;
                        //定位结果
                        LatLng curLatlng = new LatLng(location.getLatitude(), location.getLongitude());
                        searchLatlonPoint = new LatLonPoint(curLatlng.latitude, curLatlng.longitude);
                        locationSucceed = true;
                    }
                }

            }
        });


        // Only logs; no search depends on the map having loaded.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                Log.i("SearchMap", "set map up ");
            }
        });

        // Drives the search: each gated camera stop chooses between the supplied location, a fresh
        // search at the centre, a city refresh for a fixed item, or nothing after a list tap.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Clearing the gate first means further camera stops are ignored until a callback
                // re-arms it.
                if (locationSucceed) {
                    locationSucceed = false;
                    // Supplied-location path. It replaces the list with one fixed item built from
                    // locationObj, re-arms the gate with isItemInputAction set, and moves the
                    // camera there. The stop that follows takes the else branch: it re-centres on
                    // the camera target, resets the page and calls geoAddress without clearing the
                    // list.
                    if (!needLocation) {

                        searchLatlonPoint = new LatLonPoint(Double.valueOf(locationObj.lat), Double.valueOf(locationObj.lng));
                        needLocation = true;
                        LatLng carMarkerLatlng = new LatLng(Double.valueOf(locationObj.lat), Double.valueOf(locationObj.lng));
                        poiItemList.clear();

                        searchLatlonPoint = new LatLonPoint(carMarkerLatlng.latitude, carMarkerLatlng.longitude);
                        poiItemSelected = new PoiItem("oneTop", searchLatlonPoint, locationObj.name, locationObj.subTitle);
                        poiItemSelected.setCityName(locationObj.city);
                        poiItemSelected.setCityCode(locationObj.cityCode);
                        poiItemList.add(poiItemSelected);
                        isItemInputAction = true;
                        locationSucceed = true;

                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(carMarkerLatlng));
                    } else {

                        // Except after a list click, the search is centred where the camera
                        // stopped, and paging restarts at page 1.
                        if (!isItemClickAction) {
                            searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                            currentPage = 1;
                        }
                        // Plain pan: the old results are dropped, and the reverse geocode adds a
                        // new header item first.
                        if (!isItemClickAction && !isItemInputAction) {
                            poiItemList.clear();
                            geoAddress();
                        }
                        // Fixed item: the list is kept, so the geocode only fills its city fields.
                        if (!isItemClickAction && isItemInputAction) {
                            geoAddress();
                        }
                    }
                }
            }
        });

    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Always dismisses the dialog. On success it either builds a header item from the address or
     * fills city data into the fixed first item, then clears both flags and starts the POI search.
     * On failure it shows the code and rebuilds the list from what poiItemList already holds.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        dismissLoadingDialog();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                String addressName = result.getRegeocodeAddress().getFormatAddress();
                //上面通过移动地图无论哪种搜都必传的一个地址，我们需要一个标题，一个子标题
                if (!isItemInputAction) {
                    // Takes the position of the first of three marker characters found, tried in
                    // order. If none occurs, index is -1 and substring(0) keeps the whole address
                    // as the title; if the first marker sits at index 9, the title starts at index
                    // 10.
                    int index = addressName.indexOf("区") != -1 ? addressName.indexOf("区") : (addressName.indexOf("市") != -1 ? addressName.indexOf("市") : addressName.indexOf("省"));
                    String titleName = addressName.substring(index + 1);



                    // The full address becomes the snippet and the shortened text the title,
                    // centred on the searched point.
                    poiItemSelected = new PoiItem("oneTop", searchLatlonPoint, titleName, addressName);
                    poiItemSelected.setCityCode(result.getRegeocodeAddress().getCityCode());
                    poiItemSelected.setCityName(result.getRegeocodeAddress().getCity());

                    poiItemSelected.setProvinceName(result.getRegeocodeAddress().getProvince());
                    // The district text is stored in the item's direction field.
                    poiItemSelected.setDirection(result.getRegeocodeAddress().getDistrict());

                    // The list was cleared before this geocode on the plain-pan path, so this
                    // header becomes item 0.
                    poiItemList.add(poiItemSelected);
                } else {
                    // On the fixed-item path, only item 0 gets the city code and name; the
                    // supplied location's own city values are overwritten.
                    if (!poiItemList.isEmpty()) {
                        poiItemList.get(0).setCityCode(result.getRegeocodeAddress().getCityCode());
                        poiItemList.get(0).setCityName(result.getRegeocodeAddress().getCity());
                    }

                }

                // Clearing both flags here means later camera stops are treated as plain pans.
                isItemClickAction = false;
                isItemInputAction = false;
                doSearchQuery();
            }
        } else {
            ToastUtils.showShort("error code is" + rCode);
            isItemClickAction = false;
            isItemInputAction = false;
            updateListview(new ArrayList<PoiItem>());
        }

    }

    private void dismissLoadingDialog() {
        progDialog.dismiss();
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // The query is kept in a field so onPoiSearched can drop results from an older query. Each
        // page asks for up to 10 items at currentPage.
        query = new PoiSearch.Query(searchKey, searchType, "");
        query.setCityLimit(true);
        query.setPageNum(currentPage);// 设置查询页码
        query.setPageSize(10);// 设置每页最多返回多少条poiitem


        // Without a centre point no search is sent, so the list is not updated and locationSucceed
        // is not re-armed.
        if (searchLatlonPoint != null) {

            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // 设置搜索区域为以lp点为圆心，其周围1000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(
                    searchLatlonPoint, 1000, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    PoiSearch.Query query;

    private PoiSearch poiSearch;

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        Log.i("SearchMap", "onGeoCodeSearched");

    }


    /**
     * Results are used only if their query equals the latest one sent; stale responses are dropped
     * without touching the list. Any failure code, or a result without a query, rebuilds the list
     * with no new items.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    List<PoiItem> poiItems = result.getPois();// 取得poiitem数据
                    if (poiItems != null && poiItems.size() > 0) {
                        updateListview(poiItems);
                    } else {
                        updateListview(poiItems);
                    }
                }
            } else {
                updateListview(new ArrayList<PoiItem>());
            }
        } else {
            updateListview(new ArrayList<PoiItem>());
        }

    }

    /**
     * Appends the new items to poiItemList first. On page 1 it rebuilds every cell from the whole
     * list, header included. On later pages it updates the totals on the existing cells and
     * appends cells only for the new items. For example, a header plus 10 results gives 11 cells
     * with total 11; a second page of 10 sets all 21 cells' totals to 21. It then re-arms the
     * camera gate.
     */
    private void updateListview(List<PoiItem> poiItems) {
        poiItemList.addAll(poiItems);
        // Measured before page 1 clears cellList; only the append branch uses it.
        int listLength = cellList.size();
        int poiItemsLength = poiItemList.size();
        int listAddLength = poiItems.size();

        if (currentPage == 1) {
            cellList.clear();
            for (int i = 0; i < poiItemsLength; i++) {
                SelectAreaCell u = new SelectAreaCell(mOnPoiClickListener, mOnLoadMoreListener);
                u.setDataResource(poiItemList.get(i));
                u.setTotalCount(poiItemsLength);
                cellList.add(u);
            }
            if (poiItemList.size() > 0) {
                // The first item (the header or the fixed item) becomes the default selection for
                // confirm.
                poiItemSelected = poiItemList.get(0);
            }
            mRVBaseAdapter.removeAll();
            mRVBaseAdapter.addAll(cellList);
        } else {
            for (int i = 0; i < listLength; i++) {
                ((SelectAreaCell) cellList.get(i)).setTotalCount(poiItemsLength);
            }
            for (int i = 0; i < listAddLength; i++) {
                SelectAreaCell u = new SelectAreaCell(mOnPoiClickListener, mOnLoadMoreListener);
                u.setDataResource(poiItems.get(i));
                u.setTotalCount(poiItemsLength);
                cellList.add(u);
            }
            mRVBaseAdapter.removeAll();
            mRVBaseAdapter.addAll(cellList);
        }

        locationSucceed = true;
    }

    /**
     * Positions passed to clickPoi index this list, so it is kept in the same order as cellList.
     */
    List<PoiItem> poiItemList = new ArrayList<>();

    /**
     * Fetches the next page around the same searchLatlonPoint, which only a camera stop changes.
     */
    public SelectAreaCell.OnLoadMoreListener mOnLoadMoreListener = new SelectAreaCell.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            currentPage++;
            doSearchQuery();
        }
    };

    /**
     * Marks the tapped position on every cell, selects that item and moves the camera to it. The
     * stop that follows passes the gate but, with isItemClickAction set, neither re-centres nor
     * searches.
     */
    public SelectAreaCell.OnPoiClickListener mOnPoiClickListener = new SelectAreaCell.OnPoiClickListener() {
        @Override
        public void clickPoi(int position) {
            isItemClickAction = true;
            isItemInputAction = false;
            locationSucceed = true;
            for (int i = 0, len = cellList.size(); i < len; i++) {
                ((SelectAreaCell) cellList.get(i)).setSelectedPos(position);
            }
            //点击列表某项
            poiItemSelected = poiItemList.get(position);
            LatLonPoint clickedPoint = poiItemSelected.getLatLonPoint();
            LatLng curLatlng = new LatLng(clickedPoint.getLatitude(), clickedPoint.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(curLatlng));
            mRVBaseAdapter.notifyDataSetChanged();

            locationSucceed = true;
        }
    };

    List<Cell> cellList = new ArrayList<>();

    /**
     * Handles the place returned by the search screen, whatever the request code. It collapses the
     * list if expanded, the same way the scroll listener does, then makes the returned place the
     * fixed first item and moves the camera there at zoom 16. The following stop refreshes only
     * that item's city data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (isScaral) {
                isScaral = false;

                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                        -mapHeight / 4, 0);
                TranslateAnimation translateAnimation2 = new TranslateAnimation(0, 0,
                        -mapHeight / 2, 0);
                translateAnimation.setDuration(500);
                translateAnimation2.setDuration(500);
                translateAnimation.setFillAfter(true);
                translateAnimation2.setFillAfter(true);
                mMapView.offsetTopAndBottom(mapHeight / 4);
                ivLocation.offsetTopAndBottom(mapHeight / 4);
                mMyRecycleView.offsetTopAndBottom(mapHeight / 2);
                mMapView.startAnimation(translateAnimation);
                ivLocation.startAnimation(translateAnimation);
                mMyRecycleView.startAnimation(translateAnimation2);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMyRecycleView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                mMyRecycleView.setLayoutParams(layoutParams);
            }
            //上面通过搜索点击进来的，都是绑定死的
            isItemClickAction = false;
            isItemInputAction = true;
            locationSucceed = true;
            if (data != null) {
                SelectAreaEntity selectAreaEntity = (SelectAreaEntity) data.getSerializableExtra(KEY_SLELECT_AREA_ENTITY);
                if (selectAreaEntity == null) {
                    Log.e("SearchAreaMapActivity", "onResult SelectAreaEntity==null");
                    return;
                }
                LatLng curLatlng = new LatLng(selectAreaEntity.lat, selectAreaEntity.lng);
                poiItemList.clear();
                searchLatlonPoint = new LatLonPoint(curLatlng.latitude, curLatlng.longitude);
                // No city is set here; the reverse geocode triggered by the camera move fills it
                // in.
                poiItemSelected = new PoiItem("oneNotTop", searchLatlonPoint, selectAreaEntity.title, selectAreaEntity.subTitle);
                poiItemList.add(poiItemSelected);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(curLatlng, 16));
            }
        }

    }

    /**
     * Back simply finishes. Search opens the search screen for a result with request code 0.
     * Confirm, if an item is selected, reports it and finishes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_confirm:
                if (poiItemSelected == null) {
                    break;
                }
                CarAddressEntity carAddressEntity = new CarAddressEntity();
                carAddressEntity.address = poiItemSelected.getSnippet();
                carAddressEntity.name = poiItemSelected.getTitle();
                carAddressEntity.type = type;
                // Coordinates are sent as strings, together with the snippet as address and the
                // title as name.
                carAddressEntity.lat = String.valueOf(poiItemSelected.getLatLonPoint().getLatitude());
                carAddressEntity.lng = String.valueOf(poiItemSelected.getLatLonPoint().getLongitude());
                carAddressEntity.citycode = poiItemSelected.getCityCode();
                carAddressEntity.city = poiItemSelected.getCityName();

                // The event goes to the default EventBus before the activity finishes, carrying
                // the type passed in by the caller.
                EventBus.getDefault().post(new CarAddressEvent(carAddressEntity));
                finish();
                break;
            case R.id.rl_search:
                Intent intent = new Intent(this, SearchAreaListActivity.class);
                startActivityForResult(intent, 0);
                break;
        }
    }
}

/*
 * Lets the user pick a pickup point by panning a map under a fixed pin, and returns it to the
 * calling activity. onCreate first finds the views. It then reads the screen width and status bar
 * height and registers a one-shot layout listener that records the sizes of the pin and map.
 * Finally it sets up the map, its location layer and listeners. Each time the camera stops moving,
 * its center is reverse-geocoded asynchronously, and onRegeocodeSearched turns the answer into
 * mLocationEntity and the label text. Confirm, back and the back key all go through confirm(), and
 * the activity forwards its lifecycle calls to the MapView.
 */
package com.beldarex.mixapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.beldarex.R;
import com.beldarex.mixapp.entity.LocationEntity;
import com.beldarex.mixapp.utils.ValueFinder;
import com.beldarex.mixapp.utils.ViewFinder;
import com.beldarex.service.component.activity.BaseActivity;

public class MapActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener {
    MyLocationStyle myLocationStyle;
    private Location currentLocation;
    private FrameLayout frMap;
    RelativeLayout rlBack;
    TextView tvTitle;
    ImageView ivLocation;
    TextView tvConfirm;
    MapView mMapView;
    LatLng mLatLng;
    LatLng mLatLng1;
    AMap aMap;
    RegeocodeQuery mRegeocodeQuery;
    GeocodeSearch mGeocodeSearch;
    TextView tvLocation;
    LinearLayout lrGlobal;
    RelativeLayout rlTop;
    RelativeLayout rlBottom;
    Projection mProjection;
    SpannableStringBuilder mSpannableStringBuilder;
    LocationEntity mLocationEntity;

    private boolean isShowIvLocation = true;
    private int statusBarHeight1 = 0;
    private int ivLocationHeight = 0;
    private int ivLocationWidth = 0;
    private int middleX = 0;
    private int middleY = 0;
    private int mapHeight = 0;
    private int rlTopHeight = 0;
    private int rlBottomHeight = 0;

    /**
     * Ensures the zoom to level 18 happens only on the first location fix, so later fixes keep
     * whatever zoom the user chose.
     */
    private boolean isFirstIn = true;
    private int widthPixels;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_layout);
        initView();

        initStatusBar();

        initMap(savedInstanceState);
    }

    private void initView() {
        rlBack = ViewFinder.findViewById(this, R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvConfirm = ViewFinder.findViewById(this, R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        rlTop = ViewFinder.findViewById(this, R.id.rl_top);
        ivLocation = ViewFinder.findViewById(this, R.id.iv_location);

        mMapView = ViewFinder.findViewById(this, R.id.mapview);

        lrGlobal = ViewFinder.findViewById(this, R.id.lr_global);
        tvLocation = ViewFinder.findViewById(this, R.id.tv_location);
    }

    private void initStatusBar() {

        //获取屏幕的高宽
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;

        // Stays -1 if the platform dimension is not found, and that -1 is then added into middleY.
        statusBarHeight1 = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        // Horizontal center of the screen, used to center the pin when it is laid out.
        middleX = widthPixels / 2;

        // Sizes are only known after layout, so they are read in mOnGlobalLayoutListener, which
        // then unregisters itself.
        lrGlobal.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        mSpannableStringBuilder = new SpannableStringBuilder("上车点：");
        // The first span colors the four-character prefix. The second starts empty at offset 4,
        // after which onRegeocodeSearched puts the name. Both spans are inclusive, so they can
        // grow with inserted text.
        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(ValueFinder.getColor(R.color.gray)),
                0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(ValueFinder.getColor(R.color.main_black_33)), 4, mSpannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }


    /**
     * 初始化AMap对象
     */
    private void initMap(Bundle savedInstanceState) {

        // MapView must receive onCreate with the saved state before getMap is used.
        mMapView.onCreate(savedInstanceState);

        mGeocodeSearch = new GeocodeSearch(this);

        // Reverse-geocode answers arrive through this activity's onRegeocodeSearched.
        mGeocodeSearch.setOnGeocodeSearchListener(this);

        aMap = mMapView.getMap();
        aMap.setMapType(1);
        mProjection = aMap.getProjection();

        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.marker_gps_no_sensor));
        // Alpha 100 out of 255 makes the accuracy circle semi-transparent.
        myLocationStyle.radiusFillColor(Color.argb(100, 37, 165, 241));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (isFirstIn) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                    isFirstIn = false;
                }
                // Places the pin so its bottom edge sits at the map's vertical center. For
                // example, a 40x60 pin, middleX 540 and mapHeight 1600 give left 520, top 740,
                // right 560, bottom 800. The sizes stay 0 until the layout listener has run.
                ivLocation.layout(middleX - ivLocationWidth / 2, mapHeight / 2 - ivLocationHeight, middleX + ivLocationWidth / 2, mapHeight / 2);
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            int i = 0;

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The camera target is the map center, which is where the pin's tip is placed, so
                // the query asks for the address under the pin.
                mLatLng = cameraPosition.target;
                LatLonPoint mLatLonPoint = new LatLonPoint(mLatLng.latitude, mLatLng.longitude);
                // Searches within a 200-meter radius of the point.
                mRegeocodeQuery = new RegeocodeQuery(mLatLonPoint, 200, GeocodeSearch.AMAP);
                // Each camera stop issues a new query, and the result is delivered later to
                // onRegeocodeSearched.
                mGeocodeSearch.getFromLocationAsyn(mRegeocodeQuery);

            }
        });
    }

    /**
     * Puts mLocationEntity into the result in both cases; it may still be null if no address has
     * arrived.
     */
    public void confirm(boolean isConfirm) {
        Intent mIntent = new Intent();
        mIntent.putExtra("location", mLocationEntity);
        if (isConfirm) {
            setResult(RESULT_OK, mIntent);
        } else {
            setResult(RESULT_CANCELED, mIntent);
        }
        finish();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // A missing result leaves the previous entity and label unchanged.
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress mRegeocodeAddress = regeocodeResult.getRegeocodeAddress();
        String address = mRegeocodeAddress.getFormatAddress();
        // If no '区' is present, pos is -1 and substring(0) yields the whole address as the name.
        int pos = address.indexOf("区");
        String name = address.substring(pos + 1);
        // Stores the coordinates that were sent in the query, i.e. the camera target, not
        // coordinates parsed from the address.
        LatLonPoint queryPoint = regeocodeResult.getRegeocodeQuery().getPoint();
        mLocationEntity = new LocationEntity(name, address, String.valueOf(queryPoint.getLatitude()), String.valueOf(queryPoint.getLongitude()));
        // Removes the previous name but keeps the four-character prefix.
        mSpannableStringBuilder.delete(4, mSpannableStringBuilder.length());
        mSpannableStringBuilder.append(name);
        tvLocation.setText(mSpannableStringBuilder);

        Log.e("onRegeocodeSearched", address);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity and destroyed before the activity, mirroring
        // onResume's order.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                confirm(false);
                finish();
                break;
            case R.id.tv_confirm:
                // Before any address has been resolved, confirming returns RESULT_CANCELED.
                if (mLocationEntity == null) {
                    confirm(false);
                } else {
                    confirm(true);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the canceled result is set through confirm() before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirm(false);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Runs once after the first layout pass and caches the view sizes used to position the pin.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            ivLocationHeight = ivLocation.getHeight();
            ivLocationWidth = ivLocation.getWidth();
            int middleX = ivLocationWidth / 2;

            mapHeight = mMapView.getHeight();
            int middleY = mapHeight / 2;

            rlTopHeight = rlTop.getHeight();
            // Screen y of the map center: half the map height plus the status bar and top bar
            // heights. For example, 800 + 72 + 120 = 992.
            MapActivity.this.middleY = mapHeight / 2 + statusBarHeight1 + rlTopHeight;

            // removeOnGlobalLayoutListener exists from API 16 onward, so older versions use the
            // deprecated name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                lrGlobal.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                lrGlobal.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }


        }
    };
}

/*
 * Lets the user pick a place on a 2D map and returns it to the caller. Once location permission is
 * granted, the camera either centres on a routed-in coordinate or starts a single device fix. Each
 * fix, each touch-driven camera stop and each search result calls searchNearby, which fills the
 * shared mLocationList with POIs near that point and shows them in the list. The shared isTouch
 * flag decides whether a camera stop reloads POIs, so code that moves the camera itself clears it
 * first. The send menu item returns the selected item as the activity result, posts it on RxBus,
 * then finishes.
 */
package com.ly.tmc.biz.map.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.CameraPosition
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.Marker
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.maps2d.model.MyLocationStyle
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.ly.tmc.biz.R
import com.ly.tmc.biz.databinding.ActivityLocationMapBinding
import com.ly.tmc.biz.map.adapter.LocationAdapter
import com.ly.tmc.biz.map.entity.PositionItemBean
import com.ly.tmcservices.base.BaseToolbarActivity
import com.ly.tmcservices.base.SingleLiveEvent
import com.ly.tmcservices.bus.RxBus
import com.ly.tmcservices.bus.events.MapPositionEvent
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding
import com.ly.tmcservices.widgets.LoadingDialog
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.functions.Consumer

@Route(path = "/biz/location_map_activity")
class LocationMapActivity : BaseToolbarActivity() {

    /**
     * Filled from the intent extra AROUTER_LATLON_KEY during ARouter injection in onCreate. When
     * non-null, initMap leaves the location style unset and the permission callback centres on
     * this point instead of starting a device fix.
     */
    @Autowired
    @JvmField
    var latLon: LatLng? = null
    private var amapClient: AMapLocationClient? = null
    /**
     * Set by map touches and by the routed-in start path. onCameraChangeFinish reloads POIs only
     * while it is true, so camera moves made by code clear it to avoid a second search or a lost
     * selection.
     */
    internal var isTouch = false
    internal val mapView: MapView by lazy { findViewById<MapView>(R.id.map_location_map) }
    private val aMap: AMap by lazy { mapView.map }
    private val ivPosition: AppCompatImageView by lazy { findViewById<AppCompatImageView>(R.id.iv_my_location_map) }
    internal val mRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_location_map) }
    /**
     * The adapter is built over this list and setNewData is passed the same instance, so clearing
     * or adding here changes what the list shows. Item 0 may be the device-location entry.
     */
    internal var mLocationList: MutableList<PositionItemBean> = arrayListOf()
    internal lateinit var mAdapter: LocationAdapter

    /**
     * Id given to the device-location item; the item click handler compares against it to choose
     * the highlighted my-location icon.
     */
    private val currentFlag = "current_position"

    private var needleMarker: Marker? = null
    /**
     * Every fix or search sets this true and then false; bindLive turns the values into showing
     * and dismissing one loading dialog.
     */
    internal val isLoading = SingleLiveEvent<Boolean>()

    private lateinit var binding: ActivityLocationMapBinding

    override fun initToolbarBinding(): LayoutToolbarBaseBinding {
        // The layout is inflated through data binding here, and its toolbar binding is handed back
        // to the base class.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_location_map)
        binding.lifecycleOwner = this
        return binding.toolbar
    }


    override fun getPageName(): String {
        return "sl_poiMap"
    }

    /**
     * Shared by every needle marker: initMap sets its icon and draggable flag once, and its
     * position is reset before each addMarker.
     */
    private var needleMarkerOps = MarkerOptions()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of SearchPoiActivity: a Tip stored under INTENT_KEY_SELECTED_POSITION.
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == RESULT_OK && data != null) {
            val poiItem = data.getParcelableExtra<Tip>(INTENT_KEY_SELECTED_POSITION)
            poiItem?.run {
                mLocationList.clear()
                mAdapter.setNewData(mLocationList)
                // Cleared so the camera animation below does not start a search of its own;
                // searchNearby is called directly instead.
                isTouch = false
                val latLng = LatLng(point.latitude, point.longitude)
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
                ivPosition.setImageResource(R.drawable.ic_my_location)
                searchNearby(latLng)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initMap and the permission callback read latLon.
        ARouter.getInstance().inject(this) //注入参数
        // The MapView needs its host's lifecycle forwarded; onDestroy and onSaveInstanceState
        // forward it too.
        mapView.onCreate(savedInstanceState)
        bindLive()
        initMap()
        initConfig()
        // mAdapter is lateinit and created here, so this must run before the permission callback
        // or bindListener use it.
        initList()
        requestRxPermissionSingle(Manifest.permission.ACCESS_FINE_LOCATION, Consumer<Boolean> {
            if (it) {
                if (null != latLon) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLon))
                    aMap.animateCamera(CameraUpdateFactory.zoomTo(16f))
                    // Set so that the camera stop after the moves above triggers searchNearby
                    // around latLon; this is how the routed-in path loads POIs.
                    isTouch = true
                    needleMarkerOps.position(latLon)
                    needleMarker = aMap.addMarker(needleMarkerOps)
                } else {
                    getCurrentLocation()
                }
            } else {
                ToastUtils.showShort("请开启定位权限,否则无法使用该功能!")
            }
        })
        bindListener()
    }

    private fun bindListener() {
        mAdapter.setOnItemClickListener { _, _, position ->
            if (mLocationList.isEmpty()) {
                return@setOnItemClickListener
            }
            // Cleared so the camera move to the tapped item does not reload the list and lose the
            // selection made below.
            isTouch = false

            val latLng = LatLng(mLocationList[position].latLonPoint.latitude, mLocationList[position].latLonPoint.longitude)
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng))
            mLocationList.forEach {
                it.isSelect = false
            }
            mLocationList[position].isSelect = true
            mAdapter.notifyDataSetChanged()
            if (mLocationList[position].id == currentFlag) {
                ivPosition.setImageResource(R.drawable.ic_my_location_sel)
            } else {
                ivPosition.setImageResource(R.drawable.ic_my_location)
            }
        }
        aMap.setOnMapTouchListener {
            isTouch = true
        }

        aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition?) {
            }

            // A stop after a user touch clears the list and searches around the new map centre.
            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                if (isTouch) {
                    val currentLatLng = cameraPosition.target
                    mLocationList.clear()
                    mAdapter.setNewData(mLocationList)
                    searchNearby(currentLatLng)
                }
            }
        })

        ivPosition.setOnClickListener {
            getCurrentLocation()
        }
    }

    /**
     * 绑定加载状态监听
     *
     */
    private fun bindLive() {
        // One dialog is created and reused for every loading state.
        val loadingDialog = LoadingDialog(this)
        isLoading.observe(this@LocationMapActivity, Observer { loading ->
            if (loading) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        })
    }

    private fun configAmapClient() {
        amapClient = AMapLocationClient(this)
        val locationOption = AMapLocationClientOption()
        locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // Network timeout of 50000 ms, that is 50 seconds.
        locationOption.httpTimeOut = 50000//可选，设置网络请求超时时间
        locationOption.isLocationCacheEnable = false//可选，设置是否使用缓存定位
        locationOption.isOnceLocationLatest = true
        locationOption.isMockEnable = false//可选，设置是否允许模拟位置
        amapClient?.setLocationOption(locationOption)
        amapClient?.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(location: AMapLocation?) {
                isLoading.value = false
                // Stopping on the first callback makes each startLocation yield a single fix,
                // whether it succeeds or fails.
                amapClient?.stopLocation()
                if (location != null && location.errorCode == AMapLocation.LOCATION_SUCCESS) {
                    LogUtils.i("${this@LocationMapActivity}, 定位成功===${location.toStr()}")
                    locationSuccess(location)
                } else {
                    ToastUtils.showShort("定位失败，请重新定位")
                }
            }
        })
    }

    private val locationStyle = MyLocationStyle()

    private fun initMap() {
        configAmapClient()
        locationStyle.myLocationType(1)
        locationStyle.myLocationIcon(BitmapDescriptorFactory.defaultMarker())
        locationStyle.strokeColor(Color.BLACK)
        locationStyle.strokeWidth(1.0f)
        locationStyle.interval(5000)
        locationStyle.radiusFillColor(Color.argb(100, 37, 165, 241))
        // With a routed-in point the my-location style is held back until a device fix succeeds,
        // when locationSuccess applies it.
        if (latLon == null) {
            aMap.setMyLocationStyle(locationStyle)
        }
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isCompassEnabled = false
        aMap.uiSettings.isMyLocationButtonEnabled = false
        aMap.uiSettings.setLogoPosition(80)
        aMap.isMyLocationEnabled = true
        aMap.setOnMarkerClickListener(null)
        // Once the map has loaded, a needle that already exists is placed at the centre pixel of
        // the map view; for a 1080×1200 view that is (540, 600).
        aMap.setOnMapLoadedListener {
            needleMarker?.run {
                setPositionByPixels(mapView.width / 2, mapView.height / 2)
            }
        }

        val needleView = ImageView(this)
        needleView.setImageResource(R.drawable.ic_needle_24dp)
        needleView.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent))
        needleMarkerOps.icon(BitmapDescriptorFactory.fromView(needleView))
            .draggable(true)
    }

    /**
     * Copies every field of the item into the event posted on RxBus.
     */
    private fun item2Event(it: PositionItemBean): MapPositionEvent {
        val event = MapPositionEvent(
            it.id, it.latLonPoint, it.poiName, it.address, it.provinceName, it.cityName,
            it.adName, it.cityCode, it.isMyLocation, it.isSelect
        )
        return event
    }

    /**
     * 初始化配置
     */
    private fun initConfig() {
        setCenterTitle("选择位置")
        mToolbar.inflateMenu(R.menu.menu_location_map)
        mToolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.search_location -> {
                    val intent = Intent(this@LocationMapActivity, SearchPoiActivity::class.java)
                    // The first list item's city is used as the search city, or an empty string
                    // when the list is empty.
                    val city = if (mLocationList.isEmpty()) {
                        ""
                    } else {
                        mLocationList[0].cityName
                    }
                    intent.putExtra("city_name", city)
                    startActivityForResult(intent, REQUEST_CODE_SEARCH)
                }
                R.id.send_location -> {
                    if (mLocationList.isNotEmpty()) {
                        // Picks the items whose isSelect is set and returns the first of them.
                        val list = arrayListOf<PositionItemBean>().apply {
                            mLocationList.forEach {
                                if (it.isSelect) {
                                    add(it)
                                }
                            }

                        }
                        val selectBean = list[0]
                        val intent = Intent()
                        intent.putExtra(INTENT_KEY_RESULT, selectBean)
                        setResult(RESULT_OK, intent)
                        RxBus.send(item2Event(selectBean))
                    }
                    // Runs even when the list is empty, so the activity can close without setting
                    // a result.
                    finish()
                }
            }
            true
        }
    }

    private fun getCurrentLocation() {
        // Resets the list and isTouch before the fix, so the result handler starts from an empty
        // list.
        isLoading.value = true
        ivPosition.setImageResource(R.drawable.ic_my_location_sel)
        mLocationList.clear()
        mAdapter.setNewData(mLocationList)
        isTouch = false
        amapClient?.startLocation()
    }

    private fun initList() {
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = LocationAdapter(mLocationList)
        mAdapter.setEmptyView(
            layoutInflater.inflate(
                R.layout.view_empty_data,
                mRecyclerView.parent as ViewGroup, false
            )
        )
        // The empty view stays hidden until a search completes; searchNearby switches it on when
        // nothing is found.
        mAdapter.isUseEmpty(false)
        mRecyclerView.adapter = mAdapter
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                LogUtils.i("rvH=${mRecyclerView.height} mapH=${mapView.height}")
            }
        })

    }

    /**
     * 定位成功
     *
     * @param aMapLocation
     */
    private fun locationSuccess(aMapLocation: AMapLocation) {
        // Applies the style that initMap skipped when a routed-in point was given.
        aMap.setMyLocationStyle(locationStyle)
        // Removes the previous needle so that only one is on the map.
        needleMarker?.run {
            remove()
        }
        val latLng = LatLng(aMapLocation.latitude, aMapLocation.longitude)
        needleMarkerOps.position(latLng)
        needleMarker = aMap.addMarker(needleMarkerOps)
        needleMarker?.run {
            setPositionByPixels(mapView.width / 2, mapView.height / 2)
        }

        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
        // Added before the search, so the device location is item 0 and POIs are appended after
        // it, already selected.
        val bean = PositionItemBean(
            currentFlag, LatLonPoint(
                aMapLocation.latitude,
                aMapLocation.longitude
            ), aMapLocation.poiName, aMapLocation.address
        )
        bean.provinceName = aMapLocation.province
        bean.cityName = aMapLocation.city
        bean.adName = aMapLocation.adCode
        bean.cityCode = aMapLocation.cityCode
        bean.isSelect = true
        bean.isMyLocation = true
        mLocationList.add(bean)
        searchNearby(latLng)
    }

    override fun onDestroy() {
        amapClient?.onDestroy()
        mapView.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    internal fun searchNearby(latLng: LatLng) {
        isLoading.value = true
        // Empty keyword, type and city leave the area bound below as the only filter; up to 50
        // results come back on this page.
        val query = PoiSearch.Query("", "", "")
        query.pageSize = 50
        val search = PoiSearch(this, query)
        // Circle with a radius of 1000 metres around the given point.
        search.setBound(PoiSearch.SearchBound(LatLonPoint(latLng.latitude, latLng.longitude), 1000))
        search.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiItemSearched(poiItem: PoiItem?, code: Int) {
                LogUtils.i("搜索item POI p0=$poiItem p1=$code")
                isLoading.value = false
            }

            override fun onPoiSearched(result: PoiResult?, code: Int) {
                if (code == AMapException.CODE_AMAP_SUCCESS) {
                    result?.run {
                        pois?.apply {
                            forEach {
                                // POIs without coordinates, an address snippet or a city code are
                                // skipped.
                                if (it.latLonPoint != null && !it.snippet.isNullOrEmpty() && !it.cityCode.isNullOrEmpty()) {
                                    mLocationList.add(
                                        PositionItemBean(
                                            it.poiId, it.latLonPoint, it.title, it.snippet,
                                            it.provinceName, it.cityName, it.adName, it.cityCode
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // When item 0 is the device location it is already selected; otherwise the
                    // first POI is selected so a non-empty list has a selection.
                    if (!mLocationList.isNullOrEmpty() && !mLocationList[0].isMyLocation) {
                        mLocationList[0].isSelect = true
                    }
                    mAdapter.isUseEmpty(mLocationList.isEmpty())
                    mAdapter.setNewData(mLocationList)
                } else {
                    // On an error code the list is left as it is and the empty view is enabled.
                    mAdapter.isUseEmpty(true)
                }
                isLoading.value = false
            }
        })
        // Asynchronous: results arrive in the listener above, which also clears the loading flag.
        search.searchPOIAsyn()
    }

    companion object {
        const val INTENT_KEY_RESULT = "result_position"
        const val INTENT_KEY_SELECTED_POSITION = "selected_position"
        /**
         * Request code that links the search activity's result back to onActivityResult.
         */
        const val REQUEST_CODE_SEARCH = 2000

        /**
         * Extra key read by the injector to fill latLon.
         */
        const val AROUTER_LATLON_KEY = "latLon"
    }
}

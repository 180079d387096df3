/*
 * Hosts a React Native page and offers native location and POI search to it. onCreate fills the
 * router fields, sets the layout, builds the location client, asks for fine-location permission,
 * resolves the project id from the router arguments and only then builds the RNManager, whose root
 * view goes into the RN container. RNManager reports back through onLoadingSuccess and onError,
 * which switch between the native loading/error panel and the RN container. startLocation and poi
 * take caller callbacks and answer asynchronously, and successful locations are also cached in
 * SPStaticUtils.
 */
package com.ly.tmc.rn

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.SPStaticUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiSearch
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactInstanceManagerBuilder
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import app.utils.TmcUtils
import app.reactnative.AppReactNativeHost as TCReactNativeHost
import com.ly.tmc.rn.entity.RNLocationData
import com.ly.tmc.rn.entity.TcCityIdReq
import com.beldarex.rn.RNParameter
import com.ly.tmcservices.base.BaseActivity
import com.ly.tmcservices.network.HttpApi
import com.ly.tmcservices.network.config.ServerApiConfig
import com.ly.tmcservices.widgets.LoadExceptionLayout
import app.cache.io.FileUtils2
import update.prefs.PreferenceUtils
import com.qualerel.netframe.entity.ErrorInfo
import com.qualerel.rn.update.IUpdateCallBack
import com.qualerel.rn.update.component.RNManager
import java.io.File

/**
 * 描述：RN页面
 */
@Route(path = "/rn/rn_activity", extras = -100)
class RNActivity : BaseActivity(), DefaultHardwareBackBtnHandler, RNManager.CallBack {
    /**
     * Values for startLocation's bizType; any value other than 0 or 1 gets the raw AMapLocation.
     */
    companion object {
        const val BIZ_TYPE_CAR = 0
        const val BIZ_TYPE_HOTEL = 1
        const val BIZ_TYPE_ONLY_LOCATE = 2
    }

    /**
     * These lazy lookups only work after setContentView in onCreate; the error and loading views
     * are searched inside the native panel.
     */
    private val mNativeView: ViewGroup by lazy { findViewById<LinearLayout>(R.id.v_native) }
    private val mRNView: ViewGroup by lazy { findViewById<FrameLayout>(R.id.v_rn) }
    private val tvFlag: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.tv_flag_debug_rn) }
    private val rlError: LoadExceptionLayout by lazy { mNativeView.findViewById<LoadExceptionLayout>(R.id.lel_error) }
    private val rlLoading: RelativeLayout by lazy { mNativeView.findViewById<RelativeLayout>(R.id.rl_loading) }
    /**
     * Set only in initRnManager, so onActivityResult, onBackPressed and onKeyUp throw if they run
     * before it.
     */
    private lateinit var rnManager: RNManager

    /**
     * Stays null until configAmap runs, and every use goes through ?. so calls made before that do
     * nothing.
     */
    private var amapClient: AMapLocationClient? = null
    private var mForceMode = false// 是否强制本地debug
    private var mUseDeveloperSupport = false// 是否使用调试Jsbundle模式

    /**
     * projectId is later passed through toInt(), so it must hold an integer in text form.
     */
    private val TMC_RN_PROJECT_ID = "1"
    private var projectId = TMC_RN_PROJECT_ID

    /**
     * The client is built once per activity and reused by every startLocation call.
     */
    private fun configAmap() {
        amapClient = AMapLocationClient(application)
        val option = AMapLocationClientOption().apply {
            setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)//高精度
            // The listener in startLocation stops the client after its first result, so each start
            // gives one fix despite the 1000 ms interval.
            setOnceLocationLatest(true)
            setInterval(1000)
        }
        amapClient?.setLocationOption(option)
    }

    /**
     * Copies the developer-support flag, UI provider and packages from the host so the instance
     * matches it, and makes this activity the back-button handler, which leads to
     * invokeDefaultOnBackPressed.
     */
    private fun createManagerBuilder(reactHost: TCReactNativeHost): ReactInstanceManagerBuilder {
        val builder = ReactInstanceManager.builder().setApplication(application)
            .setCurrentActivity(this)
            .setDefaultHardwareBackBtnHandler(this)
            .setUseDeveloperSupport(reactHost.useDeveloperSupport)
            .setUIImplementationProvider(reactHost.uiImplementationProvider)
            .setInitialLifecycleState(LifecycleState.RESUMED)

        for (rp in reactHost.packages) {
            builder.addPackage(rp)
        }
        return builder
    }

    private fun getServerCityId(location: AMapLocation, callback: IRNLocationCallback?) {
        // A city name containing that character keeps only the part before it; a name without it
        // is sent whole.
        val query = location.city.substringBefore("市")
        val body = TcCityIdReq(query)
        HttpApi.sendRequest(ServerApiConfig.QUERY_HOTEL_CITY, body, CityIdCallback(callback))
    }

    /**
     * Needs parseBundleData to have run first, since projectId and mUseDeveloperSupport are read
     * here.
     */
    private fun initRnManager() {
        val reactNativeHost = TCReactNativeHost(application, projectId)
        rnManager = RNManager(this, lifecycle, projectId, "rn", mUseDeveloperSupport)
        rnManager.setParameters(RNParameter.RN_UPDATE_COMMON_QUERY, RNParameter.RN_UPDATE_PROJECT_QUERY)
        // Only a mode of exactly "0" turns remote mode on; null, empty or any other value turns it
        // off.
        rnManager.setRemoteMode(mode == "0")
        rnManager.setCallBack(this)
        rnManager.setReactNativeHost(reactNativeHost)
        rnManager.startWithBuilder(createManagerBuilder(reactNativeHost))
        // Index 0 puts the RN root view first among the container's children, under any that come
        // later.
        mRNView.addView(rnManager.getRootView(), 0)
        LogUtils.e("rn can load: ${rnManager.canUseLocalBundle()}")
    }

    /**
     * Filled by ARouter.inject from the "projectId" argument rather than the field name; it
     * overrides the default project id.
     */
    @Autowired(name = "projectId")
    @JvmField
    var tempId: String? = ""

    @Autowired
    @JvmField
    var mode: String? = ""

    @Autowired
    @JvmField
    var immersive: String? = ""

    @Autowired
    @JvmField
    var host: String? = ""

    @Autowired
    @JvmField
    var routerKey: String? = ""

    /**
     * Unlike the other router fields this is an Int and stays 0 when the argument is absent.
     */
    @Autowired
    @JvmField
    var appCtrl: Int = 0

    @Autowired
    @JvmField
    var tripNo: String? = ""

    @Autowired
    @JvmField
    var control: String? = ""

    @Autowired
    @JvmField
    var currentTab: String? = ""

    @Autowired
    @JvmField
    var oaNo: String? = ""

    @Autowired
    @JvmField
    var carType: String? = ""

    @Autowired
    @JvmField
    var productCode: String? = ""

    @Autowired
    @JvmField
    var cityId: String? = ""

    @Autowired
    @JvmField
    var cityName: String? = ""

    @Autowired
    @JvmField
    var arriveTime: String? = ""

    @Autowired
    @JvmField
    var arriveDes: String? = ""

    @Autowired
    @JvmField
    var controlItemId: String? = ""

    @Autowired
    @JvmField
    var trafficNo: String? = ""

    /**
     * 解析intent携带的bundle数据或者URI
     */
    private fun parseBundleData() {
        LogUtils.e("intent extras  ${intent.extras}\n uri=${intent.data}")

        LogUtils.i("RN的URL解析 mode=$mode tempId=$tempId host=$host immersive=$immersive routerKey=$routerKey")

        // 是否使用指定的项目id
        if (tempId?.isNotEmpty() == true) {
            projectId = tempId ?: TMC_RN_PROJECT_ID
            TmcUtils.setEnableHost(projectId.toInt(), false)
        } else if (!host.isNullOrEmpty()) {
            // 是否使用指定的host
            TmcUtils.setEnableHost(projectId.toInt(), true)
        }

        // Reset on every call, so the debug JS bundle is never used on this path.
        mUseDeveloperSupport = false
        // 是否强制本地调试模式
        if (mForceMode) {
            // The cached dev bundle is deleted and the host saved under "debug_http_host", with
            // commit() writing synchronously before the RN manager is built.
            FileUtils2.deleteFileIfExist(File(applicationContext.filesDir, "ReactNativeDevBundle.js"))
            PreferenceUtils.getAppPrefs(this).apply {
                putString("debug_http_host", host)
                commit()
            }
        }
    }

    /**
     * React calls this when JS leaves the back press unhandled; it calls super because this
     * class's own onBackPressed sends the press back to React and would loop.
     */
    override fun invokeDefaultOnBackPressed() {
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on to RNManager so modules waiting on a started activity receive
        // them.
        rnManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Every back press goes to React first; leaving the page happens only through
     * invokeDefaultOnBackPressed.
     */
    override fun onBackPressed() {
        rnManager.handleBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before parseBundleData, which reads the injected fields.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_react_native)
        configAmap()
        // A denial only shows a toast; startLocation checks the permission again on each call.
        requestRxPermissionSingle(
            Manifest.permission.ACCESS_FINE_LOCATION, PermissionResultConsumer
        )
        parseBundleData()
        // Runs last because it depends on the layout and on the project id resolved just before.
        initRnManager()
    }

    override fun onDestroy() {
        // Stops any fix still running and frees the client before the activity goes.
        amapClient?.stopLocation()
        amapClient?.onDestroy()
        super.onDestroy()
    }

    override fun onError(errType: IUpdateCallBack.ErrType?, errDesc: String?, errInfo: ErrorInfo?) {
        LogUtils.e("onError errType: ${errType?.name} errDEsc: $errDesc errInfo: ${errInfo?.desc}")
        // A closing activity keeps its views unchanged.
        if (isFinishing) {
            return
        }
        mNativeView.visibility = View.VISIBLE
        mRNView.visibility = View.GONE
        rlLoading.visibility = View.GONE
        // showBtn is called only for bundle and business-network errors, which show the given
        // description; every other type gets a generic text with the type and description.
        when (errType) {
            IUpdateCallBack.ErrType.JS_BUNDLE, IUpdateCallBack.ErrType.NETWORK_BIZ -> {
                rlError.setErrorDesc(errDesc)
                rlError.showBtn()
            }
            else -> rlError.setErrorDesc("RN加载错误: $errType $errDesc")
        }
        // The button reloads by recreating the activity, which runs the whole onCreate sequence
        // again.
        rlError.setBtnClick(View.OnClickListener { recreate() })
        rlError.visibility = View.VISIBLE
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key opens the React developer menu and is consumed.
            rnManager.showDevMenu()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onLoadingSuccess(map: MutableMap<Any?, Any?>?) {
        // The string projectId is compared with whatever value the map holds, so a projectId
        // stored there as a number does not match and the native panel stays visible. The spinner
        // is hidden either way.
        if (projectId == map?.get("projectId")) {
            mNativeView.visibility = View.GONE
            mRNView.visibility = View.VISIBLE
        }
        LogUtils.d("onLoadingSuccess")
        rlLoading.visibility = View.GONE
    }

    /**
     * Called once per poi search, with the first result or null.
     */
    interface IPoiCallback {
        fun onPoiOk(poiItem: PoiItem?)
    }

    fun poi(keyword: String?, type: String?, callback: IPoiCallback?) {
        // The empty third argument sets no city, and only the first page of at most 10 items is
        // requested.
        val query = PoiSearch.Query(keyword, type, "")
        query.pageSize = 10// 设置每页最多返回多少条poiitem
        query.pageNum = 1// 设置查询页码
        val poiSearch = PoiSearch(this, query)
        poiSearch.setOnPoiSearchListener(PoiSearchListener(callback))
        poiSearch.searchPOIAsyn()// 异步搜索
    }

    /**
     * Only onLocateFailed must be implemented; the rest default to doing nothing, so a caller
     * overrides just the one its bizType triggers.
     */
    interface IRNLocationCallback {
        fun onLocateAndConvertSuccess(data: RNLocationData) {}
        fun onLocateSuccess(data: RNLocationData) {}
        fun onLocateFailed()
        fun onSuccess(location: AMapLocation) {}
    }

    fun startLocation(callback: IRNLocationCallback, bizType: Int = BIZ_TYPE_CAR) {
        // Without the permission the caller gets only a toast; none of its callbacks run.
        if (!checkRxPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ToastUtils.showShort("请授与定位权限，否则无法使用该功能~")
            return
        }
        // Each call replaces the earlier listener, so a callback still waiting on a fix no longer
        // gets it once another start begins.
        amapClient?.setLocationListener(AMapLocationListener { location ->
            location?.let {
                if (it.errorCode == AMapLocation.LOCATION_SUCCESS) {
                    when (bizType) {
                        BIZ_TYPE_CAR -> {
                            callback.onLocateSuccess(RNLocationData(
                                cityCode = it.cityCode,
                                currentPointCity = it.city,
                                poiName = it.poiName,
                                address = it.address,
                                latitude = it.latitude.toString(),
                                longitude = it.longitude.toString()
                            ))
                        }
                        BIZ_TYPE_HOTEL -> {
                            // The hotel answer comes later from the server through CityIdCallback,
                            // as onLocateAndConvertSuccess or onLocateFailed.
                            getServerCityId(it, callback)
                        }
                        else -> {
                            callback.onSuccess(it)
                        }
                    }
                    // The cache is written after dispatch for every bizType, so for hotels it is
                    // stored before the server replies.
                    SPStaticUtils.put("location_country", it.country)
                    SPStaticUtils.put("location_province", it.province)
                    SPStaticUtils.put("location_city_code", it.cityCode)
                    SPStaticUtils.put("location_latitude", it.latitude.toString())
                    SPStaticUtils.put("location_longitude", it.longitude.toString())

                } else {
                    callback.onLocateFailed()
                }
                // Stopping after any non-null result, success or error, keeps each start to one
                // fix.
                amapClient?.stopLocation()
            }
        })

        amapClient?.startLocation()
    }

    override fun getPageName(): String {
        // A fixed name that identifies this screen to BaseActivity.
        return "sl_reactNative"
    }
}

/*
 * Hosts an H5 page in an AgentWeb view, opened through an ARouter route or a "tctmc" deep link.
 * onCreate injects the route extras, may take the URL from the link, and then either binds a Sonic
 * session client or loads the URL directly. It also starts an AMap client that later serves H5
 * location requests. JS plugins reach the activity through setters, which change how toolbar and
 * back presses behave, and through startCallback, which routes activity results back to them.
 * onDestroy releases the map client, the web view and the Sonic session, in that order, before the
 * superclass.
 */
package com.ly.tmcservices.webapp

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.just.agentweb.AgentWeb
import com.ly.tmcservices.sonic.SonicJavaObject
import com.ly.tmcservices.sonic.SonicRuntimeImpl
import com.ly.tmcservices.sonic.SonicSessionClientImpl
import com.ly.tmcservices.webapp.constants.WebViewState
import com.ly.tmcservices.webapp.core.IWebJsAssist
import com.ly.tmcservices.webapp.entity.map.H5LocationData
import com.ly.tmcservices.webapp.plugins.BarPlugin
import com.ly.tmcservices.webapp.plugins.MapPlugin
import app.web.util.JsBridge
import app.utils.TmcUtils
import com.tencent.sonic.sdk.SonicConfig
import com.tencent.sonic.sdk.SonicEngine
import com.tencent.sonic.sdk.SonicSessionConfig

import io.reactivex.functions.Consumer
import webapp.version.WebAppVersionTool

import java.net.URLDecoder

/**
 * webview界面
 */
@Route(path = "/tmcservice/webapp/web_activity", extras = -100)
class WebActivity : BaseWebActivity(), IWebJsAssist {
    /**
     * Filled by ARouter.getInstance().inject(this) from the "url" extra; onCreate may then replace
     * it.
     */
    @Autowired(name = "url")
    @JvmField
    var urlStr: String? = ""

    /**
     * Stays MODE_SONIC_UNDEFINED (-1) when no "mode" extra is given. Because -1 differs from
     * MODE_SONIC_DEFAULT, that case still takes the Sonic path.
     */
    @Autowired
    @JvmField
    var mode: Int = MODE_SONIC_UNDEFINED

    /**
     * When true, back presses go to clickCallback instead of the web history.
     */
    private var mCanback: Boolean = false
    private var clickCallback: BarPlugin.JsClickCallback? = null
    private var resultCallback: WebResultCallback? = null

    private var amapClient: AMapLocationClient? = null
    override fun getPageName(): String {
        return "sl_webActivity"
    }

    override val webView: AgentWeb
        get() = mAgentWeb

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //注入参数
        ARouter.getInstance().inject(this)

        amapClient = AMapLocationClient(application)
        amapClient?.startAssistantLocation(mAgentWeb.webCreator.webView)
        configAmap()
        mJsManager.registerForActivity(this)
        val intent = intent
        val scheme = intent.data
        if (scheme != null && scheme.scheme == "tctmc") {
            val query = scheme.query
            // The length must exceed 4 so that the remaining part is not empty.
            if (query != null && query.length > 4) {
                // 去掉查询串的前4个字符，剩余部分为编码后的地址
                val urlPart = query.removeRange(0, 4)
                if (urlPart.contains("http") || urlPart.contains("https")) {
                    // only a page under the app's H5 address (TmcWebViewClient's whitelist) opens from a link
                    URLDecoder.decode(urlPart, "utf-8").takeIf { it.startsWith(TmcUtils.getBaseH5Url()) }?.let { urlStr = it }
                }
            }
        }
        // The rewritten URL is what both the Sonic session and the plain load use.
        urlStr = WebAppVersionTool.getHyBirdUrl(urlStr)
        // Returns null for a null URL, for MODE_SONIC_DEFAULT, or when no session could be
        // created. For example, openPage(url) sends type 0 and gets a plain loadUrl.
        val sonicSessionClient = getSonicSessionClient(urlStr, mode)
        val start = getIntent()
        // The timestamp is stored on the same intent that SonicJavaObject receives.
        start.putExtra("loadUrlTime", System.currentTimeMillis())
        // Registered under "sonic" before the page loads, so the page can call it from the start.
        mAgentWeb.jsInterfaceHolder.addJavaObject("sonic", SonicJavaObject(sonicSessionClient, start))
        if (sonicSessionClient != null) {
            sonicSessionClient.bindWebView(mAgentWeb.webCreator.webView)
            sonicSessionClient.clientReady()
        } else { // default mode
            mAgentWeb.urlLoader.loadUrl(urlStr)// load normal mode
        }
        // Same branching as onBackPressed, which the first branch calls.
        mToolbar.setNavigationOnClickListener {
            if (mCanback) {
                onBackPressed()
            } else if (!mAgentWeb.back()) {
                finish()
            }
        }
    }

    private fun locationData(callback: MapPlugin.IH5LocationCallback) {
        // Each call replaces the previous listener. A null location is ignored and does not stop
        // updates.
        amapClient?.setLocationListener { location: AMapLocation? ->
            if (location == null) return@setLocationListener
            val locationData = H5LocationData()
            if (location.errorCode == AMapLocation.LOCATION_SUCCESS) {
                val info = locationData.locationInfo
                info.address = location.address
                info.business = location.poiName
                info.cityName = location.city
                info.countryName = location.country
                info.district = location.district
                locationData.locationInfo.lat = location.latitude.toString()
                locationData.locationInfo.lon = location.longitude.toString()
                info.provinceName = location.province
                info.street = location.street
                info.streetNumber = location.streetNum
            } else {
                callback.onLocationFailed()
            }
            // Updates stop after the first non-null result, whatever its outcome. On success the
            // callback runs after the stop.
            amapClient?.stopLocation()
            //定位能返回定位结果
            if (location.errorCode == AMapLocation.LOCATION_SUCCESS) callback.onLocationSuccess(locationData)
        }
        amapClient?.startLocation()
    }

    /**
     * Called in onCreate, so location starts before any H5 request sets a listener. The options
     * are high accuracy, prefer the latest fix, and a 1000 ms interval.
     */
    private fun configAmap() {
        //配置option
        val clientOption = AMapLocationClientOption()
        clientOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        clientOption.isOnceLocationLatest = true
        clientOption.interval = 1000
        amapClient?.setLocationOption(clientOption)
        amapClient?.startLocation()
    }

    /**
     * If the user refuses the permission, a toast is shown and the callback is never invoked.
     */
    fun initWebLocation(callback: MapPlugin.IH5LocationCallback) {
        val result = checkRxPermission("android.permission.ACCESS_FINE_LOCATION")
        if (!result) {
            requestRxPermissionSingle("android.permission.ACCESS_FINE_LOCATION", Consumer<Boolean> { granted ->
                // 有定位权限后的逻辑处理
                if (granted) {
                    locationData(callback)
                } else {
                    ToastUtils.showShort("未获取定位权限，将影响功能使用，请在权限管理中开启相应权限!")
                }
            })
        } else {
            locationData(callback)
        }
    }

    override fun onResume() {
        super.onResume()
        JsBridge.sendWebStatus(mAgentWeb, WebViewState.TAG_IS_RESUMED)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the callback from the most recent startCallback receives the result.
        resultCallback?.onResult(requestCode, resultCode, data)
    }

    /**
     * Holds one callback at a time, so a second call before a result replaces the first.
     */
    fun startCallback(intent: Intent, requestCode: Int, callback: WebResultCallback) {
        resultCallback = callback
        startActivityForResult(intent, requestCode)
    }

    override fun onPause() {
        super.onPause()
        JsBridge.sendWebStatus(mAgentWeb, WebViewState.TAG_IS_PAUSED)
    }

    /**
     * With mCanback set and no clickCallback, the press does nothing.
     */
    override fun onBackPressed() {
        if (mCanback) {
            clickCallback?.onBack()
        } else if (!mAgentWeb.back()) {
            finish()
        }
    }

    /**
     * Location and web view teardown run before super.onDestroy. The Sonic session is nulled so
     * that a later check sees no live session.
     */
    override fun onDestroy() {
        amapClient?.stopAssistantLocation()
        amapClient?.stopLocation()
        amapClient?.onDestroy()
        mAgentWeb.webLifeCycle.onDestroy()
        if (sonicSession != null) {
            sonicSession!!.destroy()
            sonicSession = null
        }
        super.onDestroy()
    }

    fun setClickCallback(clickCallback: BarPlugin.JsClickCallback?) {
        this.clickCallback = clickCallback
    }

    fun getClickCallback(): BarPlugin.JsClickCallback? {
        return clickCallback
    }

    /**
     * Lets a JS plugin take over back handling; see onBackPressed.
     */
    fun setMCanback(canback: Boolean) {
        mCanback = canback
    }

    fun getMCanback(): Boolean {
        return mCanback
    }

    private fun getSonicSessionClient(url: String?, sonicMode: Int): SonicSessionClientImpl? {
        if (url == null) return null
        // The flag is added for every non-null URL, even when the mode turns out to be default.
        window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        // init sonic engine if necessary
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(SonicRuntimeImpl(application), SonicConfig.Builder().build())
        }
        // Every mode except 0 takes this path, including UNDEFINED, SONIC and OFFLINE_CACHE.
        if (sonicMode != MODE_SONIC_DEFAULT) {
            val sessionConfigBuilder = SonicSessionConfig.Builder()
            // if it's sonic mode , startup sonic session at first time
            sessionConfigBuilder.setSupportLocalServer(true)
            // sonicSession is the field that onDestroy later destroys.
            sonicSession = SonicEngine.getInstance().createSession(url, sessionConfigBuilder.build())
            if (null != sonicSession) {
                val client = SonicSessionClientImpl()
                sonicSession!!.bindClient(client)
                return client
            } else {
                LogUtils.e("create sonic session fail!")
            }
        }
        return null
    }

    /**
     * 结果回调接口
     */
    interface WebResultCallback {
        fun onResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    companion object {
        /**
         * use sonic mode
         */
        const val MODE_SONIC = 1
        /**
         * default mode
         */
        const val MODE_SONIC_DEFAULT = 0
        /**
         * sonic mode undefine
         */
        const val MODE_SONIC_UNDEFINED = -1
        /**
         * offline mode
         */
        const val MODE_SONIC_WITH_OFFLINE_CACHE = 2

        /**
         * intent extra: your url
         */
        const val INTENT_EXTRA_URL = "url"

        /**
         * intent extra: sonic mode
         */
        const val INTENT_EXTRA_SONIC_MODE = "mode"

        /**
         * Builds the same route declared on this class. The extras use the keys that the injector
         * reads back into urlStr and mode.
         */
        fun openPage(url: String, greenChannel: Boolean = false, type: Int = MODE_SONIC_DEFAULT) {
            val postcard =
                ARouter.getInstance().build("/tmcservice/webapp/web_activity")
                    .withString(INTENT_EXTRA_URL, url)
                    .withInt(INTENT_EXTRA_SONIC_MODE, type)
            if (greenChannel) {//是否为绿色通道
                // ARouter's green channel skips route interceptors for this navigation.
                postcard.greenChannel()
            }
            postcard.navigation()
        }
    }

    /**
     * Satisfies IWebJsAssist, so plugins can reach this activity.
     */
    override val webActivity: WebActivity
        get() = this@WebActivity
}

/*
 * Exposes native features to React Native under the module name "TCBRouter": navigation to native
 * and H5 screens, calendars, location, loading dialogs, pickers, device info and an approval-order
 * bottom sheet. Methods that open another screen store the JS Callback in a field made for that
 * flow and return at once. The chosen value comes back later as an RxBus event. parseEvent matches
 * the event's type, passes the stored callback to H5ResultSender or invokes it directly, and then
 * clears the field. The callback must therefore be stored before the event is posted, and each
 * stored callback is used at most once. Calendar, location and picker methods instead hand the
 * callback straight to the component they open. The approval sheet reads its data from a memory
 * cache into the shared trips and cards fields.
 */
package com.ly.tmc.rn.module

import android.app.Activity
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.utils.ChannelUtils
import app.utils.TmcUtils
import app.utils.Tracker
import core.kit.app.widgets.picker.DatePickerDialog
import app.util.AppVersion
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.TimeUtils
import app.util.DeviceInfo
import app.rn.bridge.H5ResultSender
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.title
import com.afollestad.materialdialogs.list.listItems
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps2d.model.LatLng
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ly.tmc.rn.R
import com.ly.tmc.rn.RNActivity
import com.ly.tmc.rn.adapter.ApprovalAdapter
import com.ly.tmc.rn.adapter.ApprovalExpandableAdapter
import com.ly.tmc.biz.flight.persistence.req.FlightListReq
import com.ly.tmc.rn.entity.ItemCardApproval
import com.ly.tmc.rn.entity.ItemSubApproval
import com.ly.tmcservices.bus.RxBus
import com.ly.tmcservices.bus.events.CarFlightItemEvent
import com.ly.tmcservices.bus.events.CarTrainItemEvent
import com.ly.tmcservices.bus.events.FlightItemEvent
import com.ly.tmcservices.bus.events.HotelRoomsEvent
import com.ly.tmcservices.bus.events.MapPositionEvent
import com.ly.tmcservices.bus.events.PickAirportEvent
import com.ly.tmcservices.bus.events.PickFlightCityEvent
import com.ly.tmcservices.bus.events.PickTrainStationEvent
import com.ly.tmcservices.calendar.TmcCalendarPicker
import com.ly.tmcservices.calendar.TmcCalendarPresenter
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.database.user.ApprovalEntity
import com.ly.tmcservices.database.user.ApprovalEntity.ThirdApprovalOrderResponsDTOS.CarEndorsementDetailDTO
import com.ly.tmcservices.database.user.ApprovalEntity.ThirdApprovalOrderResponsDTOS.FlightEndorsementDetailDTO
import com.ly.tmcservices.database.user.ApprovalEntity.ThirdApprovalOrderResponsDTOS.HotelEndorsementDetailDTO
import com.ly.tmcservices.database.user.ApprovalEntity.ThirdApprovalOrderResponsDTOS.TrainEndorsementDetailDTO
import com.ly.tmcservices.network.HttpApi
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.network.config.ServerApiConfig
import com.ly.tmcservices.webapp.WebActivity
import com.ly.tmcservices.webapp.entity.tmc.FlightCityH5Param
import com.ly.tmcservices.webapp.entity.tmc.HotelBizCircleH5Param
import com.ly.tmcservices.webapp.entity.tmc.HotelCityH5Param
import com.ly.tmcservices.webapp.entity.tmc.PassengerH5Param
import com.ly.tmcservices.webapp.entity.tmc.TrainCityH5Param
import com.ly.tmcservices.webapp.entity.web.H5backRNParam
import com.ly.tmcservices.widgets.LoadingDialog
import com.tencent.sonic.sdk.SonicSessionConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.HashMap
import kotlin.jvm.internal.Ref

/**
 * 定义给RN侧提供方法的类
 */
class RnBridgeModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    /** 回传数据时持有供回调的 */
    private var mFlightListCallback: Callback? = null
    /**
     * Shared by five event types: the approval order itself and the flight, hotel, train and car
     * endorsement details. Whichever of them arrives first consumes the callback and clears it.
     */
    private var mApproveCallback: Callback? = null
    private var mMapCallback: Callback? = null
    private var mAirListCallback: Callback? = null
    private var mStationListCallback: Callback? = null
    private var mPickAirPortCallback: Callback? = null
    private var mCityPickCallback: Callback? = null
    private var mTrainPickCallback: Callback? = null
    private var mLoginCallback: Callback? = null
    private var mH5FlightCityCallback: Callback? = null
    private var mH5TrainCityCallback: Callback? = null
    private var mH5HotelCityCallback: Callback? = null
    private var mHotelKeyWordsCallback: Callback? = null
    private var mIntHotelRoomCallback: Callback? = null
    private var mH5TravelersCallback: Callback? = null

    /**
     * Set by openURL. It receives the text of an H5backRNParam's param when the H5 page sends one
     * back.
     */
    private var mH5backRNCallback: Callback? = null

    /**
     * Approval orders loaded from the cache by initApprovalData. navigateToApprovalOrderList may
     * replace this with a reordered copy.
     */
    private var trips: List<ApprovalEntity.ThirdApprovalOrderResponsDTOS>? = null
    /**
     * True only when the cached controlNeeded equals "2". It makes navigateToApprovalOrderList use
     * the flat ApprovalAdapter instead of the expandable one.
     */
    private var isTripControl = false
    /**
     * Expandable rows for the approval sheet: one ItemCardApproval per order with its detail rows
     * as sub-items. updateList clears and rebuilds it.
     */
    private val cards = arrayListOf<MultiItemEntity>()

    /**
     * Reused across showLoading and hideLoading calls, so hideLoading dismisses the dialog that
     * showLoading last showed.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Activity that loadingDialog was built for. showLoading compares it by identity with the
     * current activity to decide whether to build a new dialog.
     */
    private var loadingActivity: Activity? = null

    // 用于接收事件类型，对比后判断是否应该回调到js侧
    private var disposable: Disposable? = subscribeEvents()

    /**
     * The RxBus subscription above starts when the module is built and lasts until the React host
     * is destroyed; a host that resumes afterwards subscribes again. Disposing it here stops events
     * from reaching callbacks of a torn-down context.
     * Events are observed on the main thread, so parseEvent and the callbacks it calls run there.
     */
    init {
        // A single listener is registered for the life of the module. Only resume and destroy act;
        // pause does nothing.
        context.addLifecycleEventListener(object : LifecycleEventListener {

            override fun onHostResume() {
                // The check is true when there is no subscription or the existing one is disposed.
                // A second live subscription would run parseEvent twice for every event.
                if (disposable?.isDisposed != false) {
                    disposable = subscribeEvents()
                }
            }

            // The subscription stays live while a picker screen opened by this module covers the
            // React host. Results posted then still reach parseEvent.
            override fun onHostPause() {
            }

            // After this, events are dropped until a later onHostResume subscribes again.
            override fun onHostDestroy() {
                disposable?.dispose()
            }
        })
    }

    /**
     * Subscription is done on the io scheduler and delivery on the main thread. The error consumer
     * does nothing, but in RxJava an error still ends the stream. The observer then reports
     * isDisposed as true, so the next onHostResume subscribes again.
     */
    private fun subscribeEvents(): Disposable = RxBus.toObservable().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { event ->
            parseEvent(event)
        }, Consumer {})

    /**
     * 获取缓存中的审批数据
     */
    private fun initApprovalData() {
        // Reads the approval data from the in-memory cache. When nothing is cached, trips,
        // isTripControl and cards keep the values from the previous call.
        val res =
            CacheMemoryStaticUtils.get<ApprovalEntity>("cache_approval_data")
        res?.let {
            isTripControl = it.controlNeeded == "2"
            trips = it.thirdApprovalOrderResponsDTOS
            // cards is rebuilt immediately so it always matches the newly loaded trips.
            updateList()
        }
    }

    /**
     * The if/else chain stops at the first type the event matches, and an event of any other type
     * is ignored. Each branch clears its callback after use. A repeated event with no new request
     * in between therefore reaches H5ResultSender with a null callback, or invokes nothing in the
     * branches that call the callback directly.
     */
    private fun parseEvent(event: Any?) {
        if (event is FlightCityH5Param) {
            H5ResultSender.sendFlightCityParam(event.param, mH5FlightCityCallback)

            mH5FlightCityCallback = null
        } else if (event is HotelCityH5Param) {
            H5ResultSender.sendHotelCityParam(event.param, mH5HotelCityCallback)

            mH5HotelCityCallback = null
        } else if (event is TrainCityH5Param) {
            H5ResultSender.sendTrainCityParam(event.param, mH5TrainCityCallback)

            mH5TrainCityCallback = null
        } else if (event is HotelBizCircleH5Param) {
            H5ResultSender.sendHotelBizCircle(event.param, mHotelKeyWordsCallback)

            mHotelKeyWordsCallback = null
        } else if (event is HotelRoomsEvent) {

            // The room selection is sent back as four string values under the same keys that
            // navigateToSelectHotelRoomsWithParmas reads from JS.
            val map = Arguments.createMap()
            map.putString("roomsNum", event.roomNum)
            map.putString("personNum", event.personNum)
            map.putString("childNum", event.childNum)
            map.putString("childAges", event.childAges)
            // The safe call means that, with no pending request, the event is dropped.
            mIntHotelRoomCallback?.invoke(map)

            mIntHotelRoomCallback = null

        } else if (event is PassengerH5Param) {
            H5ResultSender.sendPassengerInfo(event.param, mH5TravelersCallback)

            mH5TravelersCallback = null
        } else if (event is FlightItemEvent) {
            H5ResultSender.sendFlightItem(event, mFlightListCallback)
            mFlightListCallback = null
        } else if (event is MapPositionEvent) {
            H5ResultSender.sendMapPosition(event, mMapCallback)
            mMapCallback = null
        } else if (event is CarFlightItemEvent) {
            H5ResultSender.sendCarFlightItem(event, mAirListCallback)
            mAirListCallback = null
        } else if (event is CarTrainItemEvent) {
            H5ResultSender.sendCarTrainItem(event, mStationListCallback)
            mStationListCallback = null
        } else if (event is PickAirportEvent) {
            H5ResultSender.sendPickAirport(event, mPickAirPortCallback)
            mPickAirPortCallback = null
        } else if (event is PickFlightCityEvent) {
            H5ResultSender.sendPickFlightCity(event, mCityPickCallback)
            mCityPickCallback = null
        } else if (event is PickTrainStationEvent) {
            H5ResultSender.sendPickTrainStation(event, mTrainPickCallback)
            mTrainPickCallback = null
        } else if (event is ApprovalEntity.ThirdApprovalOrderResponsDTOS) {
            // This branch and the four endorsement branches below all use mApproveCallback. Only
            // the first of them to fire after navigateToApprovalOrderList reaches JS.
            H5ResultSender.sendApprovalOrder(event, mApproveCallback)
            mApproveCallback = null
        } else if (event is FlightEndorsementDetailDTO) {
            H5ResultSender.sendFlightEndorsement(event, mApproveCallback)
            mApproveCallback = null
        } else if (event is HotelEndorsementDetailDTO) {
            H5ResultSender.sendHotelEndorsement(event, mApproveCallback)
            mApproveCallback = null
        } else if (event is TrainEndorsementDetailDTO) {
            H5ResultSender.sendTrainEndorsement(event, mApproveCallback)
            mApproveCallback = null
        } else if (event is CarEndorsementDetailDTO) {
            H5ResultSender.sendCarEndorsement(event, mApproveCallback)
            mApproveCallback = null
        } else if (event is H5backRNParam) {

            // JS receives the param's text form, not a map.
            mH5backRNCallback?.invoke(event.param.toString())
            mH5backRNCallback = null
        }
    }

    /**
     * 查询航班列表
     */
    private fun queryFlightList(body: FlightListReq, back: IHttpCallBack) {
        // Posts the request to the QUERY_CITY_FLIGHTS endpoint; the outcome is delivered only
        // through back.
        HttpApi.sendRequest(ServerApiConfig.QUERY_CITY_FLIGHTS, body, back)
    }


    /**
     * 根据审批数据更新列表
     */
    private fun updateList() {
        // Clearing first makes each call rebuild from scratch. If trips is null, cards ends up
        // empty.
        cards.clear()
        trips?.let {
            for (s in it) {
                // Each order becomes one card. Its details are added as sub-items in a fixed
                // order: flights with kind 1, hotels with 2, trains with 3 and cars with 4. A null
                // detail list adds nothing.
                val approval = ItemCardApproval(s)
                s.flightEndorsementDetailDTO?.let {
                    for (f in it) {
                        val subApproval = ItemSubApproval(f, 1)
                        approval.addSubItem(subApproval)
                    }
                }
                s.hotelEndorsementDetailDTO?.let {
                    for (h in it) {
                        val subApproval = ItemSubApproval(h, 2)
                        approval.addSubItem(subApproval)
                    }
                }
                s.trainEndorsementDetailDTO?.let {
                    for (t in it) {
                        val subApproval = ItemSubApproval(t, 3)
                        approval.addSubItem(subApproval)
                    }
                }
                s.carEndorsementDetailDTO?.let {
                    for (c in it) {
                        val subApproval = ItemSubApproval(c, 4)
                        approval.addSubItem(subApproval)
                    }
                }
                // Cards keep the order of trips, which navigateToApprovalOrderList may have sorted
                // just before.
                cards.add(approval)
            }
        }
    }

    companion object {
        /**
         * Values sent as isOfficial by h5SelectCityForFlight: 1 when isOfficial is true, 2 when
         * false. h5SelectCityForTrain sends 1 and 0 instead.
         */
        const val OFFICIAL_PUBLIC = 1
        const val OFFICIAL_PRIVATE = 2
        /**
         * Page paths and query strings are appended after the "#/", so they become the route
         * inside the hybrid page.
         */
        const val HYBIRD_BASE_URL = "tctmc://web/hy?id=5001&route=index.html#/"
    }

    override fun getName(): String {
        // JS reaches this module through NativeModules under this name.
        return "TCBRouter"
    }

    /**
     * Exposed to JS as the constant h5BaseURL, using the value TmcUtils returns when React Native
     * asks for the constants.
     */
    override fun getConstants(): Map<String, Any> {
        val map = HashMap<String, Any>()
        map["h5BaseURL"] = TmcUtils.getBaseH5Url()
        return map
    }

    /**
     * rn埋点
     */
    @ReactMethod
    fun addEvent(pageName: String?, eventName: String?, eventValue: String?) {
        // A null eventValue is sent as an empty string; page and event names pass through
        // unchanged.
        Tracker.trackEvent(currentActivity, pageName, eventName, eventValue ?: "")
    }

    /**
     * rn获取设备信息
     */
    @ReactMethod
    fun asynGetDeviceInfo(callback: Callback) {
        // The build number is sent as a string, matching the other values in this map.
        val map = Arguments.createMap()
        map.putString("version", AppVersion.versionName())
        map.putString("build", AppVersion.versionCode().toString())

        // When ChannelUtils gives no refid, a fixed fallback is sent instead.
        map.putString(
            "refid",
            ChannelUtils.getRefId(reactApplicationContext) ?: "488773217"
        )
        // IDFA 不获取
        map.putString("idfa", "")
        // The same device id is also repeated inside the deviceInfo string below.
        map.putString("deviceId", DeviceInfo.deviceId())

        // Produces one line of "name=value" pairs after the "android" prefix, filled in the order
        // the arguments are listed.
        val deviceInfo = String.format(
            "android," +
                    " deviceId=%s," +
                    " mac=%s," +
                    " manufacturer=%s," +
                    " model=%s," +
                    " sdkVersionCode=%s," +
                    " sdkVersionName=%s," +
                    " adbEnabled=%s," +
                    " rooted=%s",
            DeviceInfo.deviceId(),
            DeviceInfo.mac(),
            DeviceInfo.manufacturer(),
            DeviceInfo.model(),
            DeviceInfo.sdkVersionCode(),
            DeviceInfo.sdkVersionName(),
            DeviceInfo.isAdbEnabled(),
            DeviceInfo.isRooted()
        )
        map.putString("deviceInfo", deviceInfo)
        map.putString("platform", "android")

        // Same pattern as deviceInfo, with root, debug and signature digests of the app.
        val appInfo = String.format(
            "android," +
                    " isRoot=%s," +
                    " isDebug=%s," +
                    " signatureMd5=%s," +
                    "signatureSHA1=%s," +
                    "signatureSHA256=%s",
            AppVersion.isRoot(),
            AppVersion.isDebug(),
            AppVersion.signatureMd5(),
            AppVersion.signatureSha1(),
            AppVersion.signatureSha256()
        )
        map.putString("appInfo", appInfo)
        // Invoked synchronously, once, before the method returns.
        callback(map)
    }

    /**
     * 退出rn页面
     */
    @ReactMethod
    fun back() {
        // Closes whichever activity currently hosts React Native; with no current activity nothing
        // happens.
        currentActivity?.finish()
    }

    /**
     * H5基础地址获取
     */
    @ReactMethod
    fun baseServerURL(callback: Callback) {
        // Returns the bare base URL string, the same value getConstants exposes as h5BaseURL.
        callback(TmcUtils.getBaseH5Url())
    }
    
    @ReactMethod
    fun bridge(url: String) {

        // The url from JS is appended directly to the base, so it must be a relative path such as
        // "index/xyz".
        val h5Url = TmcUtils.getBaseH5Url() + url
        WebActivity.openPage(h5Url)
    }

    @ReactMethod
    fun fetchFlightLocationInfo(
        flightNo: String?, flightDate: String?,
        callback: Callback?,
    ) {
        // The cast requires the current activity to be an RNActivity, and the call throws
        // otherwise. When either argument is null, no request is sent and the callback is never
        // invoked.
        val activity = currentActivity as RNActivity
        if (flightDate != null && flightNo != null) {
            // The token is an empty string when none is stored. A date like "yyyy/MM/dd HH:mm"
            // becomes "yyyy-MM-dd": slashes are replaced and the first ten characters are kept.
            // The date must therefore have at least ten characters, or substring throws.
            queryFlightList(
                FlightListReq(
                    LocalDatabaseHelper.getTokenDao()
                        .queryTokenEntity()?.token ?: "",
                    flightDate.replace('/', '-').substring(0, 10),
                    flightNo
                ), FlightLocationCallback(callback, activity)
            )
        }
    }

    @ReactMethod
    fun fetchGaodeLocationInfo(
        keywords: String?, types: String?,
        callback: Callback?,
    ) {
        // The cast requires an RNActivity; the POI search result goes to PoiResultCallback
        // together with the JS callback.
        val activity = currentActivity as RNActivity
        activity.poi(keywords, types, PoiResultCallback(callback))
    }

    // 此方法的调用会调起选择机票城市的H5页面
    @ReactMethod
    fun h5SelectCityForFlight(isFromCity: Boolean, isOfficial: Boolean, callback: Callback) {
        // Stored before the page opens, so the FlightCityH5Param event posted by the page finds
        // it.
        mH5FlightCityCallback = callback
        var h5Url = HYBIRD_BASE_URL
        // Example: isFromCity true and isOfficial false give "flightcity?cityType=0&isOfficial=2"
        // after the hybrid base.
        h5Url += "flightcity?cityType=${if (isFromCity) 0 else 1}"
        h5Url += "&isOfficial=${if (isOfficial) OFFICIAL_PUBLIC else OFFICIAL_PRIVATE}"
        WebActivity.openPage(h5Url)
    }

    // 此方法的调用会调起选择酒店城市的H5页面
    @ReactMethod
    fun h5SelectCityForHotel(isOfficial: String?, callback: Callback) {
        // The HotelCityH5Param branch of parseEvent answers this callback.
        mH5HotelCityCallback = callback

        var h5Url = HYBIRD_BASE_URL
        // A null isOfficial becomes "2". isInter is always 0 here.
        h5Url += "hotelcity?isOfficial=${isOfficial ?: "2"}&isInter=0"
        WebActivity.openPage(h5Url)
    }

    // 此方法的调用会调起选择火车城市的H5页面
    @ReactMethod
    fun h5SelectCityForTrain(isFromCity: Boolean, isOfficial: Boolean, callback: Callback) {
        mH5TrainCityCallback = callback
        var h5Url = HYBIRD_BASE_URL
        h5Url += "traincity?cityType="
        // String plus Int appends the digit. Example: isFromCity true and isOfficial true give
        // "traincity?cityType=0&isOfficial=1".
        h5Url += if (isFromCity) 0 else 1
        h5Url += "&isOfficial="
        h5Url += if (isOfficial) 1 else 0

        WebActivity.openPage(h5Url)
    }

    // 此方法的调用会调起选择酒店目的地的H5页面
    @ReactMethod
    fun h5ToSelectHotelWithParmas(map: ReadableMap, callback: Callback) {
        // The HotelBizCircleH5Param branch of parseEvent answers this callback.
        mHotelKeyWordsCallback = callback

        // The five map values are inserted as given, with no URL encoding. Callers must pass
        // strings that are already valid in a query string.
        val h5Url =
            HYBIRD_BASE_URL + "hotelkeywords" + "?" + "checkCityType=${map.getString("checkCityType")}&checkCityId=" +
                "${map.getString("checkCityId")}&" +
                "cityId=${map.getString("cityId")}&" +
                "isOfficial=${map.getString("isOfficial")}&" +
                "isInter=${map.getString("isInter")}"

        WebActivity.openPage(h5Url)
    }

    // 此方法调用会用于调用选择出行人的H5页面
    @ReactMethod
    fun h5ToSelectPassengers(callback: Callback) {
        // The PassengerH5Param branch of parseEvent answers this callback.
        mH5TravelersCallback = callback

        // Uses the plain H5 base URL rather than HYBIRD_BASE_URL.
        val h5Url = TmcUtils.getBaseH5Url() + "index/choosePassenger?type=car"

        WebActivity.openPage(h5Url)
    }

    @ReactMethod
    fun hideLoading() {
        // The dialog is only dismissed, not released, so showLoading can reuse it while the
        // activity stays the same.
        if (currentActivity != null) {
            loadingDialog?.dismiss()
        }
    }

    @ReactMethod
    fun navigateToApprovalOrderList(
        approvalOrder: String?, orderType: String?,
        callback: Callback,
    ) {
        // Stored before the activity check, so it stays pending even when no sheet can be shown.
        mApproveCallback = callback

        if (currentActivity == null) return
        // 获取缓存的审批数据
        initApprovalData()
        LogUtils.e("approvalOrder $approvalOrder type $orderType")

        // With a non-empty approvalOrder, trips is sorted first and cards is rebuilt from it, and
        // only then are cards sorted. Sorting cards before updateList would be lost, because
        // updateList clears the list.
        approvalOrder?.let {
            if(it.isNotEmpty()) {
                trips = trips?.sortedWith(ApprovalOrderComparator(it))
                updateList()
                cards.sortWith(ApprovalItemComparator(it))
            }
        }

        // A new sheet is built on each call, with its close button wired to dismiss it.
        val bottomSheetDialog = BottomSheetDialog(currentActivity!!)
        val view = LayoutInflater.from(currentActivity)
            .inflate(R.layout.sheet_approval, null)
        val iv = view.findViewById<AppCompatImageView>(R.id.iv_close_approval_sheet)
        iv.setOnClickListener(DialogDismissListener(bottomSheetDialog))
        bottomSheetDialog.setContentView(view)
        val rv = view.findViewById<RecyclerView>(R.id.rv_approval_sheet)
        val manager = LinearLayoutManager(currentActivity)
        manager.orientation = RecyclerView.VERTICAL
        rv.layoutManager = manager
        // A flat list of orders is shown only when trip control is on and there is at least one
        // order. Otherwise the expandable cards are shown and filtered by orderType.
        if (isTripControl && !trips.isNullOrEmpty()) {
            val adapter = ApprovalAdapter(trips!!)
            adapter.bindListener(ApproveItemDismissCallback(bottomSheetDialog))
            rv.adapter = adapter
        } else {
            val adapter = ApprovalExpandableAdapter(cards, orderType)
            adapter.bindListener(ExpandableItemDismissCallback(bottomSheetDialog))
            rv.adapter = adapter
        }
        if (!bottomSheetDialog.isShowing) {
            bottomSheetDialog.show()
        }
    }

    @ReactMethod
    fun navigateToFlightCalendar(title: String, fromDate: String, callback: Callback?) {
        if (currentActivity == null) return
        // fromDate must be epoch milliseconds written as digits, or toLong throws. Calendar.MONTH
        // is zero-based, so January gives 0 and is sent as month 1.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = fromDate.toLong()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val calendarPicker = TmcCalendarPicker(currentActivity!!, 4)
        // The picker is set up in flight mode with the given title. The chosen date reaches JS
        // through SingleDateSelectCallback.
        calendarPicker.setFlightConfig(true, title)
        calendarPicker.setFlightDefaultDate(year, month, day)
        calendarPicker.setCallback(
            SingleDateSelectCallback(callback)
        )
        calendarPicker.show()
    }

    @ReactMethod
    fun navigateToHotelCalendar(
        isInter: Boolean, isStart: Boolean, fromDate: String,
        toDate: String,
        callback: Callback,
    ) {
        // fromDate and toDate are epoch milliseconds as strings. Each is split into year,
        // one-based month and day to preselect the stay range.
        val startCal = Calendar.getInstance()
        startCal.timeInMillis = fromDate.toLong()
        val startYear = startCal.get(Calendar.YEAR)
        val startMonth = startCal.get(Calendar.MONTH) + 1
        val startDay = startCal.get(Calendar.DAY_OF_MONTH)

        val endCal = Calendar.getInstance()
        endCal.timeInMillis = toDate.toLong()
        val endYear = endCal.get(Calendar.YEAR)
        val endMonth = endCal.get(Calendar.MONTH) + 1
        val endDay = endCal.get(Calendar.DAY_OF_MONTH)
        // This needs a current activity; with none, the !! throws.
        val calendarPicker = TmcCalendarPicker(currentActivity!!, 2)
        calendarPicker.setHotelConfig(isInter)
        calendarPicker.setHotelDefaultDate(
            startYear,
            startMonth,
            startDay,
            endYear,
            endMonth,
            endDay
        )
        // Passed by name, because the range callback is a different parameter from the single-date
        // one used by the other calendars.
        calendarPicker.setCallback(
            rangeCallback = RangeDateSelectCallback(callback)
        )
        calendarPicker.show()
    }

    /**
     * 跳转到登录界面
     */
    @ReactMethod
    fun navigateToLogin(callback: Callback) {
        mLoginCallback = callback
        // Only opens the login route; nothing here sends a result.
        ARouter.getInstance().build("/account/login").navigation()
    }

    /**
     * 跳转到地图页面
     */
    @ReactMethod
    fun navigateToMapWithAMapPoi(map: ReadableMap?, callback: Callback) {
        // With a null map, the method returns before the callback is stored, so that callback is
        // never invoked.
        if (map == null) return
        mMapCallback = callback
        // An empty map opens the map screen with no position. Any key at all makes the code below
        // require "location".
        val hasKey = map.keySetIterator().hasNextKey()
        val path = "/biz/location_map_activity"
        val nav = ARouter.getInstance().build(path)
        if (hasKey) {
            val locationMap = map.getMap("location")
            val latitude = locationMap.getString("latitude")
            val longitude = locationMap.getString("longitude")
            val name = map.getString("name")
            val address = map.getString("address")
            val description = map.getString("address")
            val city = map.getString("city")
            val cityCode = map.getString("cityCode")
            // Latitude and longitude arrive as strings and must parse as doubles. Only this LatLng
            // is passed to the map screen.
            val latLng = LatLng(latitude.toDouble(), longitude.toDouble())
            nav.withParcelable("latLon", latLng)
        }
        nav.navigation()
    }

    /**
     * 跳转到我的机票列表页面
     */
    @ReactMethod
    fun navigateToMyFlightList(isTake: Boolean, employeeId: String, callback: Callback) {
        // Same screen as navigateToMyTrainList, but with listType 0. Results come back as
        // CarFlightItemEvent to mAirListCallback.
        mAirListCallback = callback
        val path = "/biz/air_station_activity"
        val nav = ARouter.getInstance().build(path)
            .withBoolean("isTake", isTake)
            .withString("employeeId", employeeId)
            .withInt("listType", 0)
        nav.navigation()
    }

    /**
     * 跳转到我的车票列表页面
     */
    @ReactMethod
    fun navigateToMyTrainList(isTake: Boolean, employeeId: String, callback: Callback) {
        // listType 1 on the same screen. Results come back as CarTrainItemEvent to
        // mStationListCallback.
        mStationListCallback = callback
        val path = "/biz/air_station_activity"
        val nav = ARouter.getInstance().build(path)
            .withBoolean("isTake", isTake)
            .withString("employeeId", employeeId)
            .withInt("listType", 1)
        nav.navigation()
    }

    // 跳转到搜索航班页面
    @ReactMethod
    fun navigateToSearchFlight(isTake: Boolean, callback: Callback) {
        // FlightItemEvent delivers the chosen flight to this callback.
        mFlightListCallback = callback
        ARouter.getInstance()
            .build("/biz/search_airline_activity")
            .withBoolean("isTake", isTake)
            .navigation()
    }

    /**
     * 跳转到选择机场页面
     */
    @ReactMethod
    fun navigateToSelectAirport(callback: Callback) {
        // Answered by PickAirportEvent in parseEvent.
        mPickAirPortCallback = callback
        ARouter.getInstance().build("/biz/pick_airport_activity")
            .navigation()
    }

    /**
     * 跳转到选择机票城市页面
     */
    @ReactMethod
    fun navigateToSelectCity(callback: Callback) {
        // Answered by PickFlightCityEvent in parseEvent.
        mCityPickCallback = callback
        val path = "/biz/pick_flight_city_activity"
        ARouter.getInstance().build(path)
            .navigation()
    }

    /**
     * 跳转到选择房间页面
     */
    @ReactMethod
    fun navigateToSelectHotelRoomsWithParmas(
        map: ReadableMap?,
        callback: Callback,
    ) {
        // The result returns as a HotelRoomsEvent using the same four keys.
        mIntHotelRoomCallback = callback
        // Missing values fall back to 1 room, 1 adult, 0 children and no ages. Example:
        // {roomsNum:"2"} gives 2, 1, 0, "". Values that are present must be integer strings, or
        // toInt throws.
        val roomNum = map?.getString("roomsNum")?.toInt() ?: 1
        val personNum = map?.getString("personNum")?.toInt() ?: 1
        val childNum = map?.getString("childNum")?.toInt() ?: 0
        val childAges = map?.getString("childAges") ?: ""
        val path = "/biz/choose_room_activity"
        ARouter.getInstance().build(path)
            .withInt("roomNum", roomNum)
            .withInt("personNum", personNum)
            .withInt("childNum", childNum)
            .withString("childAges", childAges)
            .navigation()
    }

    /**
     * 跳转到选择火车站页面
     */
    @ReactMethod
    fun navigateToSelectTrainStation(callback: Callback) {
        mTrainPickCallback = callback
        ARouter.getInstance()
            .build("/biz/pick_train_station_activity")
            .navigation()
    }

    /**
     * 跳转到车票预售期日历
     */
    @ReactMethod
    fun navigateToTrainCalendar(fromDate: String, callback: Callback) {
        val calendar = Calendar.getInstance()
        // A blank fromDate preselects today.
        calendar.timeInMillis = if (fromDate.isNotBlank()) fromDate.toLong() else TimeUtils.getNowMills()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // The picker is built only after the presale end date is returned. The default date is
        // captured beforehand. If the activity is gone by then, nothing is shown and the callback
        // is never invoked.
        TmcCalendarPresenter.queryTrainSaleEndDate(object : TmcCalendarPresenter.ITrainSaleCallback {
            override fun endDate(endYear: Int, endMonth: Int, endDay: Int) {
                val activity = currentActivity ?: return
                val calendarPicker =
                    TmcCalendarPicker(activity, 1)
                calendarPicker.setTrainSaleEndDate(endYear, endMonth, endDay)
                calendarPicker.setTrainDefaultDate(year, month, day)
                calendarPicker.setCallback(
                    object : TmcCalendarPicker.ISingleDateCallback {
                        override fun onSelectedSingle(mills: Long) {
                            val map = Arguments.createMap()
                            // A single day is returned as both fromDate and toDate, formatted as
                            // yyyy-MM-dd.
                            val date = TimeUtils.millis2String(mills, "yyyy-MM-dd")
                            map.putString("fromDate", date)
                            map.putString("toDate", date)
                            callback(map)
                        }
                    }
                )
                calendarPicker.show()
            }
        })
    }

    @ReactMethod
    fun openCalendar(map: ReadableMap?, callback: Callback?) {
        // Without an activity, a map or a callback, the method returns and JS gets no answer.
        if (currentActivity == null) return
        if (map == null || callback == null) return

        // Each missing key gets a default: the title "选择日期", the current time in milliseconds for
        // all four dates, "0" for isMultiSelect and "2" for maxSelectDays.
        val title =
            if (map.hasKey("title") == true) map.getString("title") else "选择日期"
        val beginDate =
            if (map.hasKey("beginDate") == true) map.getString("beginDate") else "${TimeUtils.getNowMills()}"
        val endDate =
            if (map.hasKey("endDate") == true) map.getString("endDate") else "${TimeUtils.getNowMills()}"
        val checkinDate =
            if (map.hasKey("checkinDate") == true) map.getString("checkinDate") else "${TimeUtils.getNowMills()}"
        val checkoutDate =
            if (map.hasKey("checkoutDate") == true) map.getString("checkoutDate") else "${TimeUtils.getNowMills()}"
        val isMultiSelect =
            if (map.hasKey("isMultiSelect") == true) map.getString("isMultiSelect") else "0"
        val maxSelectDays =
            if (map.hasKey("maxSelectDays") == true) map
                .getString("maxSelectDays") else "2"

        // Only the string "1" enables multi-select; a missing key or any other value means single
        // selection.
        val isSingleSelect = isMultiSelect != "1"

        val startCal = Calendar.getInstance()
        // checkinDate and checkoutDate give the preselected range. beginDate and endDate go to the
        // picker unchanged as strings.
        startCal.timeInMillis = checkinDate.toLong()
        val startYear = startCal.get(Calendar.YEAR)
        val startMonth = startCal.get(Calendar.MONTH) + 1
        val startDay = startCal.get(Calendar.DAY_OF_MONTH)

        val endCal = Calendar.getInstance()
        endCal.timeInMillis = checkoutDate.toLong()
        val endYear = endCal.get(Calendar.YEAR)
        val endMonth = endCal.get(Calendar.MONTH) + 1
        val endDay = endCal.get(Calendar.DAY_OF_MONTH)
        val calendarPicker =
            TmcCalendarPicker(currentActivity!!, 5)

        calendarPicker.setCommonConfig(
            isSingleSelect,
            title,
            beginDate,
            endDate,
            maxSelectDays.toInt()
        )
        calendarPicker.setFlightDefaultDate(
            startYear,
            startMonth,
            startDay,
            endYear,
            endMonth,
            endDay
        )
        // The chosen result goes through SingleDateSelectCallbackAlt to the JS callback.
        calendarPicker.setCallback(
            SingleDateSelectCallbackAlt(callback)
        )
        calendarPicker.show()
    }

    /**
     * 跳转到Sonic
     */
    @ReactMethod
    fun openSonicURL(url: String) {
        val c = SonicSessionConfig.Builder()
        c.setSupportLocalServer(true)

        // 跳转H5页面
        val h5Url = TmcUtils.getBaseH5Url() + url
        // Opens the base URL plus the relative url in Sonic mode. No result is returned to JS.
        WebActivity.openPage(h5Url, type = WebActivity.MODE_SONIC)
    }

    /**
     * 跳转到Sonic
     */
    @ReactMethod
    fun openURL(url: String, callback: Callback?) {
        // Replaces any earlier pending callback. A later H5backRNParam event answers this one.
        mH5backRNCallback = callback
        val c = SonicSessionConfig.Builder()
        c.setSupportLocalServer(true)

        // 跳转H5页面
        val h5Url = TmcUtils.getBaseH5Url() + url
        WebActivity.openPage(h5Url, type = WebActivity.MODE_SONIC)
    }

    /**
     * 跳转到网页
     */
    @ReactMethod
    fun openWebSiteURL(url: String?) {
        // The url is opened exactly as given, without the H5 base prefix used by bridge and
        // openURL. A null url does nothing.
        if (url != null) {
            WebActivity.openPage(url)
        }
    }

    /**
     * 酒店城市刷新定位
     */
    @ReactMethod
    fun reloadCityLocationForHotel(callback: Callback?) {
        // Requires an RNActivity; BIZ_TYPE_HOTEL is passed to startLocation for the hotel city refresh.
        val activity = currentActivity as RNActivity
        // The cast requires an RNActivity. The JS callback is handed to LocationRefCallback inside
        // a Ref.ObjectRef holder.
        activity.startLocation(LocationRefCallback(Ref.ObjectRef<Callback?>().apply { element = callback }), RNActivity.BIZ_TYPE_HOTEL)
    }

    /**
     * 获取城市
     */
    @ReactMethod
    fun reloadCityLocationForUseCar(callback: Callback) {
        val activity = currentActivity as RNActivity

        // A new empty map is made per call and handed to LocationMapCallback together with the
        // callback.
        val result = Arguments.createMap()
        activity.startLocation(LocationMapCallback(result, callback))
    }

    /**
     * 定位
     */
    @ReactMethod
    fun rnLocation(callback: Callback) {
        val activity = currentActivity as RNActivity
        // The cast requires an RNActivity; startLocation is called without a business type here.
        activity.startLocation(LocationSimpleCallback(callback))
    }

    /**
     * 显示加载状态
     */
    @ReactMethod
    fun showLoading(msg: String?) {
        if (currentActivity != null) {
            // One dialog is created on first use for each activity and reused while that activity
            // stays current; a null message shows the default tip.
            if (loadingDialog == null || loadingActivity !== currentActivity) {
                // A dialog built for an earlier activity is replaced, not shown on the new one.
                loadingDialog = LoadingDialog(currentActivity!!)
                loadingActivity = currentActivity
            }
            loadingDialog?.setTips(msg ?: "加载中...")
            loadingDialog?.show()
        }
    }

    /**
     * 显示列表
     */
    @ReactMethod
    fun showPickerWithTitle(title: String?, list: ReadableArray, callback: Callback) {
        if (currentActivity == null) return
        // Each item is turned into text with toString. JS numbers arrive as doubles, so 1 would be
        // shown as "1.0".
        val titleList = list.toArrayList()
            .map { it.toString() }
        MaterialDialog(currentActivity!!)
            .title(text = title)
            .listItems(items = titleList) { _, index, text ->
                val map = Arguments.createMap()
                // Returns the chosen text and its zero-based position.
                map.putString("selectedR", text.toString())
                map.putInt("selectedIndexR", index)
                callback(map)
            }
            .show()
    }

    /**
     * 选择日期
     */
    @ReactMethod
    fun showSelectDatePicker(callback: Callback) {
        if (currentActivity == null) return
        // The JS callback is wrapped in TimeSelectCallback and handed to DatePickerDialog with the
        // current activity.
        DatePickerDialog(
            currentActivity!!,
            TimeSelectCallback(callback),
            3
        )
    }

    /**
     * 更新定位
     */
    @ReactMethod
    fun updateLocation(callback: Callback?) {
        // Requires an RNActivity; BIZ_TYPE_ONLY_LOCATE is passed to startLocation.
        val activity = currentActivity as RNActivity
        // The cast requires an RNActivity. The callback goes to LocationDetailCallback inside a
        // Ref.ObjectRef holder.
        activity.startLocation(LocationDetailCallback(Ref.ObjectRef<Callback?>().apply { element = callback }), RNActivity.BIZ_TYPE_ONLY_LOCATE)
    }
}

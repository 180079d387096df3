/*
 * Backs the home screen. It loads trip cards, entry configuration, booking permissions, ad
 * visibility, to-do counts and unread-message counts from TripApiClient, then publishes them
 * through observable fields and one-shot events. refresh issues every request, and each callback
 * writes only its own fields; homeConfig's callback also writes per-product target URLs into
 * KeyValueCache. The to* entry methods read those permission events, observable URLs and cached
 * URLs to pick a destination, opening React Native pages through ARouter and other URLs in
 * WebActivity. Trip paging shares currentTripPage between getTripList, which restarts at page one,
 * and getMoreTrip, which continues from it.
 */
package com.ly.tmc.home.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.net.Uri
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.ly.tmc.home.R
import com.ly.tmc.home.adapter.ITaskDelete
import com.ly.tmc.home.adapter.TripListAdapter
import com.ly.tmc.home.model.ItemTitleBean
import com.ly.tmc.home.model.TripItemCard
import com.ly.tmc.home.persistence.req.TripListReq
import com.ly.tmc.home.persistence.rsp.AdsRsp
import com.ly.tmc.home.persistence.rsp.ConfigHomeRsp
import com.ly.tmc.home.persistence.rsp.MsgCountRsp
import com.ly.tmc.home.persistence.rsp.TodoNumRsp
import com.ly.tmc.home.persistence.rsp.TripListRsp
import com.ly.tmcservices.base.SingleLiveEvent
import com.ly.tmcservices.bus.RxBus
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.database.user.ApprovalEntity
import com.ly.tmcservices.database.user.DbUserEntity
import com.ly.tmcservices.database.user.ProductEntity
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.network.req.TokenReq
import com.ly.tmcservices.webapp.WebActivity
import com.qualerel.netframe.entity.JsonResponse
import com.toolbox.android.util.CacheStore
import com.toolbox.android.util.KeyValueCache
import com.toolbox.android.util.PreferenceStore
import com.toolbox.android.util.TopActivityProvider
import app.api.TripApiClient
import com.travel.services.server.config.ServerManager
import app.utils.TmcUtils
import app.utils.Tracker
import com.travel.services.utils.getLanguage
import java.util.Locale
import kotlin.concurrent.thread

class HomeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The application is kept as the context for string and resource lookups. Every request reads
     * the token from the token DAO at call time instead of caching it here.
     */
    private val mContext = application

    /**
     * Result of querying the first stored user. getUserInfo writes each fetched user back into the
     * same user database.
     */
    val liveUser = LocalDatabaseHelper.getUserDatabase().queryFirstUser()
    /**
     * refreshOK and loadMoreOK are set to true on both success and failure of the trip requests,
     * so they signal that a request finished, not that it succeeded.
     */
    val refreshOK: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val loadMoreOK: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * These events carry no payload and are fired with call() by toMsgCenter, toTodo and
     * toAddTask.
     */
    val msgCommand: SingleLiveEvent<Unit> = SingleLiveEvent()
    val todoCommand: SingleLiveEvent<Unit> = SingleLiveEvent()
    val taskCommand: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Receives hasAds's new value each time queryAds succeeds.
     */
    val adsCommand: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Set to true in init, so ads count as shown until queryAds reports otherwise.
     */
    val hasAds: ObservableBoolean = ObservableBoolean()
    /**
     * All three icon flags are cleared and set again on every successful queryTodoNum.
     */
    val showTrainIcon: ObservableBoolean = ObservableBoolean()
    val showTripIcon: ObservableBoolean = ObservableBoolean()
    val showApprovalIcon: ObservableBoolean = ObservableBoolean()

    val todoNum = ObservableInt()
    val tmcMsgCount = ObservableInt()
    val orderMsgCount = ObservableInt()
    val approvalMsgCount = ObservableInt()

    /**
     * Paging state: getTripList sets currentTripPage to 1 before its request, and each success
     * advances it only while totalPage is larger. With totalPage 3, the pages requested are 1, 2,
     * 3, and the counter stays at 3 afterwards.
     */
    private val pageSize = 10
    private var currentTripPage = 1
    /**
     * True only while the last response reported more pages than the one just loaded.
     */
    var hasMorePage: ObservableBoolean = ObservableBoolean(false)
    var listEmpty: ObservableBoolean = ObservableBoolean()
    /**
     * Set only by getTripList, from list after it is refilled. listEmpty is set to false in init
     * and not changed anywhere else in this class.
     */
    val isEmptyTripList: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Holds the same cards as the adapter. getTripList replaces its contents and getMoreTrip
     * appends to them.
     */
    val list: MutableList<TripItemCard>? = mutableListOf()
    val mAdapter = TripListAdapter(list)

    /**
     * These stay null until queryProducts succeeds. The to* checks compare with false, so a null
     * value lets the jump go ahead.
     */
    val hasFlight = SingleLiveEvent<Boolean>()
    val hasHotel = SingleLiveEvent<Boolean>()
    val hasTrain = SingleLiveEvent<Boolean>()
    val hasCar = SingleLiveEvent<Boolean>()

    /**
     * Per-product icon URL, label and target URL, filled by homeConfig. Labels start from string
     * resources, while icons and URLs start null and become empty strings on every successful
     * config response.
     */
    val icFlight = ObservableField<String>()
    val icHotel = ObservableField<String>()
    val icTrain = ObservableField<String>()
    val icCar = ObservableField<String>()

    val strFlight = ObservableField<String>()
    val strHotel = ObservableField<String>()
    val strTrain = ObservableField<String>()
    val strCar = ObservableField<String>()

    /**
     * A null value makes the to* methods keep the cached URL. An empty value, set by
     * resetDefaults, replaces it and then falls back to the built-in URL.
     */
    val urlFlight = ObservableField<String>()
    val urlHotel = ObservableField<String>()
    val urlTrain = ObservableField<String>()
    val urlCar = ObservableField<String>()

    init {
        strFlight.set(mContext.getString(R.string.str_flight))
        strHotel.set(mContext.getString(R.string.str_hotel))
        strTrain.set(mContext.getString(R.string.str_train))
        strCar.set(mContext.getString(R.string.str_car))
        hasAds.set(true)
        listEmpty.set(false)
        // A successful delete reloads the list from page one, which resets paging and replaces
        // every card.
        mAdapter.setDeleteTaskCallback(
            object : ITaskDelete {
                override fun onDeleteOK() {
                    getTripList()
                }
            },
        )
    }

    /**
     * Loads page one of the to-do trip list in the current language. It replaces the adapter data
     * and list, then reports completion through refreshOK whatever the outcome.
     */
    fun getTripList() {
        currentTripPage = 1
        val token: String =
            LocalDatabaseHelper.getTokenDao().queryTokenEntity()?.token ?: ""
        val req = TripListReq(currentTripPage, pageSize, token)
        req.lang = getLanguage()
        TripApiClient.queryTodoTripList(
            req,
            object : IHttpCallBack {
                override fun onFailed(error: String) {
                    LogUtils.e(error)
                    ToastUtils.showShort("getTripList $error")
                    refreshOK.value = true
                }

                override fun onSuccess(rsp: JsonResponse) {
                    val ctx = rsp.getResponseBody(TripListRsp::class.java)
                    mAdapter.setNewData(translate(ctx.groupResponseDTOList))
                    list?.clear()
                    list?.addAll(translate(ctx.groupResponseDTOList))
                    // Computed after the refill, so a response with no groups, or only null
                    // groups, gives true.
                    isEmptyTripList.value = list.isNullOrEmpty()
                    // Example: totalPage 1 on page 1 gives false and leaves the counter at 1.
                    // totalPage 4 gives true and moves the counter to 2 for getMoreTrip.
                    hasMorePage.set(ctx.totalPage > currentTripPage)
                    if (hasMorePage.get()) {
                        currentTripPage += 1
                    }
                    refreshOK.value = true
                }
            },
        )
    }

    /**
     * Fetches the user profile, stores it, and applies its language setting. A failure is only
     * logged.
     */
    private fun getUserInfo() {
        val token: String = LocalDatabaseHelper.getTokenDao().queryTokenEntity()?.token ?: ""
        val req = TokenReq(token)
        TripApiClient.getUserInfo(req,
            object : IHttpCallBack {
                override fun onFailed(error: String) {
                    LogUtils.e(error)
                }

                @SuppressLint("CheckResult")
                override fun onSuccess(rsp: JsonResponse) {
                    val result = rsp.getResponseBody(DbUserEntity::class.java)
                    // The user is stored before changeLanguage runs, so the stored record is
                    // updated even if the locale does not change.
                    LocalDatabaseHelper.getUserDatabase().insertUser(result)
                    changeLanguage(result)
                }
            })
    }

    /**
     * 首页入口配置
     */
    private fun homeConfig() {
        // A failed request only logs, so labels, icons, URLs and the cache keep whatever the last
        // success left.
        val token: String = LocalDatabaseHelper.getTokenDao().queryTokenEntity()?.token ?: ""
        val req = TokenReq(token)
        TripApiClient.getHomePageConfig(req,
            object : IHttpCallBack {
                override fun onFailed(error: String) {
                    LogUtils.e("首页接口入口配置 $error")
                }

                override fun onSuccess(rsp: JsonResponse) {
                    // 首页网络数据配置
                    fun resetDefaults(){
                        // 清空本地针对首页url的缓存
                        KeyValueCache.put("url_flight", "")
                        KeyValueCache.put("url_hotel", "")
                        KeyValueCache.put("url_train", "")
                        KeyValueCache.put("url_car", "")

                        // 重置默认文字
                        strFlight.set(mContext.getString(R.string.str_flight))
                        strHotel.set(mContext.getString(R.string.str_hotel))
                        strTrain.set(mContext.getString(R.string.str_train))
                        strCar.set(mContext.getString(R.string.str_car))

                        // 重置网络图标
                        icFlight.set("")
                        icHotel.set("")
                        icTrain.set("")
                        icCar.set("")

                        // 重置网络targetUrl
                        urlFlight.set("")
                        urlHotel.set("")
                        urlTrain.set("")
                        urlCar.set("")
                    }
                    // Runs before the response is read, so any product missing from the response
                    // ends with its default label, an empty icon, an empty URL and an empty cached
                    // URL.
                    resetDefaults()

                    val rspHome = rsp.getResponseBody(ConfigHomeRsp::class.java)

                    // Entries with any other cfgKey are ignored. A null list leaves every product
                    // at its reset defaults.
                    rspHome.list?.forEach {
                        when (it.cfgKey) {
                            "flight" -> {
                                strFlight.set(it.desc)
                                icFlight.set(it.iconUrl)
                                urlFlight.set(it.targetUrl)

                                // 更新本地H5缓存
                                if(it.targetUrl.isNullOrEmpty().not()){
                                    KeyValueCache.put("url_flight", it.targetUrl)
                                }
                            }
                            "hotel" -> {
                                strHotel.set(it.desc)
                                icHotel.set(it.iconUrl)
                                urlHotel.set(it.targetUrl)
                                // 更新本地H5缓存
                                if(it.targetUrl.isNullOrEmpty().not()){
                                    KeyValueCache.put("url_hotel", it.targetUrl)
                                }
                            }
                            "train" -> {
                                strTrain.set(it.desc)
                                icTrain.set(it.iconUrl)
                                urlTrain.set(it.targetUrl)
                                // 更新本地H5缓存
                                if(it.targetUrl.isNullOrEmpty().not()){
                                    KeyValueCache.put("url_train", it.targetUrl)
                                }
                            }
                            "car" -> {
                                strCar.set(it.desc)
                                icCar.set(it.iconUrl)
                                urlCar.set(it.targetUrl)
                                // 更新本地H5缓存
                                if(it.targetUrl.isNullOrEmpty().not()){
                                    KeyValueCache.put("url_car", it.targetUrl)
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * 是否展示广告
     */
    private fun queryAds() {
        // A failure only logs and leaves hasAds as it was, which is true if no query has succeeded
        // yet.
        val token: String = LocalDatabaseHelper.getTokenDao().queryTokenEntity()?.token ?: ""
        val req = TokenReq(token)
        TripApiClient.isExcludeAds(req,
            object : IHttpCallBack {
                override fun onFailed(error: String) {
                    LogUtils.e("queryAds $error")
                }

                override fun onSuccess(rsp: JsonResponse) {
                    val result = rsp.getResponseBody(AdsRsp::class.java)
                    // An exclude value of 0 shows ads; any other value, for example 1, hides them.
                    hasAds.set(result.getExclude() == 0)
                    adsCommand.value = hasAds.get()
                }
            })
    }

    /**
     * 获取审批流程数据并缓存
     */
    private fun queryApprovalData() {
        val token: String = LocalDatabaseHelper.getTokenDao().queryTokenEntity()?.token ?: ""
        val req = TokenReq(token)
        // The result is cached by ApprovalDataCallback. Nothing in this class reads that cache
        // back.
        TripApiClient.getControlList(req, ApprovalDataCallback())
    }

    /**
     * 产品预订权限
     */
    private fun queryProducts() {
        val token: String = LocalDatabaseHelper.getTokenDao().queryTokenEntity()?.token ?: ""
        val req = TokenReq(token)
        TripApiClient.queryCompanyBookPermission(req,
            object : IHttpCallBack {
                override fun onFailed(error: String) {
                    LogUtils.e("产品预订权限获取 $error")
                }

                // The entity is stored first, then each product flag is derived from it and
                // published.
                override fun onSuccess(rsp: JsonResponse) {
                    val result = rsp.getResponseBody(ProductEntity::class.java)
                    // 缓存
                    LocalDatabaseHelper.getProduceDao().insert(result)

                    // A product is allowed if any of its public or private sub-permissions equals
                    // 1. A null authority block counts as not allowed. Example: public
                    // domesticAirport 0 with private internationalAirport 1 gives hasFlight true.
                    var allow = result.publicBookAuthority?.internationalAirport == 1
                        || result.publicBookAuthority?.domesticAirport == 1
                        || result.privateBookAuthority?.domesticAirport == 1
                        || result.privateBookAuthority?.internationalAirport == 1
                    hasFlight.value = allow

                    allow = result.publicBookAuthority?.domesticHotel == 1
                        || result.publicBookAuthority?.internationalHotel == 1
                        || result.privateBookAuthority?.domesticHotel == 1
                        || result.privateBookAuthority?.internationalHotel == 1
                    hasHotel.value = allow

                    allow = result.publicBookAuthority?.train == 1
                        || result.privateBookAuthority?.train == 1
                    hasTrain.value = allow

                    allow = result.publicBookAuthority?.car == 1
                        || result.privateBookAuthority?.car == 1
                    hasCar.value = allow
                }
            })
    }

    /**
     * Issues every home request one after another. No call here uses another's result, so each
     * callback only updates its own fields.
     */
    fun refresh() {
        homeConfig()
        getUserInfo()
        queryProducts()
        queryAds()
        queryApprovalData()
        queryUnReadMsgCount()
        queryTodoNum()
        getTripList()
        // 在后台线程中执行
        thread {
            ServerManager.instance.refresh()
        }
    }

    /**
     * Publishes the to-do total and chooses which to-do icons to show from the returned codes.
     */
    fun queryTodoNum() {
        val token: String = LocalDatabaseHelper.getTokenDao().queryTokenEntity()?.token ?: ""
        val req = TokenReq(token)
        TripApiClient.queryTodoNum(req,
            object : IHttpCallBack {
                override fun onFailed(error: String) {
                    LogUtils.e("queryTodoNum $error")
                }

                override fun onSuccess(rsp: JsonResponse) {
                    val result = rsp.getResponseBody(TodoNumRsp::class.java)
                    todoNum.set(result.number)

                    // The flags are cleared first, so a code missing from the new response hides
                    // its icon.
                    showTripIcon.set(false)
                    showTrainIcon.set(false)
                    showApprovalIcon.set(false)
                    // Code "3" shows the trip icon, "2" the train icon and "1" the approval icon.
                    // Other codes are ignored, and repeated codes change nothing.
                    result.todoListCodes?.forEach {
                        when (it) {
                            "3" -> {
                                showTripIcon.set(true)
                            }
                            "2" -> {
                                showTrainIcon.set(true)
                            }
                            "1" -> {
                                showApprovalIcon.set(true)
                            }
                        }
                    }
                }
            })
    }

    fun queryUnReadMsgCount() {
        val token: String = LocalDatabaseHelper.getTokenDao().queryTokenEntity()?.token ?: ""
        val req = TokenReq(token)
        TripApiClient.queryUnreadMsgCount(req,
            object : IHttpCallBack {
                override fun onFailed(error: String) {
                    LogUtils.e("queryUnReadMsgCount $error")
                }

                override fun onSuccess(rsp: JsonResponse) {
                    val result = rsp.getResponseBody(MsgCountRsp::class.java)
                    // Counts are not reset first, so a message type missing from the response
                    // keeps its previous count. Types other than 1, 2 and 3 are ignored.
                    result.getNoReadCountDTOS()?.forEach {
                        when (it.messageType) {
                            1 -> {
                                // 系统消息
                                tmcMsgCount.set(it.count)
                            }
                            2 -> {
                                // 订单消息
                                orderMsgCount.set(it.count)
                            }
                            3 -> {
                                // 审批消息
                                approvalMsgCount.set(it.count)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Records the event and signals through taskCommand; this method opens nothing itself.
     */
    fun toAddTask() {
        trackEvent("sl_tjrw", "创建任务")
        taskCommand.call()
    }

    fun toCar() {
        // Blocks only an explicit false. While the permission has not loaded (null), the jump goes
        // ahead.
        if (hasCar.value == false) {
            ToastUtils.showShort("贵公司尚未开通用车业务权限,请联系管理员处理!")
            return
        }
        // The URL is resolved in this order: cached URL, then the configured observable URL if it
        // is non-null, then the built-in URL if the result is empty. Example: config not loaded
        // yet and nothing cached gives base H5 URL + "car/home/index".
        val appFunctionUrl = TmcUtils.getBaseH5Url() + "car/home/index"
        val currentUrl = KeyValueCache.get("url_car") ?: appFunctionUrl

        // 本地缓存为url
        var targetUrl = currentUrl

        // 网络配置的url
        urlCar.get()?.let { url ->
            targetUrl = url
        }

        // url为空, 默认为appFunctionUrl
        if(targetUrl.isEmpty()){
            targetUrl = appFunctionUrl
        }

        // URLs containing the React Native marker open through jumpRn. Any other URL has its
        // %H5_HOST% placeholder replaced by the base H5 URL and opens in WebActivity.
        if (targetUrl.contains("tctmc://react/page")) {
            jumpRn(targetUrl)
        } else {
            targetUrl = targetUrl.replace("%H5_HOST%", TmcUtils.getBaseH5Url())
            WebActivity.openPage(targetUrl)
        }
        trackEvent("出行类别", "用车")
    }

    fun toFlight() {
        if (hasFlight.value == false) {
            ToastUtils.showShort("贵公司尚未开通机票业务权限,请联系管理员处理!")
            return
        }

        // Same resolution as toCar, with host index 2. When enableHost(2) is true, the built-in RN
        // URL replaces whatever the cache and config gave.
        val appFunctionUrl = TmcUtils.getRnHost(2) + "flight"
        val enable = TmcUtils.enableHost(2)
        val currentUrl = KeyValueCache.get("url_flight") ?: appFunctionUrl

        // 本地缓存为url
        var targetUrl = currentUrl

        // 网络配置的url
        urlFlight.get()?.let { url ->
            targetUrl = url
        }

        // url为空, 默认为appFunctionUrl
        if(targetUrl.isEmpty()){
            targetUrl = appFunctionUrl
        }

        // 是否有RN权限
        if(enable){
            targetUrl = appFunctionUrl
        }

        if (targetUrl.contains("tctmc://react/page")) {
            jumpRn(targetUrl)
        } else {
            targetUrl = targetUrl.replace("%H5_HOST%", TmcUtils.getBaseH5Url())
            WebActivity.openPage(targetUrl)
        }
        trackEvent("出行类别", "机票")
    }

    fun toHistoryTrip() {
        // Opens the history trip route directly, without any permission check.
        ARouter.getInstance().build("/home/history_trip_activity").navigation()
        trackEvent("sl_lsxc", "历史行程")
    }

    /**
     * Same flow as toFlight, using hotel permission, host index 1, the url_hotel cache and
     * urlHotel.
     */
    fun toHotel() {
        if (hasHotel.value == false) {
            ToastUtils.showShort("贵公司尚未开通酒店业务权限,请联系管理员处理!")
            return
        }

        val appFunctionUrl = TmcUtils.getRnHost(1) + "hotel"
        val enable = TmcUtils.enableHost(1)
        val currentUrl = KeyValueCache.get("url_hotel") ?: appFunctionUrl

        // 本地缓存为url
        var targetUrl = currentUrl

        // 网络配置的url
        urlHotel.get()?.let { url ->
            targetUrl = url
        }

        // url为空, 默认为appFunctionUrl
        if(targetUrl.isEmpty()){
            targetUrl = appFunctionUrl
        }

        // 是否有RN权限
        if(enable){
            targetUrl = appFunctionUrl
        }

        if (targetUrl.contains("tctmc://react/page")) {
            jumpRn(targetUrl)
        } else {
            targetUrl = targetUrl.replace("%H5_HOST%", TmcUtils.getBaseH5Url())
            WebActivity.openPage(targetUrl)
        }
        trackEvent("出行类别", "酒店")
    }

    /**
     * Fires the event before recording the tracking event; toTodo does the same.
     */
    fun toMsgCenter() {
        msgCommand.call()
        trackEvent("消息中心", "消息中心")
    }

    fun toTodo() {
        todoCommand.call()
        trackEvent("消息中心", "待办事项")
    }

    /**
     * Same flow as toFlight, using train permission, host index 3, the url_train cache and
     * urlTrain.
     */
    fun toTrain() {
        if (hasTrain.value == false) {
            ToastUtils.showShort("贵公司尚未开通火车票业务权限,请联系管理员处理!")
            return
        }

        val appFunctionUrl = TmcUtils.getRnHost(3) + "train"
        val enable = TmcUtils.enableHost(3)
        val currentUrl = KeyValueCache.get("url_train") ?: appFunctionUrl

        // 本地缓存为url
        var targetUrl = currentUrl

        // 网络配置的url
        urlTrain.get()?.let { url ->
            targetUrl = url
        }

        // url为空, 默认为appFunctionUrl
        if(targetUrl.isEmpty()){
            targetUrl = appFunctionUrl
        }

        // 是否有RN权限
        if(enable){
            targetUrl = appFunctionUrl
        }

        if (targetUrl.contains("tctmc://react/page")) {
            jumpRn(targetUrl)
        } else {
            val h5ServiceUrl = targetUrl.replace("%H5_HOST%", TmcUtils.getBaseH5Url())
            WebActivity.openPage(h5ServiceUrl)
        }
        trackEvent("出行类别", "火车票")
    }

    /**
     * Requests currentTripPage as advanced by the last success. Callers should call this only
     * while hasMorePage is true, because the counter does not move past the last page. Completion
     * is signalled through loadMoreOK on both paths.
     */
    fun getMoreTrip() {
        val token: String = LocalDatabaseHelper.getTokenDao().queryTokenEntity()?.token ?: ""
        val req = TripListReq(currentTripPage, pageSize, token)
        req.lang = getLanguage()
        TripApiClient.queryTodoTripList(req,
            object : IHttpCallBack {
                override fun onFailed(error: String) {
                    LogUtils.e(error)
                    ToastUtils.showShort("getMoreTrip $error")
                    loadMoreOK.value = true
                }

                override fun onSuccess(rsp: JsonResponse) {
                    val ctx = rsp.getResponseBody(TripListRsp::class.java)
                    // The new cards are appended to both the adapter and list, after the existing
                    // ones.
                    mAdapter.addData(translate(ctx.groupResponseDTOList))
                    list?.addAll(translate(ctx.groupResponseDTOList))
                    hasMorePage.set(ctx.totalPage > currentTripPage)
                    if (hasMorePage.get()) {
                        currentTripPage += 1
                    }
                    loadMoreOK.value = true
                }
            })
    }

    /**
     * 改变语言
     *
     * @param user 用户信息
     */
    internal fun changeLanguage(user: DbUserEntity) {
        // Changes the app resources' configuration in place, so later resource lookups through
        // this context use the new locale.
        val resources = mContext.resources
        val configuration = resources.configuration
        // Language 0 maps to Locale.CHINA, 1 to Locale.ENGLISH, and any other value to the device
        // default.
        val loc = when (user.language) {
            0 -> Locale.CHINA
            1 -> Locale.ENGLISH
            else -> Locale.getDefault()
        }
        // 语言环境改变时才更新配置并通知
        if (configuration.locale != loc) {
            configuration.locale = loc
            resources.updateConfiguration(configuration, resources.displayMetrics)
            // An RxBus event with code 20000 is sent, and the locale's language code is saved, for
            // example "zh" for Locale.CHINA or "en" for Locale.ENGLISH.
            RxBus.send(20000)
            PreferenceStore.getInstance().put("app_language", loc.language)
        }
    }

    /**
     * Flattens the groups into one card list. Each group adds a type-1 card with its name, each
     * item adds a type-2 title card with its time and city id, and each wait entry adds a card
     * typed by convertType. Example: one group with two items of one wait each gives 5 cards. Null
     * lists add nothing.
     */
    fun translate(groups: List<TripListRsp.GroupResponseDTO>?):
        ArrayList<TripItemCard> {
        val list = arrayListOf<TripItemCard>()
        groups?.forEach {
            val group = it
            list.add(TripItemCard(group.groupName, 1))
            group.items?.forEach {
                val item = it
                list.add(
                    TripItemCard(
                        ItemTitleBean(item.time, item.cityId),
                        2
                    )
                )
                item.waitDTOList?.forEach {
                    val wait = it
                    list.add(TripItemCard(wait, convertType(wait.productCode)))
                }
            }
        }
        return list
    }

    /**
     * 产品编码转换为行程卡片类型
     * @param productCode
     * @return
     */
    private fun convertType(productCode: String?): Int {
        // Known product codes map to types 3 to 9. Null or any other code maps to -1.
        return when (productCode) {
            "DA1" -> 3
            "IA" -> 4
            "DH1" -> 5
            "IH1" -> 6
            "DT1" -> 7
            "DC1" -> 8
            "ITEM" -> 9
            else -> -1
        }
    }

    /**
     * 首页埋点
     */
    private fun trackEvent(label: String, value: String) {
        // Every home event uses the current top activity and the fixed "sl_shouye" category.
        Tracker.trackEvent(
            TopActivityProvider.getTopActivity(), "sl_shouye",
            label, value
        )
    }

    companion object

    /**
     * Passes the whole URL as the route's Uri to the React Native activity route.
     */
    private fun jumpRn(url: String) {
        ARouter.getInstance().build("/rn/rn_activity")
            .setUri(Uri.parse(url))
            .navigation()
    }

    /**
     * Stores a successful approval response under "cache_approval_data". A failure is only logged
     * and leaves the previous cache entry in place.
     */
    private class ApprovalDataCallback : IHttpCallBack {
        override fun onFailed(error: String) {
            LogUtils.e("queryApprovalData $error")
        }

        override fun onSuccess(rsp: JsonResponse) {
            val result = rsp.getResponseBody(ApprovalEntity::class.java)
            CacheStore.put(
                "cache_approval_data",
                result
            )
        }
    }
}

/*
 * Loads paged lists of order messages for six categories (car, domestic flight, domestic hotel,
 * international flight, international hotel, train) through TripApiClient.queryMsgList and
 * publishes them to observers. Each category has a first-page loader, which resets its page
 * counter, replaces its list and updates the loading and error state. It also has a getMore
 * method, which requests the page held in that counter and appends the results. All of them share
 * the token read at construction, pageSize and one hasMorePage flag, so the flag reflects
 * whichever response arrived last. Call a category's first-page loader before its getMore method,
 * because only a response moves the counter past page 1.
 */
package com.ly.tmc.home.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import com.blankj.utilcode.util.ToastUtils
import com.ly.tmc.home.persistence.req.MsgListReq
import com.ly.tmc.home.persistence.rsp.MsgListRsp
import com.ly.tmc.home.persistence.rsp.MsgListRsp.MsgPageQueryDetailDTOS
import com.ly.tmcservices.base.SingleLiveEvent
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.widgets.LoadExceptionLayout
import com.qualerel.netframe.entity.JsonResponse
import app.api.TripApiClient

/**
 * Each category keeps three pieces of state in step: a backing list, a SingleLiveEvent that
 * publishes that same list instance, and a page counter pointing at the next page to request.
 */
class OrderMsgViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set to true only by queryOrderMsgServer. Cleared by the first-page loaders and showError,
     * but never by the getMore methods.
     */
    val isLoading = SingleLiveEvent<Boolean>()
    /**
     * No method here ever sets this to true. The first-page loaders and showError only reset it to
     * false.
     */
    val isLoadingMore = SingleLiveEvent<Boolean>()
    /**
     * Cleared by every getMore method, on both success and failure. No method here sets it to
     * true, and the first-page loaders leave it alone.
     */
    val isRefreshing = SingleLiveEvent<Boolean>()
    /**
     * One flag is shared by all six categories. If requests for several categories run at once, it
     * ends up holding the answer for whichever response was handled last.
     */
    val hasMorePage = ObservableBoolean()

    /**
     * Read once when the ViewModel is created. If no token entity is stored, the empty string is
     * sent with every request for this ViewModel's lifetime.
     */
    private val token =
        LocalDatabaseHelper.getTokenDao().queryTokenEntity()?.token ?: ""

    /**
     * Every request, first page or later, asks for this many items.
     */
    private val pageSize = 10

    /**
     * Only the first-page loaders and showError change this. A failed getMore call shows a toast
     * but leaves the previous state on screen.
     */
    val errorState = ObservableField<LoadExceptionLayout.LoadState>()

    /**
     * Each event is given the backing list object itself, not a snapshot. Observers therefore see
     * later appends and clears to that same list.
     */
    val liveCarMsgList = SingleLiveEvent<MutableList<MsgPageQueryDetailDTOS>>()
    val liveFlightMsgList = SingleLiveEvent<MutableList<MsgPageQueryDetailDTOS>>()
    val liveHotelMsgList = SingleLiveEvent<MutableList<MsgPageQueryDetailDTOS>>()
    val liveIntFlightMsgList = SingleLiveEvent<MutableList<MsgPageQueryDetailDTOS>>()
    val liveIntHotelMsgList = SingleLiveEvent<MutableList<MsgPageQueryDetailDTOS>>()
    val liveTrainMsgList = SingleLiveEvent<MutableList<MsgPageQueryDetailDTOS>>()

    /**
     * These lists build up across pages. A first-page load clears its list before adding, while a
     * getMore success only appends to it.
     */
    val carMsgList = mutableListOf<MsgPageQueryDetailDTOS>()
    val flightMsgList = mutableListOf<MsgPageQueryDetailDTOS>()
    val hotelMsgList = mutableListOf<MsgPageQueryDetailDTOS>()
    val intFlightMsgList = mutableListOf<MsgPageQueryDetailDTOS>()
    val intHotelMsgList = mutableListOf<MsgPageQueryDetailDTOS>()
    val trainMsgList = mutableListOf<MsgPageQueryDetailDTOS>()

    /**
     * Each counter holds the page number that the next getMore call will request. It starts at 1
     * and is reset to 1 by that category's first-page loader.
     */
    private var currentPageCar = 1
    private var currentPageFlight = 1
    private var currentPageHotel = 1
    private var currentPageIntFlight = 1
    private var currentPageIntHotel = 1
    private var currentPageTrain = 1

    companion object

    /**
     * 火车票
     */
    fun getMoreTrainMsg() {

        // The arguments follow the pattern shared by every method here: the stored token, the
        // current train page, pageSize, a constant 1, and a last value. Only the last value
        // differs between categories; it is 8 for train in both of its methods.
        val req = MsgListReq(
            token,
            currentPageTrain,
            pageSize,
            1,
            8
        )

        TripApiClient.queryMsgList(req, object : IHttpCallBack {
            // On failure, this only clears the refresh flag and shows a toast. The counter is
            // unchanged, so calling this again retries the same page.
            override fun onFailed(errorMsg: String) {
                isRefreshing.value = false
                ToastUtils.showShort(errorMsg)
            }

            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(MsgListRsp::class.java)

                // A null detail list counts as an empty page, so the list and its event are still
                // updated.
                trainMsgList.addAll(rsp.msgPageQueryDetailDTOS ?: ArrayList())
                liveTrainMsgList.value = trainMsgList

                // The page number comes from the server, not from the value that was requested.
                // The counter moves forward only when more pages remain. Example: totalPage 3 and
                // currentPage 1 set the flag to true and the counter to 2. When currentPage 3
                // comes back, the flag is false and the counter stays at 3.
                currentPageTrain = rsp.currentPage
                hasMorePage.set(rsp.totalPage > currentPageTrain)
                if (hasMorePage.get()) {
                    currentPageTrain = rsp.currentPage + 1
                }

                // This runs after the list and the counter are updated, so a refresh indicator
                // driven by this event stops only once the new data is in place.
                isRefreshing.value = false
            }
        })
    }

    /**
     * 用车
     */
    fun getMoreCarMsg() {

        // Same request as the train version, but with the car counter and a last value of 1, which
        // matches getCarMsgList.
        val req = MsgListReq(
            token,
            currentPageCar,
            pageSize,
            1,
            1
        )

        TripApiClient.queryMsgList(req, object : IHttpCallBack {
            override fun onFailed(errorMsg: String) {
                isRefreshing.value = false
                ToastUtils.showShort(errorMsg)
            }

            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(MsgListRsp::class.java)

                // These appended items go after whatever getCarMsgList or an earlier getMoreCarMsg
                // left in carMsgList.
                carMsgList.addAll(rsp.msgPageQueryDetailDTOS ?: ArrayList())
                liveCarMsgList.value = carMsgList

                // Same paging rule as the train method, applied to the car counter.
                currentPageCar = rsp.currentPage
                hasMorePage.set(rsp.totalPage > currentPageCar)
                if (hasMorePage.get()) {
                    currentPageCar = rsp.currentPage + 1
                }

                isRefreshing.value = false
            }
        })
    }

    /**
     * 国内酒店
     */
    fun getMoreHotelMsg() {

        // Same shape, using the hotel counter and a last value of 4, which matches
        // getHotelMsgList.
        val req = MsgListReq(
            token,
            currentPageHotel,
            pageSize,
            1,
            4
        )

        TripApiClient.queryMsgList(req, object : IHttpCallBack {
            override fun onFailed(errorMsg: String) {
                isRefreshing.value = false
                ToastUtils.showShort(errorMsg)
            }

            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(MsgListRsp::class.java)

                hotelMsgList.addAll(rsp.msgPageQueryDetailDTOS ?: ArrayList())
                liveHotelMsgList.value = hotelMsgList

                // Same paging rule, applied to the domestic hotel counter.
                currentPageHotel = rsp.currentPage
                hasMorePage.set(rsp.totalPage > currentPageHotel)
                if (hasMorePage.get()) {
                    currentPageHotel = rsp.currentPage + 1
                }

                isRefreshing.value = false
            }
        })
    }

    /**
     * 国内机票
     */
    fun getMoreFlightMsg() {

        // Same shape, using the domestic flight counter and a last value of 2, which matches
        // getFlightMsgList.
        val req = MsgListReq(
            token,
            currentPageFlight,
            pageSize,
            1,
            2
        )

        TripApiClient.queryMsgList(req, object : IHttpCallBack {
            override fun onFailed(errorMsg: String) {
                isRefreshing.value = false
                ToastUtils.showShort(errorMsg)
            }

            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(MsgListRsp::class.java)

                flightMsgList.addAll(rsp.msgPageQueryDetailDTOS ?: ArrayList())
                liveFlightMsgList.value = flightMsgList

                // Same paging rule, applied to the domestic flight counter.
                currentPageFlight = rsp.currentPage
                hasMorePage.set(rsp.totalPage > currentPageFlight)
                if (hasMorePage.get()) {
                    currentPageFlight = rsp.currentPage + 1
                }

                isRefreshing.value = false
            }
        })
    }

    /**
     * Appends the next page of the international flight list. Same shape as the other getMore
     * methods, with a last request value of 5, which matches getIntFlightMsgList.
     */
    fun getMoreIntFlightMsg() {

        val req = MsgListReq(
            token,
            currentPageIntFlight,
            pageSize,
            1,
            5
        )

        TripApiClient.queryMsgList(req, object : IHttpCallBack {
            override fun onFailed(errorMsg: String) {
                isRefreshing.value = false
                ToastUtils.showShort(errorMsg)
            }

            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(MsgListRsp::class.java)

                intFlightMsgList.addAll(rsp.msgPageQueryDetailDTOS ?: ArrayList())
                liveIntFlightMsgList.value = intFlightMsgList

                // Same paging rule, applied to the international flight counter.
                currentPageIntFlight = rsp.currentPage
                hasMorePage.set(rsp.totalPage > currentPageIntFlight)
                if (hasMorePage.get()) {
                    currentPageIntFlight = rsp.currentPage + 1
                }

                isRefreshing.value = false
            }
        })
    }

    /**
     * Appends the next page of the international hotel list. Same shape as the other getMore
     * methods, with a last request value of 3, which matches getIntHotelMsgList.
     */
    fun getMoreIntHotelMsg() {

        val req = MsgListReq(
            token,
            currentPageIntHotel,
            pageSize,
            1,
            3
        )

        TripApiClient.queryMsgList(req, object : IHttpCallBack {
            override fun onFailed(errorMsg: String) {
                isRefreshing.value = false
                ToastUtils.showShort(errorMsg)
            }

            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(MsgListRsp::class.java)

                intHotelMsgList.addAll(rsp.msgPageQueryDetailDTOS ?: ArrayList())
                liveIntHotelMsgList.value = intHotelMsgList

                // Same paging rule, applied to the international hotel counter.
                currentPageIntHotel = rsp.currentPage
                hasMorePage.set(rsp.totalPage > currentPageIntHotel)
                if (hasMorePage.get()) {
                    currentPageIntHotel = rsp.currentPage + 1
                }

                isRefreshing.value = false
            }
        })
    }

    /**
     * Turns the loading flag on and starts only the car first-page load. The other categories load
     * only when their own list methods are called. Success or failure of the car request is what
     * turns the loading flag back off.
     */
    fun queryOrderMsgServer() {
        isLoading.value = true
        getCarMsgList()
    }

    /**
     * 国际机票
     */
    fun getIntFlightMsgList() {

        // The counter is reset before the request goes out. A getMore call made while this request
        // is pending would therefore ask for page 1 again.
        currentPageIntFlight = 1

        // The page is always the literal 1 here, not the counter, so a first-page load never
        // depends on earlier paging.
        val req = MsgListReq(
            token,
            1,
            pageSize,
            1,
            5
        )

        // Unlike the getMore methods, a first-page failure goes through showError, which also
        // clears the loading flags and sets the server-error state.
        TripApiClient.queryMsgList(req, object : IHttpCallBack {
            override fun onFailed(errorMsg: String) {
                showError(errorMsg)
            }

            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(MsgListRsp::class.java)

                // Clearing before adding replaces the list instead of extending it. Without this
                // step, reloading would duplicate items already shown.
                intFlightMsgList.clear()
                intFlightMsgList.addAll(rsp.msgPageQueryDetailDTOS ?: ArrayList())
                liveIntFlightMsgList.value = intFlightMsgList

                // Same paging rule as the getMore methods. After a successful page 1 with
                // totalPage 2, the counter becomes 2, ready for getMoreIntFlightMsg.
                currentPageIntFlight = rsp.currentPage
                hasMorePage.set(rsp.totalPage > currentPageIntFlight)
                if (hasMorePage.get()) {
                    currentPageIntFlight = rsp.currentPage + 1
                }

                // Both loading flags are cleared only after the list has been published.
                isLoading.value = false
                isLoadingMore.value = false

                // Decided from the list after replacement. Zero items selects the no-data state,
                // and one or more selects success.
                errorState.set(
                    if (intFlightMsgList.isEmpty()) {
                        LoadExceptionLayout.LoadState.NO_DATA_MESSAGE
                    } else {
                        LoadExceptionLayout.LoadState.SUCCESS
                    }
                )
            }
        })
    }

    /**
     * 国际酒店
     */
    fun getIntHotelMsgList() {

        // The counter is reset first, so later getMoreIntHotelMsg calls restart paging from this
        // load.
        currentPageIntHotel = 1

        val req = MsgListReq(
            token,
            1,
            pageSize,
            1,
            3
        )

        TripApiClient.queryMsgList(req, object : IHttpCallBack {
            override fun onFailed(errorMsg: String) {
                showError(errorMsg)
            }

            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(MsgListRsp::class.java)

                // Replace rather than append, matching the other first-page loaders.
                intHotelMsgList.clear()
                intHotelMsgList.addAll(rsp.msgPageQueryDetailDTOS ?: ArrayList())
                liveIntHotelMsgList.value = intHotelMsgList

                currentPageIntHotel = rsp.currentPage
                hasMorePage.set(rsp.totalPage > currentPageIntHotel)
                if (hasMorePage.get()) {
                    currentPageIntHotel = rsp.currentPage + 1
                }

                isLoading.value = false
                isLoadingMore.value = false

                // Empty result shows the no-data state, otherwise success, the same rule as the
                // other loaders.
                errorState.set(
                    if (intHotelMsgList.isEmpty()) {
                        LoadExceptionLayout.LoadState.NO_DATA_MESSAGE
                    } else {
                        LoadExceptionLayout.LoadState.SUCCESS
                    }
                )
            }
        })
    }

    /**
     * 火车票
     */
    fun getTrainMsgList() {

        // The counter is reset before the request, so paging restarts for the train list.
        currentPageTrain = 1

        val req = MsgListReq(
            token,
            1,
            pageSize,
            1,
            8
        )

        TripApiClient.queryMsgList(req, object : IHttpCallBack {
            override fun onFailed(errorMsg: String) {
                showError(errorMsg)
            }

            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(MsgListRsp::class.java)

                // Clearing first lets a reload after several getMoreTrainMsg calls drop the
                // appended pages.
                trainMsgList.clear()
                trainMsgList.addAll(rsp.msgPageQueryDetailDTOS ?: ArrayList())
                liveTrainMsgList.value = trainMsgList

                currentPageTrain = rsp.currentPage
                hasMorePage.set(rsp.totalPage > currentPageTrain)
                if (hasMorePage.get()) {
                    currentPageTrain = rsp.currentPage + 1
                }

                isLoading.value = false
                isLoadingMore.value = false

                // Same rule: zero items selects the no-data state.
                errorState.set(
                    if (trainMsgList.isEmpty()) {
                        LoadExceptionLayout.LoadState.NO_DATA_MESSAGE
                    } else {
                        LoadExceptionLayout.LoadState.SUCCESS
                    }
                )
            }
        })
    }

    /**
     * 用车
     */
    fun getCarMsgList() {

        // This is the loader that queryOrderMsgServer starts. It resets the car counter before
        // requesting page 1.
        currentPageCar = 1

        val req = MsgListReq(
            token,
            1,
            pageSize,
            1,
            1
        )

        TripApiClient.queryMsgList(req, object : IHttpCallBack {
            override fun onFailed(errorMsg: String) {
                showError(errorMsg)
            }

            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(MsgListRsp::class.java)

                // Replaces the car list so that a reload does not stack duplicates on top of
                // earlier pages.
                carMsgList.clear()
                carMsgList.addAll(rsp.msgPageQueryDetailDTOS ?: ArrayList())
                liveCarMsgList.value = carMsgList

                currentPageCar = rsp.currentPage
                hasMorePage.set(rsp.totalPage > currentPageCar)
                if (hasMorePage.get()) {
                    currentPageCar = rsp.currentPage + 1
                }

                // These clears end the loading that queryOrderMsgServer turned on.
                isLoading.value = false
                isLoadingMore.value = false

                errorState.set(
                    if (carMsgList.isEmpty()) {
                        LoadExceptionLayout.LoadState.NO_DATA_MESSAGE
                    } else {
                        LoadExceptionLayout.LoadState.SUCCESS
                    }
                )
            }
        })
    }

    /**
     * 酒店
     */
    fun getHotelMsgList() {

        // Resets domestic hotel paging before requesting page 1 with a last value of 4.
        currentPageHotel = 1

        val req = MsgListReq(
            token,
            1,
            pageSize,
            1,
            4
        )

        TripApiClient.queryMsgList(req, object : IHttpCallBack {
            override fun onFailed(errorMsg: String) {
                showError(errorMsg)
            }

            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(MsgListRsp::class.java)

                // Replace rather than append, as in the other first-page loaders.
                hotelMsgList.clear()
                hotelMsgList.addAll(rsp.msgPageQueryDetailDTOS ?: ArrayList())
                liveHotelMsgList.value = hotelMsgList

                currentPageHotel = rsp.currentPage
                hasMorePage.set(rsp.totalPage > currentPageHotel)
                if (hasMorePage.get()) {
                    currentPageHotel = rsp.currentPage + 1
                }

                isLoading.value = false
                isLoadingMore.value = false

                errorState.set(
                    if (hotelMsgList.isEmpty()) {
                        LoadExceptionLayout.LoadState.NO_DATA_MESSAGE
                    } else {
                        LoadExceptionLayout.LoadState.SUCCESS
                    }
                )
            }
        })
    }

    /**
     * 国内机票
     */
    fun getFlightMsgList() {

        // Resets domestic flight paging before requesting page 1 with a last value of 2.
        currentPageFlight = 1

        val req = MsgListReq(
            token,
            1,
            pageSize,
            1,
            2
        )

        TripApiClient.queryMsgList(req, object : IHttpCallBack {
            override fun onFailed(errorMsg: String) {
                showError(errorMsg)
            }

            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(MsgListRsp::class.java)

                // Replace rather than append, as in the other first-page loaders.
                flightMsgList.clear()
                flightMsgList.addAll(rsp.msgPageQueryDetailDTOS ?: ArrayList())
                liveFlightMsgList.value = flightMsgList

                currentPageFlight = rsp.currentPage
                hasMorePage.set(rsp.totalPage > currentPageFlight)
                if (hasMorePage.get()) {
                    currentPageFlight = rsp.currentPage + 1
                }

                isLoading.value = false
                isLoadingMore.value = false

                // Empty result shows the no-data state, otherwise success.
                errorState.set(
                    if (flightMsgList.isEmpty()) {
                        LoadExceptionLayout.LoadState.NO_DATA_MESSAGE
                    } else {
                        LoadExceptionLayout.LoadState.SUCCESS
                    }
                )
            }
        })
    }

    /**
     * Shared failure path for the six first-page loaders. It ends both loading states, shows the
     * server message as a toast and switches the layout to the server-error state. It does not
     * touch isRefreshing or any list, so previously loaded items stay in their lists.
     */
    private fun showError(message: String) {
        isLoading.value = false
        isLoadingMore.value = false
        ToastUtils.showShort(message)
        errorState.set(LoadExceptionLayout.LoadState.SERVER_ERROR)
    }
}

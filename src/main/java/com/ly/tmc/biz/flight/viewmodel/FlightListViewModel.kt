/*
 * Looks up flights for one day, either by flight number or by a start and end city, and publishes
 * the sorted result to observers. Both query methods set isLoading, read the stored token and
 * build a request before calling queryFlightList. The API callback then clears isLoading, fills
 * flightList on success, and sets errorState so the layout can show an error, no-data or success
 * view.
 */
package com.ly.tmc.biz.flight.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import app.flight.request.FlightListApi
import com.blankj.utilcode.util.ToastUtils
import com.ly.tmc.biz.flight.persistence.req.FlightListReq
import com.ly.tmc.biz.flight.persistence.rsp.FlightListRsp
import com.ly.tmcservices.base.SingleLiveEvent
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.widgets.LoadExceptionLayout
import com.qualerel.netframe.entity.JsonResponse

class FlightListViewModel(application: Application) :
    AndroidViewModel(application) {

    val errorState = ObservableField<LoadExceptionLayout.LoadState>()

    var flightList = SingleLiveEvent<List<FlightListRsp.FlightItemBean>?>()
    val isLoading = SingleLiveEvent<Boolean>()

    fun queryWithNum(flightNum: String, date: String) {
        isLoading.value = true
        // A missing token entity or null token becomes an empty string, and the request is still
        // sent with it.
        val token =
            LocalDatabaseHelper.getTokenDao().queryTokenEntity()
                ?.token
                ?: ""
        // Only the first ten characters of date are kept, so a "yyyy-MM-dd HH:mm:ss" string is cut
        // to its "yyyy-MM-dd" part; a date shorter than ten characters throws here.
        queryFlightList(FlightListReq(token, date.substring(0, 10), flightNum))
    }

    fun queryWithCity(date: String, startCity: String, endCity: String) {
        isLoading.value = true
        val token =
            LocalDatabaseHelper.getTokenDao().queryTokenEntity()
                ?.token
                ?: ""
        queryFlightList(FlightListReq(token, date.substring(0, 10), from = startCity, to = endCity))
    }


    fun queryFlightList(req: FlightListReq) {
        FlightListApi.queryFlights(
            req,
            object : IHttpCallBack {
                // On failure flightList is left as it was, so observers keep any earlier list
                // while errorState switches to SERVER_ERROR.
                override fun onFailed(error: String) {
                    ToastUtils.showShort(error)
                    isLoading.value = false
                    errorState.set(LoadExceptionLayout.LoadState.SERVER_ERROR)
                }

                override fun onSuccess(response: JsonResponse) {
                    val carScheduleFlights = response.getResponseBody(FlightListRsp::class.java).carScheduleFlights
                    // A null list stays null rather than becoming empty; otherwise flights are
                    // ordered by ascending depTime.
                    flightList.value = carScheduleFlights?.sortedWith(DepTimeComparator())
                    isLoading.value = false
                    // NO_DATA covers both a null and an empty list, so an empty response still
                    // shows the empty view.
                    errorState.set(if (carScheduleFlights.isNullOrEmpty()) LoadExceptionLayout.LoadState.NO_DATA else LoadExceptionLayout.LoadState.SUCCESS)
                }

            }
        )
    }

    /**
     * compareValues puts a null depTime before any non-null one and uses depTime's natural order
     * otherwise.
     */
    class DepTimeComparator : Comparator<FlightListRsp.FlightItemBean> {
        override fun compare(
            o1: FlightListRsp.FlightItemBean,
            o2: FlightListRsp.FlightItemBean
        ) = compareValues(o1.depTime, o2.depTime)
    }
}

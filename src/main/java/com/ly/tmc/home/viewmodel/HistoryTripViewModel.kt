/*
 * Loads the user's history trips page by page and flattens them into header and item rows for a
 * list. getHistoryTripList restarts at page 1 and replaces the stored groups, while
 * getMoreHistoryTrip requests the current page and appends to them. Both success paths rebuild
 * sections from tempList through convertData, which pushes the same list into data and adapter.
 * The page counter advances only when the server's totalPage exceeds it, and hasMorePage reports
 * that result.
 */
package com.ly.tmc.home.viewmodel

import android.app.Application

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel

import app.api.TripApiClient

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.ly.tmc.home.adapter.HistoryTripAdapter
import com.ly.tmc.home.model.HistoryTripSectionEntity
import com.ly.tmc.home.persistence.req.TripListReq
import com.ly.tmc.home.persistence.rsp.HistoryTripListRsp
import com.ly.tmcservices.base.SingleLiveEvent
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.widgets.LoadExceptionLayout.LoadState
import com.qualerel.netframe.entity.JsonResponse

class HistoryTripViewModel(application: Application) : AndroidViewModel(application) {

    val refreshOK = SingleLiveEvent<Boolean>()
    val loadMoreOK = SingleLiveEvent<Boolean>()
    /**
     * Read once when the view model is built; it falls back to an empty string when no token
     * entity is stored.
     */
    private val token =
        LocalDatabaseHelper.getTokenDao().queryTokenEntity()?.token ?: ""
    private val pageSize = 10
    /**
     * Next page to request: after page 1 with totalPage 3 it becomes 2, then 3, and at 3 it stops
     * because 3 > 3 is false.
     */
    private var currentHistoryTripPage = 1
    var hasMorePage= ObservableBoolean(false)

    /**
     * Raw groups from every page loaded since the last refresh; sections is always rebuilt from
     * this list.
     */
    var tempList: MutableList<HistoryTripListRsp.AppItineraryGroups> = mutableListOf()
    var data: ObservableField<MutableList<HistoryTripSectionEntity>> = ObservableField(
        mutableListOf()
    )

    /**
     * Flattened rows; this single instance is what data and adapter both receive.
     */
    private val sections = ArrayList<HistoryTripSectionEntity>()
    var adapter =
        HistoryTripAdapter()
    val errorState = ObservableField<LoadState>()

    fun getHistoryTripList() {
        currentHistoryTripPage = 1
        TripApiClient.queryHistoryTripList(
            TripListReq(
                1,
                pageSize,
                token
            ),

            object : IHttpCallBack {
                override fun onFailed(error: String) {
                    LogUtils.e(error)
                    ToastUtils.showShort("getHistoryTripList $error")
                    // Completion is signalled on failure as well, so observers learn the request
                    // ended either way.
                    refreshOK.value = true
                    errorState.set(LoadState.SERVER_ERROR)
                }

                override fun onSuccess(response: JsonResponse) {
                    val rsp = response.getResponseBody(HistoryTripListRsp::class.java)
                    // Both lists are cleared so that a refresh drops rows from any earlier pages.
                    sections.clear()
                    tempList.clear()
                    tempList.addAll(rsp.appItineraryListGroups ?: arrayListOf())
                    convertData(tempList)
                    hasMorePage.set(rsp.totalPage > currentHistoryTripPage)
                    if (hasMorePage.get()){
                        currentHistoryTripPage ++
                    }
                    refreshOK.value = true
                    // An empty first page maps to NO_DATA_TRIP; otherwise SUCCESS.
                    errorState.set(if (tempList.isEmpty()) LoadState.NO_DATA_TRIP else LoadState.SUCCESS)
                }

            }
        )
    }

    /**
     * 加载更多,即获取更多行程
     */
    fun getMoreHistoryTrip() {
        TripApiClient.queryHistoryTripList(
            TripListReq(
                currentHistoryTripPage,
                pageSize,
                token
            ),

            object : IHttpCallBack {
                override fun onFailed(error: String) {
                    LogUtils.e(error)
                    ToastUtils.showShort("getMoreHistoryTrip $error")
                    loadMoreOK.value = true
                    errorState.set(LoadState.SERVER_ERROR)
                }

                override fun onSuccess(response: JsonResponse) {

                    val rsp = response.getResponseBody(HistoryTripListRsp::class.java)
                    tempList.addAll(rsp.appItineraryListGroups ?: arrayListOf())

                    // tempList holds every loaded group, so the sections are rebuilt from scratch
                    sections.clear()
                    convertData(tempList)
                    hasMorePage.set(rsp.totalPage > currentHistoryTripPage)
                    if (hasMorePage.get()){
                        currentHistoryTripPage ++
                    }
                    loadMoreOK.value = true
                    // SUCCESS even when this page adds nothing, because rows from earlier pages
                    // are still shown.
                    errorState.set(LoadState.SUCCESS)
                }

            }
        )
    }

    /**
     * Appends rows to sections rather than replacing them, so callers clear sections first. For
     * each group it adds a header entity built from true and groupDate (empty when null), then one
     * entity per card; a null groups list or null cardDTOS adds no rows. For example, two groups
     * with 2 and 1 cards give 5 rows.
     */
    fun convertData(groups: MutableList<HistoryTripListRsp.AppItineraryGroups>?) {
        groups?.forEach {
            (sections).add(
                HistoryTripSectionEntity(
                    true,
                    it.groupDate ?: ""
                )
            )
            it.cardDTOS?.forEach { it1 ->
                (sections).add(HistoryTripSectionEntity(it1))
            }
        }

        data.set(sections)
        adapter.updateData(sections)
    }

}

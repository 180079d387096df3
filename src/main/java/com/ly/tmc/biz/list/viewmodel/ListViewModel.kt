/*
 * Loads a list of flight or train itineraries for an employee and reports the load state for the
 * screen to observe. queryList reads the stored token, sends the request through StationListApi
 * and handles the result in a callback. On success the response goes to the adapter, and
 * errorState becomes NO_DATA or SUCCESS. On failure the error is logged and shown, and errorState
 * becomes SERVER_ERROR.
 */
package com.ly.tmc.biz.list.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import app.station.request.StationListApi
import com.ly.tmc.biz.list.adapter.AirStationListAdapter
import com.ly.tmc.biz.list.persistence.req.AirStationListReq
import com.ly.tmc.biz.list.persistence.rsp.AirStationListRsp
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.widgets.LoadExceptionLayout
import com.qualerel.netframe.entity.JsonResponse

class ListViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Assigned from outside. If it is still null when a response arrives, the data is not shown
     * but errorState is still updated.
     */
    var adapter: AirStationListAdapter? = null
    //load state
    val errorState = ObservableField<LoadExceptionLayout.LoadState>()

    /**
     * 获取机票或火车票地址等相关信息
     * @param listType 列表类型(0:机票，其他:火车票) Int
     * @param  employeeId 员工ID String
     */
    fun queryList(listType: Int, employeeId: String) {
        // Falls back to an empty token when no token entity is stored or its token is null, and
        // the request is sent anyway.
        var token = ""
        LocalDatabaseHelper.getTokenDao().queryTokenEntity()?.apply {
            token = this.token ?: ""
        }
        val req = AirStationListReq(token, listType, employeeId)
        StationListApi.queryStations(req, object : IHttpCallBack {
            override fun onFailed(error: String) {
                LogUtils.e(error)
                ToastUtils.showShort(error)
                // Any failure maps to SERVER_ERROR, whatever the error text says.
                errorState.set(LoadExceptionLayout.LoadState.SERVER_ERROR)
            }

            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(AirStationListRsp::class.java)
                adapter?.updateData(rsp)

                // Only the list that matches listType is checked: 0 means flights and any other
                // value means trains. For example, listType 1 with no train items but some flight
                // items still gives NO_DATA.
                var isNoData = true
                if (listType == 0) {
                    if (rsp.flightItineraryItems != null && rsp.flightItineraryItems!!.isNotEmpty()) {
                        isNoData = false
                    }
                } else {
                    if (rsp.trainItineraryItems != null && rsp.trainItineraryItems!!.isNotEmpty()) {
                        isNoData = false
                    }
                }
                errorState.set(if (isNoData) LoadExceptionLayout.LoadState.NO_DATA else LoadExceptionLayout.LoadState.SUCCESS)
            }
        })
    }
}

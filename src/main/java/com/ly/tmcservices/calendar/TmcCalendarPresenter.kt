/*
 * Posts the stored token to the getTrainPreSaleDays method under the base host and reads endDate
 * from the reply. It passes that date to an ITrainSaleCallback as separate year, month and day
 * numbers; failures are only logged.
 */
package com.ly.tmcservices.calendar

import app.utils.TmcUtils
import com.blankj.utilcode.util.LogUtils
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.network.HttpApi
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.network.req.TokenReq
import com.qualerel.netframe.entity.JsonResponse
import net.rentarex.post.DefaultPostService
import request.options.CacheOptions
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Asks the server for the last day train tickets are sold (getTrainPreSaleDays); the train
 * calendar then opens up to 15 days past it.
 */
object TmcCalendarPresenter {

    /**
     * Receives the date only after a successful reply with a parseable endDate. On failure or a
     * missing date it is never called.
     */
    interface ITrainSaleCallback {
        fun endDate(endYear: Int, endMonth: Int, endDay: Int)
    }

    /** endDate comes as yyyy-MM-dd; the month handed on is 1-based */
    class TrainPreSaleDaysRsp {
        /**
         * Only endDate is read here; beginDate and trainPreSaleDays are parsed but not used.
         */
        var beginDate: String? = null
        var endDate: String? = null
        var trainPreSaleDays: String? = null
    }

    fun queryTrainSaleEndDate(callback: ITrainSaleCallback) {
        val url = "${TmcUtils.getBaseHost()}journeyinterlayer/appmixtrain"
        val service = DefaultPostService(url, "getTrainPreSaleDays", CacheOptions.DEFAULT)
        // Sends an empty token when no token row is stored.
        val token = LocalDatabaseHelper.getTokenDao().queryTokenEntity()?.token ?: ""
        HttpApi.sendRequest(service, TokenReq(token), object : IHttpCallBack {
            override fun onSuccess(response: JsonResponse) {
                val rsp = response.getResponseBody(TrainPreSaleDaysRsp::class.java)
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(rsp.endDate ?: return)
                    ?: return
                val end = Calendar.getInstance()
                end.time = date
                // Calendar.MONTH counts from 0, so March arrives as 2 and is passed on as 3.
                callback.endDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH) + 1, end.get(Calendar.DAY_OF_MONTH))
            }

            override fun onFailed(error: String) {
                LogUtils.e("queryTrainSaleEndDate $error")
            }
        })
    }
}

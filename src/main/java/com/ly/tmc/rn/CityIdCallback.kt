/*
 * Turns the server's city-lookup reply into an RNLocationData and hands it to the location
 * callback passed in; a failed request shows the error text as a toast and reports onLocateFailed
 * instead.
 */
package com.ly.tmc.rn

import com.blankj.utilcode.util.ToastUtils
import com.ly.tmc.rn.entity.RNLocationData
import com.ly.tmc.rn.entity.TcCityIdRsp
import com.ly.tmcservices.network.IHttpCallBack
import com.qualerel.netframe.entity.JsonResponse

class CityIdCallback(private val callback: RNActivity.IRNLocationCallback?) : IHttpCallBack {
    override fun onSuccess(response: JsonResponse) {
        // A null cityId or cityChineseName becomes an empty string, and the same domestic value is
        // written both at the top level and inside checkKeyInfo.
        val data = response.getResponseBody(TcCityIdRsp::class.java)
        // With a null callback the result is dropped, but onFailed still shows its toast.
        callback?.onLocateAndConvertSuccess(
            RNLocationData(
                cityId = data.cityId ?: "",
                currentPointCity = data.cityChineseName ?: "",
                isInternational = data.domestic.toString(),
                checkKeyInfo = RNLocationData.CheckKeyInfo(
                    isInternational = data.domestic.toString(),
                    cityId = data.cityId ?: ""
                )
            )
        )
    }

    /**
     * On failure, a toast is shown and the location callback gets onLocateFailed.
     */
    override fun onFailed(error: String) {
        ToastUtils.showShort(error)
        callback?.onLocateFailed()
    }
}

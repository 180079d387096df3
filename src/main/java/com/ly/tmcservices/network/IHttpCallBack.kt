/*
 * Receives the outcome of HttpApi.sendRequest: either a non-null response or an error message.
 */
package com.ly.tmcservices.network

import com.qualerel.netframe.entity.JsonResponse

interface IHttpCallBack {
    fun onSuccess(response: JsonResponse)
    fun onFailed(error: String)
}

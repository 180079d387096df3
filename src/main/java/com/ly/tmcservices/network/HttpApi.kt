/*
 * Wraps the network layer for callers. A request built from a parameter or a service is handed to
 * HttpService, and its outcomes reach an IHttpCallBack only as onSuccess or onFailed. Business
 * errors with one of four listed codes take another path: every request is destroyed, the stored
 * login status is set to logged out, RxBus sends 10000, and the callback is never invoked. The
 * cancel and destroy methods pass straight through to HttpService.
 */
package com.ly.tmcservices.network

import androidx.annotation.Keep
import request.core.ParameterRequest
import request.core.Requests
import com.google.gson.Gson
import com.ly.tmcservices.bus.RxBus
import com.ly.tmcservices.database.LocalDatabaseHelper
import com.ly.tmcservices.database.other.LoginStatusEntity
import com.ly.tmcservices.network.core.HttpService
import com.ly.tmcservices.network.rsp.BizErrorRsp
import com.qualerel.netframe.IRequestListener
import com.qualerel.netframe.IService
import com.qualerel.netframe.entity.CancelInfo
import com.qualerel.netframe.entity.ErrorInfo
import com.qualerel.netframe.entity.JsonResponse
import com.qualerel.netframe.entity.RequestInfo
import com.qualerel.netframe.serv.gateway.IParameter

@Keep
object HttpApi {

    /**
     * 取消所有的网络请求
     */
    fun cancelAll() {
        HttpService.cancelAll()
    }

    /**
     * 取消单个网络请求
     *
     * @param key String
     */
    fun cancelRequest(key: String) {
        HttpService.cancel(key)
    }

    /**
     * 取消所有的网络请求
     */
    fun destroyAll() {
        HttpService.destroyAll()
    }

    /**
     * Wraps the IParameter in a ParameterRequest and reuses the IService overload, so both entry
     * points share one listener.
     */
    fun sendRequest(
        netParam: IParameter,body:Any,callback:IHttpCallBack) {
        sendRequest(ParameterRequest(netParam),body,callback)
    }

    /**网络请求
     * @param service IService
     * @param body Any
     * @param callback IHttpCallBack
     */
    fun sendRequest(service: IService, body: Any,callback:IHttpCallBack) {
        val requester = Requests.create(service, body)
        HttpService.request(requester,object :IRequestListener{
            override fun onBizError(response: JsonResponse?, requestInfo: RequestInfo?) {
                // The raw response text is parsed into BizErrorRsp. If the text or any level of
                // the header chain is null, the code is null and the else branch reports rspDesc
                // instead.
                val bizErrorRsp = Gson().fromJson(response?.responseContent, BizErrorRsp::class.java)
                when(bizErrorRsp?.response?.header?.code){
                    "LY0523BC2107",
                    "LY0523BC2108",
                    "LY0524000600",
                    "LY0523BC2116" -> {
                        HttpApi.destroyAll()
                        LocalDatabaseHelper.getLoginStatusDao().run{
                            // If no status row exists, a fresh entity is used so the logged-out
                            // flag is still written.
                            val loginStatus=queryLoginStatus()?:LoginStatusEntity()
                            loginStatus.isLogged=false
                            updateLoginStatus(loginStatus)
                        }
                        // 通知登录状态已失效
                        RxBus.send(10000)
                    }
                    else ->{
                        callback.onFailed(response?.rspDesc?:"rspDesc==null")
                    }
                }
            }

            override fun onCanceled(cancelInfo: CancelInfo?) {
                 callback.onFailed(cancelInfo?.desc?:"cancelInfo.desc==null")
            }

            override fun onError(error: ErrorInfo?, requestInfo: RequestInfo?) {
                callback.onFailed(error?.desc ?: "error.desc==null")
            }

           override fun onSuccess(response: JsonResponse?, requestInfo: RequestInfo?) {
                // A null response is reported as a failure, so onSuccess only ever receives a
                // non-null value.
                if (response!=null) {
                    callback.onSuccess(response)
                }else{
                    callback.onFailed("response==null")
                }
            }

        })
    }

}

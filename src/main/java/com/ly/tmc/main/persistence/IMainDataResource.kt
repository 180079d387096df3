/*
 * Declares the main screen's remote calls: an update check that reports through the shared HTTP
 * callback, and a token check that reports through its own success and failure callback.
 */
package com.ly.tmc.main.persistence

import com.ly.tmc.login.persistence.remote.rsp.StatusRsp
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.network.req.TokenReq

interface IMainDataResource {
    fun checkUpdate(body: Any, callback: IHttpCallBack)
    fun checkToken(body: TokenReq,callback: ICheckTokenCallback)
    interface ICheckTokenCallback{
        fun onCheckSuccess(response: StatusRsp)
        fun onCheckFailed(error: String)
    }
}

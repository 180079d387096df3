/*
 * Sends the main screen's network requests through HttpApi. Token checks go to a configured
 * endpoint, and their JSON reply is parsed into a StatusRsp before it reaches the caller's token
 * callback. Update checks post to a service built from the public host and hand the caller's
 * callback the raw response.
 */
package app.data.main.remote

import app.utils.TmcUtils
import com.ly.tmc.login.persistence.remote.rsp.StatusRsp
import com.ly.tmc.main.persistence.IMainDataResource
import com.ly.tmcservices.network.HttpApi
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.network.config.ServerApiConfig
import com.ly.tmcservices.network.req.TokenReq
import com.qualerel.netframe.entity.JsonResponse
import request.options.CacheOptions
import net.rentarex.post.DefaultPostService

class MainNetRepo : IMainDataResource {
    override fun checkToken(
        body: TokenReq,
        callback: IMainDataResource.ICheckTokenCallback
    ) {
        HttpApi.sendRequest(ServerApiConfig.CHECK_TOKEN, body, TokenCheckCallback(callback))
    }

    override fun checkUpdate(body: Any, callback: IHttpCallBack) {
        // The service is rebuilt on each call, so the current public host is read every time.
        val service = DefaultPostService(
            TmcUtils.getPublicHost() + "intergrationsvc/IntergrationSvcHandler.ashx",
            "getappversionupginfo", CacheOptions.DEFAULT
        )
        HttpApi.sendRequest(service, body, callback)
    }

    /**
     * Adapts the generic HTTP callback to the token callback: error text passes through unchanged,
     * and a success body is parsed as StatusRsp.
     */
    private class TokenCheckCallback(
        private val iCheckTokenCallback: IMainDataResource.ICheckTokenCallback
    ) : IHttpCallBack {
        override fun onFailed(error: String) {
            iCheckTokenCallback.onCheckFailed(error)
        }

        override fun onSuccess(response: JsonResponse) {
            val statusRsp = response.getResponseBody(StatusRsp::class.java)
            iCheckTokenCallback.onCheckSuccess(statusRsp)
        }
    }
}

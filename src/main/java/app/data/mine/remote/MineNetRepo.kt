/*
 * Maps each profile-related request to one HttpApi call. Most calls target a fixed ServerApiConfig
 * endpoint, while the app-upgrade check posts to a service built from the public host. Bodies are
 * typed as Any, and replies reach the caller's callback without being parsed here.
 */
package app.data.mine.remote

import app.utils.TmcUtils
import com.ly.tmc.mine.persistence.IMineDataResource
import com.ly.tmcservices.network.HttpApi
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.network.config.ServerApiConfig
import request.options.CacheOptions
import net.rentarex.post.DefaultPostService

class MineNetRepo : IMineDataResource {

    /**
     * Nothing here checks the body's type; MineDataRepo passes a TokenReq for this call and for
     * the next two.
     */
    fun getMileageInfo(body: Any, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.GET_Mileage_INFO, body, callback)
    }

    fun getApprovalNumber(body: Any, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.QUERY_APPROVAL_NUMBER, body, callback)
    }

    fun getUserInfo(body: Any, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.GET_USER_INFO, body, callback)
    }

    fun submitFeedback(body: Any, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.SUBMIT_FEEDBACK, body, callback)
    }

    fun checkAppUpgrade(body: Any, callback: IHttpCallBack) {
        // The service is rebuilt per call from the current public host with default cache options.
        // MainNetRepo.checkUpdate builds the same service, so an endpoint change must be made in
        // both places to keep the two upgrade checks in step.
        val service = DefaultPostService(
            TmcUtils.getPublicHost() + "intergrationsvc/IntergrationSvcHandler.ashx",
            "getappversionupginfo", CacheOptions.DEFAULT
        )
        HttpApi.sendRequest(service, body, callback)
    }

    fun logOut(body: Any, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.LOGIN_OUT, body, callback)
    }

    fun updateUserInfo(body: Any, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.UPDATE_USER_INFO, body, callback)
    }

    fun updateUserLanguage(body: Any, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.UPDATE_USER_LANGUAGE, body, callback)
    }
}

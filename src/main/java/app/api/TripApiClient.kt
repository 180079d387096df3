/*
 * Stateless gateway to the trip and home-page server endpoints. Each method pairs one
 * ServerApiConfig key with the caller's request body and passes both, plus the callback, to
 * HttpApi.sendRequest. Nothing is returned or cached here, so any outcome reaches the caller only
 * through the IHttpCallBack it supplied. The request class decides which payload an endpoint
 * takes. Calls are independent and can be made in any order.
 */
package app.api

import com.ly.tmc.home.persistence.req.CreateTaskReq
import com.ly.tmc.home.persistence.req.DeleteMsgReq
import com.ly.tmc.home.persistence.req.DeleteTaskReq
import com.ly.tmc.home.persistence.req.FlightStatusReq
import com.ly.tmc.home.persistence.req.MsgListReq
import com.ly.tmc.home.persistence.req.TodoListReq
import com.ly.tmc.home.persistence.req.TripListReq
import com.ly.tmc.home.persistence.req.UpdateTaskReq
import com.ly.tmc.home.persistence.req.UploadFileReq
import com.ly.tmc.home.persistence.req.WeatherReq
import com.ly.tmcservices.network.HttpApi
import com.ly.tmcservices.network.IHttpCallBack
import com.ly.tmcservices.network.config.ServerApiConfig
import com.ly.tmcservices.network.req.TokenReq

object TripApiClient {

    /**
     * uploadFile and uploadImage take the same UploadFileReq and differ only in endpoint key.
     * Choose between them by the server route you need, not by the body type.
     */
    fun uploadFile(body: UploadFileReq, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.UPLOAD_FILE, body, callback)
    }

    fun uploadImage(body: UploadFileReq, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.UPLOAD_IMAGE, body, callback)
    }

    /**
     * This call and the next four send only a TokenReq body and differ solely in endpoint key.
     * getHomePageConfig and getUserInfo follow the same shape.
     */
    fun isExcludeAds(body: TokenReq, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.IS_EXCLUDE_ADS, body, callback)
    }

    fun getControlList(body: TokenReq, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.GET_CONTROL_LIST, body, callback)
    }

    fun queryCompanyBookPermission(body: TokenReq, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.QUERY_COMPANY_BOOK_PERMISSION, body, callback)
    }

    fun queryTodoNum(body: TokenReq, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.QUERY_TODO_NUM, body, callback)
    }

    fun queryUnreadMsgCount(body: TokenReq, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.QUERY_UNREAD_MSG_COUNT, body, callback)
    }

    /**
     * Creating an itinerary takes CreateTaskReq, while updating and deleting cards use
     * UpdateTaskReq and DeleteTaskReq. Each operation has its own request class.
     */
    fun createFileItinerary(body: CreateTaskReq, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.CREATE_FILE_ITINERARY, body, callback)
    }

    fun queryTodoTripList(body: TripListReq, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.QUERY_TODO_TRIP_LIST, body, callback)
    }

    fun updateJourneyData(body: UpdateTaskReq, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.UPDATE_JOURNEY_DATA, body, callback)
    }

    fun getHomePageConfig(body: TokenReq, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.HOME_PAGE_CONFIG, body, callback)
    }

    fun queryMsgList(body: MsgListReq, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.QUERY_MSG_LIST, body, callback)
    }

    /**
     * Deletion is sent through DeleteMsgReq; this object builds no message id.
     */
    fun deleteMsgById(body: DeleteMsgReq, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.DELETE_MSG_BY_ID, body, callback)
    }

    fun queryTodoList(body: TodoListReq, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.QUERY_TODO_LIST, body, callback)
    }

    fun queryHistoryTripList(body: TripListReq, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.QUERY_HISTORY_TRIP_LIST, body, callback)
    }

    fun getFlightDynamic(body: FlightStatusReq, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.GET_FLIGHT_DYNAMIC, body, callback)
    }

    fun getWeather(body: WeatherReq, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.GET_WEATHER, body, callback)
    }

    /**
     * The callback parameter is spelled callBack here, so Kotlin callers using named arguments
     * must use that spelling.
     */
    fun getUserInfo(body: TokenReq, callBack: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.GET_USER_INFO, body, callBack)
    }

    fun deleteTaskCard(body: DeleteTaskReq, callback: IHttpCallBack) {
        HttpApi.sendRequest(ServerApiConfig.DELETE_TASK_CARD, body, callback)
    }
}

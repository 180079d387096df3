/*
 * Routes product-related H5 calls to ProductPlugin: registration, city pickers for car, flight,
 * hotel, train and trip, hotel business circles, check-in seats and passengers. Every method
 * follows one pattern. It logs the raw and decoded payload at info level, then runs a new
 * ProductPlugin, and the constructor string is the only part that varies.
 */
package app.web.handler

import android.webkit.JavascriptInterface

import com.blankj.utilcode.util.EncodeUtils

import com.blankj.utilcode.util.LogUtils
import com.ly.tmcservices.webapp.core.IWebJsAssist

import app.web.bridge.BridgeHandler
import app.web.plugin.ProductPlugin

/**
 * -------------------------------------------------------------------------------
 * <p>功    能：产品相关：机票 火车 酒店 用车 打车
 */
class TmcJsHandler(jsAssist: IWebJsAssist) : BridgeHandler(jsAssist) {

    /**
     * [tmc_register] 注册
     */
    @JavascriptInterface
    fun tmc_register(_json: String) {
        // EncodeUtils.urlDecode only makes the log readable; runPlugin still receives the original
        // string.
        LogUtils.i("tmc_register ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        // Each plugin instance is created per call and not kept, so no state carries over between
        // H5 calls through this handler.
        runPlugin(_json, ProductPlugin("type_self_register"))
    }

    /**
     * [select_tmc_carcity] 用车出发地/目的地
     */
    @JavascriptInterface
    fun select_tmc_carcity(_json: String) {
        LogUtils.i("select_tmc_carcity ${_json}" + "\n url解码后：${EncodeUtils.urlDecode(_json)}")
        // The log text here is built with string concatenation instead of a single template; the
        // output is the same.
        runPlugin(_json, ProductPlugin("type_select_car_city"))
    }

    /**
     * [select_tmc_flightcity] 机票出发地/目的地
     */
    @JavascriptInterface
    fun select_tmc_flightcity(_json: String) {
        LogUtils.i("select_tmc_flightcity ${_json}" + "\n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, ProductPlugin("type_select_flight_city"))
    }

    /**
     * [select_tmc_hotelcity] 酒店目的地
     */
    @JavascriptInterface
    fun select_tmc_hotelcity(_json: String) {
        LogUtils.i("select_tmc_hotelcity ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, ProductPlugin("type_select_hotel_city"))
    }

    /**
     * [select_tmc_hotelnearcity] 酒店商圈
     */
    @JavascriptInterface
    fun select_tmc_hotelnearcity(_json: String) {
        LogUtils.i("select_tmc_hotelnearcity ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        // The JS name and the plugin key differ in wording; the JS name is what pages call, so
        // renaming it breaks them.
        runPlugin(_json, ProductPlugin("type_select_hotel_biz_circle"))
    }

    /**
     * [select_tmc_traincity] 火车出发地/目的地
     */
    @JavascriptInterface
    fun select_tmc_traincity(_json: String) {
        LogUtils.i("select_tmc_traincity ${_json}" + "\n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, ProductPlugin("type_select_train_city"))
    }

    /**
     * [select_tmc_tripcity] 打车出发地/目的地
     */
    @JavascriptInterface
    fun select_tmc_tripcity(_json: String) {
        LogUtils.i("select_tmc_tripcity ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, ProductPlugin("type_select_trip_city"))
    }

    /**
     * [choose_tmc_onLineCheckin] 在线值机，选择座位
     */
    @JavascriptInterface
    fun choose_tmc_onLineCheckin(_json: String) {
        LogUtils.i("choose_tmc_onLineCheckin ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        // Exposed to JS as choose_tmc_onLineCheckin, but the key passed on is
        // type_select_seat_number.
        runPlugin(_json, ProductPlugin("type_select_seat_number"))
    }

    /**
     * [choose_tmc_passenger] 选择乘机人
     */
    @JavascriptInterface
    fun choose_tmc_passenger(_json: String) {
        LogUtils.i("choose_tmc_passenger ${_json} \n url解码后：${EncodeUtils.urlDecode(_json)}")
        runPlugin(_json, ProductPlugin("type_select_passenger"))
    }
}

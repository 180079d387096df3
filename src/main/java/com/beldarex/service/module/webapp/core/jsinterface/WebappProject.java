/*
 * Exposes the project's city, hotel-area, passenger and check-in pickers to JavaScript. Each
 * method sends its JSON string to one plugin class through the base handler and then logs the raw
 * string. Because handler only posts the plugin call to the UI thread, the log line is written
 * without waiting for the plugin.
 */
package com.beldarex.service.module.webapp.core.jsinterface;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.beldarex.mixapp.jsplugin.CityChoosePlugin;
import com.beldarex.mixapp.jsplugin.FlightCheckInPlugin;
import com.beldarex.mixapp.jsplugin.FlightCitySelectPlugin;
import com.beldarex.mixapp.jsplugin.HotelCirclePlugin;
import com.beldarex.mixapp.jsplugin.HotelCityChoosePlugin;
import com.beldarex.mixapp.jsplugin.UseCarPlugin;
import com.beldarex.mixapp.jsplugin.UseCarTravelerPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.js.EJsInterfaceApi;

/**
 * 项目相关的插件
 */


public class WebappProject extends BaseJsInterface {

    public WebappProject(IWebapp iWebapp, EJsInterfaceApi jsInterfaceApi) {
        super(iWebapp, jsInterfaceApi);
    }


    /**
     * 叫车选择城市
     * "businessType": "0",
     * "controlType": "companyBusinessTrip,domestic",
     * "orderType": "127",
     * "module": "mycar"
     */
    @JavascriptInterface
    public void select_tmc_carcity(String formatString) {
        // handler must be the direct call from this method so the stack lookup names the API
        // "select_tmc_carcity". The log tag below has no effect on that name.
        handler(formatString, UseCarPlugin.class);
        Log.e("select_tmc_flightcity", formatString);
    }

    /**
     * 选择城市
     * {
     * "hot_back": "1",
     * "continuous": "1",
     * "isHotelNear": "1",
     * "orderType": "527",
     * "cityTypes": "1,31",
     * "controlType": "MONTHLYSETTLE,internationalLong",
     * "module": "train"
     * }
     */
    @JavascriptInterface
    public void select_tmc_flightcity(String formatString) {
        handler(formatString, FlightCitySelectPlugin.class);
        Log.e("select_tmc_flightcity", formatString);
    }

    @JavascriptInterface
    public void select_tmc_traincity(String formatString) {
        // select_tmc_traincity uses CityChoosePlugin rather than FlightCitySelectPlugin, so each
        // picker's behavior lives in its own plugin class.
        handler(formatString, CityChoosePlugin.class);
        Log.e("select_tmc_traincity", formatString);
    }

    /**
     * HotelNearChoosePlugin 附近取商圈的接口
     */
    @JavascriptInterface
    public void select_tmc_hotelnearcity(String formatString) {
        // The API name "select_tmc_hotelnearcity" is paired with HotelCirclePlugin.
        handler(formatString, HotelCirclePlugin.class);
        Log.e("select_tmc", formatString);
    }

    /**
     * HotelCityChoosePlugin 取城市的接口
     */
    @JavascriptInterface
    public void select_tmc_hotelcity(String formatString) {
        handler(formatString, HotelCityChoosePlugin.class);
        Log.e("select_tmc_hotelcity", formatString);
    }

    /**
     * U乘同心叫车美化页
     */
    @JavascriptInterface
    public void choose_tmc_passenger(String formatString) {
        // Dispatched as "choose_tmc_passenger" to UseCarTravelerPlugin.
        handler(formatString, UseCarTravelerPlugin.class);
        Log.e("choose_tmc_passenger", formatString);
    }

    /**
     * 在线选座
     */
    @JavascriptInterface
    public void choose_tmc_onLineCheckin(String formatString) {
        handler(formatString, FlightCheckInPlugin.class);
        // Logged at debug level, unlike the error-level logging in the other methods here.
        Log.d("choose_tmc_onLine", formatString);
    }

}

/*
 * Takes a one-shot AMap location, stores its city, place and coordinates in the tmcSP preferences,
 * then asks the server for the matching city record by city name. The result reaches a React
 * Native callback in one of two shapes. The hotel shape is built from the server's city id and
 * Chinese name; the car shape is built from the location itself. initLocation(Context) passes no
 * callback, so it only refreshes the stored values. Location errors are logged and null updates
 * are ignored, and in both cases the callback is not called.
 */
package com.beldarex.mixapp.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.SPUtils;
import com.beldarex.entity.resbody.QueryAirPortCityResBody;
import com.beldarex.mixapp.entity.reqbody.QueryAirPortCityReqBody;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.service.module.network.HttpService;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

public class RNLocationTools {

    private RNLocationTools() {
    }

    /**
     * Selects the map shape deliverCityId builds; each value matches one if-block there.
     */
    private static final int TYPE_HOTEL = 0;
    private static final int TYPE_CAR = 1;

    public static void initLocation(Context context) {
        initLocation(context, null, TYPE_HOTEL);
    }

    private static void initLocation(final Context context, final Callback tempCallback,
                                     final int type) {
        //声明AMapLocationClient类对象
        final AMapLocationClient mLocationClient = new AMapLocationClient(context);
        // Each call builds its own client and option, and the local client is released inside its
        // own listener.
        final AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //声明定位回调监听器
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The client is stopped and destroyed on the first update, whether or not it
                // succeeded, so each call delivers at most one result.
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        //可在其中解析amapLocation获取相应内容。
                        SPUtils.getInstance("tmcSP").put("rn_city_name", aMapLocation.getCity());
                        // These tmcSP entries are overwritten on every successful fix, and
                        // latitude and longitude are stored as decimal strings.
                        SPUtils.getInstance("tmcSP").put("rn_city_code", aMapLocation.getCityCode());
                        SPUtils.getInstance("tmcSP").put("rn_location_name",
                                aMapLocation.getPoiName());
                        SPUtils.getInstance("tmcSP").put("rn_location_address",
                                aMapLocation.getAddress());
                        SPUtils.getInstance("tmcSP").put("rn_latitude", aMapLocation.getLatitude() + "");
                        SPUtils.getInstance("tmcSP").put("rn_longitude",
                                aMapLocation.getLongitude() + "");
                        // The raw city name goes to the server lookup, and the location is kept
                        // for the car payload.
                        initCityId(aMapLocation.getCity(),aMapLocation,tempCallback,type);
                    } else {
                        Log.e("AmapError", "location Error, ErrCode:" + aMapLocation
                                .getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                    }
                }
            }
        });
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once-location with the latest fix makes the client return a single recent reading
        // instead of repeating.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    public static void loadCarLocation(Context context,Callback callback) {
        initLocation(context, callback, TYPE_CAR);
    }

    public static void loadHotelCityLocation(Context context,Callback callback) {
        initLocation(context, callback, TYPE_HOTEL);
    }

    private static void initCityId(String cityName,AMapLocation aMapLocation,Callback tempCallback,int type) {
        getServerCityCode(cityName, aMapLocation, tempCallback, type);
    }

    private static void deliverCityId(QueryAirPortCityResBody entity, AMapLocation aMapLocation,
                                      Callback tempCallback, int type) {
        // Nothing is delivered when the server body is null or no callback was given; a type other
        // than the two constants also delivers nothing.
        if (entity != null && tempCallback != null) {
            if (type==TYPE_HOTEL) {
                // In the hotel payload the server city id appears both as cityId and inside
                // checkKeyInfo, with type 0 in both places; sectionId and toggle are sent empty.
                WritableMap writableMap = Arguments.createMap();
                WritableMap map = Arguments.createMap();
                map.putString("checkCityId", entity.id);
                map.putString("type", "0");
                writableMap.putMap("checkKeyInfo", map);
                writableMap.putString("cityId", entity.id);
                writableMap.putString("cityName", entity.cityChineseName);
                writableMap.putString("sectionId", "");
                writableMap.putString("toggle", "");
                writableMap.putString("type", "0");

                tempCallback.invoke(writableMap);
            }
            if (type== TYPE_CAR){
                // The car payload uses only the AMap location, yet it is sent only after the
                // server lookup returns a non-null body.
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString("cityCode", aMapLocation.getCityCode());
                writableMap.putString("cityName", aMapLocation.getCity());
                writableMap.putString("locationName", aMapLocation.getPoiName());
                writableMap.putString("locationAddress", aMapLocation.getAddress());
                writableMap.putString("latitude", aMapLocation.getLatitude() + "" );
                writableMap.putString("longitude", aMapLocation.getLongitude() + "" );
                tempCallback.invoke(writableMap);
            }
        }
    }

    /**
     * Holds the body of the most recent successful city query and is shared by all callers.
     */
    private static QueryAirPortCityResBody resBody;

    /**
     * This public lookup has no location or callback. The response is only stored in resBody, and
     * the value returned is whatever resBody holds when this method returns.
     */
    public static QueryAirPortCityResBody getServerCityCode(String cityName) {
        return getServerCityCode(cityName, null, null, TYPE_HOTEL);
    }

    private static QueryAirPortCityResBody getServerCityCode(String cityName,
                                                             final AMapLocation aMapLocation,
                                                             final Callback tempCallback,
                                                             final int type) {

        QueryAirPortCityReqBody reqBody = new QueryAirPortCityReqBody();

        // 去掉城市名末尾的“市”，没有时保留原名
        int cityEnd = cityName.indexOf("市");
        // The cut is made at the first 市 wherever it occurs, not only at the end. A null cityName
        // throws.
        reqBody.airportCityName = cityEnd >= 0 ? cityName.substring(0, cityEnd) : cityName;
        WebService webService = new WebService(RequestParam.QUERY_AIRPORT_CITY);
        HttpService httpService = new HttpService();
        httpService.request(RequesterFactory.create(webService, reqBody,
                QueryAirPortCityResBody.class), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                QueryAirPortCityResBody body =
                        (QueryAirPortCityResBody) jsonResponse.getPreParseResponseBody();
                // resBody is set before delivery, so it is updated even when no callback was
                // given.
                resBody = body;
                deliverCityId(body, aMapLocation, tempCallback, type);
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // Business and transport errors are only logged here, and tempCallback is not
                // invoked.
                super.onBizError(jsonResponse, requestInfo);
                Log.e("RNLocationTools", "onBizError " + jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                Log.e("RNLocationTools", "onError " + errorInfo.getDesc());
            }
        });

        return resBody;
    }
}

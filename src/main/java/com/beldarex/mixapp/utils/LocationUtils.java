/*
 * Checks location permission and runs a repeating AMap location request whose result goes to a
 * web-page callback. initLocation keeps static state across calls: one client, its option, and a
 * counter of failed fixes. Each new call tears down the earlier client before starting, so only
 * the latest callback receives results. The listener stops the client after the first good fix or
 * after the sixth consecutive miss.
 */
package com.beldarex.mixapp.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.support.v4.content.PermissionChecker;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.LatLng;
import com.beldarex.BusinessTravelApplication;
import com.beldarex.entity.obj.H5LocationObj;
import com.beldarex.service.module.webapp.core.plugin.map.AppLocatePlugin;

public class LocationUtils {

    /**
     * Counts consecutive failed location updates; it is reset to zero on each start, each success
     * and each give-up.
     */
    static int locatedTime = 0;
    public static LatLng mLatLng;

    public static AMapLocationClient mlocationClient;

    //声明mLocationOption对象
    public static AMapLocationClientOption mLocationOption;


    /**
     * 检查是否有定位权限
     *
     * @param context
     * @return
     */
    public static boolean checkLocationPermission(Context context) {
        // From API 23 the context's own checkSelfPermission is used; below that, the support
        // PermissionChecker checks the current pid and uid. Both return true only when fine
        // location is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } else {
            if (PermissionChecker.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION,
                    Process.myPid(), Process.myUid(), context.getPackageName())
                    == PermissionChecker.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }
    }


    public static void initLocation(final AppLocatePlugin.H5LocationCallback callback) {

        locatedTime = 0;
        // The previous client is stopped and destroyed so it cannot keep delivering updates after
        // it is replaced.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(BusinessTravelApplication.getInstance());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听


        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {

                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        // Stopping here turns the 1000 ms repeating request into a single
                        // successful reading.
                        mlocationClient.stopLocation();
                        locatedTime = 0;
                        H5LocationObj obj = new H5LocationObj();
                        obj.locationInfo.address = aMapLocation.getAddress();
                        obj.locationInfo.business = aMapLocation.getPoiName();
                        obj.locationInfo.cityName = aMapLocation.getCity();
                        obj.locationInfo.countryName = aMapLocation.getCountry();
                        obj.locationInfo.district = aMapLocation.getDistrict();
                        obj.locationInfo.lat = aMapLocation.getLatitude() + "";
                        obj.locationInfo.lon = aMapLocation.getLongitude() + "";
                        obj.locationInfo.provinceName = aMapLocation.getProvince();
                        obj.locationInfo.street = aMapLocation.getStreet();
                        obj.locationInfo.streetNumber = aMapLocation.getStreetNum();
                        callback.onSuccess(obj);
                    } else {
                        // Failures are counted per update. The sixth consecutive error (counter
                        // above 5) ends the request and reports an empty H5LocationObj through
                        // onSuccess instead of an error.
                        locatedTime++;
                        if (locatedTime > 5) {
                            mlocationClient.stopLocation();
                            locatedTime = 0;
                            H5LocationObj obj = new H5LocationObj();
                            callback.onSuccess(obj);
                        }
                    }
                } else {
                    // A null location is counted the same way, but on giving up the callback gets
                    // failed() and then onSuccess with an empty object.
                    locatedTime++;
                    if (locatedTime > 5) {
                        mlocationClient.stopLocation();
                        callback.failed();
                        locatedTime = 0;
                        H5LocationObj obj = new H5LocationObj();
                        callback.onSuccess(obj);
                    }
                }

            }
        });


        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Updates come at about one-second intervals, so giving up after six misses takes roughly
        // six seconds.
        mLocationOption.setInterval(1000);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();

    }


}

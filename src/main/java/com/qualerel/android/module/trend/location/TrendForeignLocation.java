/*
 * Builds one report row for the table "client.location.foreign" by extending TrendCommand directly
 * rather than the hybrid base. Callers chain setters to record a location attempt: outcome,
 * elapsed time, country name and code, two city names, coordinates, the Google API used, a type,
 * two error codes and the build type. Each setter passes its string unchanged to the inherited put
 * under a fixed key and returns this, so the row is filled in whatever order the caller chooses.
 */
package com.qualerel.android.module.trend.location;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.TrendCommand;
import com.qualerel.trend.entity.TrendTable;

public class TrendForeignLocation extends TrendCommand {

    private static final TrendTable CLIENT_LOCATION_FOREIGN = new TrendTable("client.location.foreign", "1");

    private static final String KEY_RESULT = "result";
    /**
     * Several Java names differ from the reported keys: costTime goes to "time_range", bizCity to
     * "gateway_city_name", and lat and lon to "latitude" and "longitude".
     */
    private static final String KEY_TIME = "time_range";
    private static final String KEY_COUNTRY = "country_name";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private static final String KEY_GOOGLE_CITY = "google_city_name";
    private static final String KEY_BIZ_CITY = "gateway_city_name";
    private static final String KEY_LAT = "latitude";
    private static final String KEY_LON = "longitude";
    private static final String KEY_GOOGLE_API = "google_api";
    private static final String KEY_TYPE = "type";
    private static final String KEY_GOOGLE_ERROR_CODE = "google_error_code";
    private static final String KEY_TC_ERROR_CODE = "tc_error_code";
    private static final String KEY_BUILD_TYPE = "build_type";

    public TrendForeignLocation(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return CLIENT_LOCATION_FOREIGN;
    }

    public TrendForeignLocation result(String result) {
        put(KEY_RESULT, result);
        return this;
    }

    /**
     * Elapsed time arrives already formatted as a string, unlike TrendPageCost, which converts a
     * long itself.
     */
    public TrendForeignLocation costTime(String costTime) {
        put(KEY_TIME, costTime);
        return this;
    }

    public TrendForeignLocation country(String country) {
        put(KEY_COUNTRY, country);
        return this;
    }

    public TrendForeignLocation countryCode(String countryCode) {
        put(KEY_COUNTRY_CODE, countryCode);
        return this;
    }

    public TrendForeignLocation googleCity(String googleCity) {
        put(KEY_GOOGLE_CITY, googleCity);
        return this;
    }

    public TrendForeignLocation bizCity(String bizCity) {
        put(KEY_BIZ_CITY, bizCity);
        return this;
    }

    /**
     * Coordinates are taken as strings, so the caller decides their format; no parsing or range
     * check happens here.
     */
    public TrendForeignLocation lat(String lat) {
        put(KEY_LAT, lat);
        return this;
    }

    public TrendForeignLocation lon(String lon) {
        put(KEY_LON, lon);
        return this;
    }

    public TrendForeignLocation googleApi(String googleApi) {
        put(KEY_GOOGLE_API, googleApi);
        return this;
    }

    public TrendForeignLocation type(String type) {
        put(KEY_TYPE, type);
        return this;
    }

    public TrendForeignLocation googleErrorCode(String googleErrorCode) {
        put(KEY_GOOGLE_ERROR_CODE, googleErrorCode);
        return this;
    }

    public TrendForeignLocation tcErrorCode(String tcErrorCode) {
        put(KEY_TC_ERROR_CODE, tcErrorCode);
        return this;
    }

    public TrendForeignLocation buildType(String buildType) {
        put(KEY_BUILD_TYPE, buildType);
        return this;
    }
}

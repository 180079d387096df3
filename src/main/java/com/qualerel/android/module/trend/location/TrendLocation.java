/*
 * Builds one report row for the table "client.location" through TrendCommand. It records the
 * result and result code of a location request, its total time, the time spent in the third-party
 * step, a type, an error code and the build type. Every setter forwards its string unchanged to
 * the inherited put under a fixed key and returns this for chaining.
 */
package com.qualerel.android.module.trend.location;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.TrendCommand;
import com.qualerel.trend.entity.TrendTable;

public class TrendLocation extends TrendCommand {

    private static final TrendTable CLIENT_LOCATION = new TrendTable("client.location", "1");

    private static final String KEY_RESULT = "result";
    private static final String KEY_RESULT_CODE = "result_code";
    private static final String KEY_TIME = "time_range";
    private static final String KEY_THIRD_TIME = "third_time_range";
    private static final String KEY_TYPE = "type";
    private static final String KEY_TC_ERROR_CODE = "tc_error_code";
    private static final String KEY_BUILD_TYPE = "build_type";

    public TrendLocation(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return CLIENT_LOCATION;
    }

    public TrendLocation result(String result) {
        put(KEY_RESULT, result);
        return this;
    }

    public TrendLocation resultCode(String resultCode) {
        put(KEY_RESULT_CODE, resultCode);
        return this;
    }

    public TrendLocation costTime(String time) {
        put(KEY_TIME, time);
        return this;
    }

    /**
     * Stored under "third_time_range", separate from the total time that costTime writes to
     * "time_range".
     */
    public TrendLocation sdkCostTime(String time) {
        put(KEY_THIRD_TIME, time);
        return this;
    }

    public TrendLocation type(String type) {
        put(KEY_TYPE, type);
        return this;
    }

    public TrendLocation tcErrorCode(String tcErrorCode) {
        put(KEY_TC_ERROR_CODE, tcErrorCode);
        return this;
    }

    public TrendLocation buildType(String buildType) {
        put(KEY_BUILD_TYPE, buildType);
        return this;
    }
}

/*
 * Builds a "client.hy.https.check" record with domain, time, HTTP code and carrier, on top of the
 * base device fields. Each setter passes a string to put and returns this. A numeric status must
 * be turned into text first, e.g. httpCode("200").
 */
package com.qualerel.android.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * https证书验证
 */
public class TrendHybridHttpsCheck extends TrendHybridBase {
    private static final TrendTable TREND_TABLE = new TrendTable("client.hy.https.check", "1");

    // field, 属性字段
    private static final String KEY_DOMAIN = "domain";
    private static final String KEY_TIME = "time";
    private static final String KEY_HTTP_CODE = "httpcode";
    private static final String KEY_CARRIER = "carrier";

    public TrendHybridHttpsCheck(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridHttpsCheck domain(String val) {
        put(KEY_DOMAIN, val);
        return this;
    }

    public TrendHybridHttpsCheck time(String val) {
        put(KEY_TIME, val);
        return this;
    }

    public TrendHybridHttpsCheck httpCode(String val) {
        put(KEY_HTTP_CODE, val);
        return this;
    }

    public TrendHybridHttpsCheck carrier(String val) {
        put(KEY_CARRIER, val);
        return this;
    }

}

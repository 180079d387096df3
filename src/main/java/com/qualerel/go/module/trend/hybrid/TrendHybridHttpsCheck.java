/*
 * Records an HTTPS availability check for a domain, with the time, HTTP code and carrier passed as
 * strings, together with the base device fields.
 */
package com.qualerel.go.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * Https 可用性测试
 *
 *
 */
public class TrendHybridHttpsCheck extends TrendHybridBase {

    private static final String KEY_DOMAIN = "domain";
    private static final String KEY_TIME = "time";
    private static final String KEY_HTTP_CODE = "httpcode";
    private static final String KEY_CARRIER = "carrier";


    private static final TrendTable TREND_TABLE = new TrendTable("tcgo.hy.https.check", "1");


    public TrendHybridHttpsCheck(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridHttpsCheck domain(String domain) {
        this.put(KEY_DOMAIN, domain);
        return this;
    }

    public TrendHybridHttpsCheck time(String time) {
        this.put(KEY_TIME, time);
        return this;
    }

    /**
     * Takes the code as text, so a caller holding a numeric status such as 200 converts it first;
     * no check of the value is done here.
     */
    public TrendHybridHttpsCheck httpCode(String httpCode) {
        this.put(KEY_HTTP_CODE, httpCode);
        return this;
    }

    public TrendHybridHttpsCheck carrier(String carrier) {
        this.put(KEY_CARRIER, carrier);
        return this;
    }

}

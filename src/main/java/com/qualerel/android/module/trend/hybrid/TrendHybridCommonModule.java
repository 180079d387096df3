/*
 * Reports the outcome of a common-module download to "client.hy.commodload.result", adding
 * network, version, version type and result to the base device fields. Each setter hands its
 * string to put and returns this. Because they return the subclass type, they chain freely until a
 * base setter is called.
 */
package com.qualerel.android.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * 公共模块下载统计
 */
public class TrendHybridCommonModule extends TrendHybridBase {
    private static final TrendTable TREND_TABLE = new TrendTable("client.hy.commodload.result", "1");

    // field, 属性字段
    private static final String KEY_NETWORK = "network";
    /**
     * These keys are all lower case ("versionnum", "versiontype"), unlike the "versionNumber" key
     * in TrendHybridApiCount.
     */
    private static final String KEY_VERSION = "versionnum";
    private static final String KEY_VERSION_TYPE = "versiontype";
    private static final String KEY_RESULT = "result";

    public TrendHybridCommonModule(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridCommonModule network(String val) {
        put(KEY_NETWORK, val);
        return this;
    }

    public TrendHybridCommonModule version(String val) {
        put(KEY_VERSION, val);
        return this;
    }

    public TrendHybridCommonModule versionType(String val) {
        put(KEY_VERSION_TYPE, val);
        return this;
    }

    public TrendHybridCommonModule result(String val) {
        put(KEY_RESULT, val);
        return this;
    }
}

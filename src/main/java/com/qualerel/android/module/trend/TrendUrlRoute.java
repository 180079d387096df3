/*
 * Collects fields for a "client.urlroute" record. Each of the four setters passes its string to
 * the inherited put under one key and returns this, so calls chain. trend() returns the shared
 * static table so the TrendCommand base knows where the record belongs.
 */
package com.qualerel.android.module.trend;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.TrendCommand;
import com.qualerel.trend.entity.TrendTable;

/**
 * URL路由
 */
public class TrendUrlRoute extends TrendCommand {
    private static final TrendTable CLIENT_URL_ROUTE = new TrendTable("client.urlroute", "1");
    // field, 属性字段
    private static final String KEY_URL = "url";
    private static final String KEY_TYPE = "type";
    /**
     * Keys here use snake case, so versionNumber("3") is stored under "version_number", not
     * "versionNumber".
     */
    private static final String KEY_VERSION_NUMBER = "version_number";
    private static final String KEY_VERSION_TYPE = "version_type";

    public TrendUrlRoute(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return CLIENT_URL_ROUTE;
    }

    public TrendUrlRoute url(String val) {
        put(KEY_URL, val);
        return this;
    }

    public TrendUrlRoute type(String val) {
        put(KEY_TYPE, val);
        return this;
    }

    public TrendUrlRoute versionNumber(String val) {
        put(KEY_VERSION_NUMBER, val);
        return this;
    }

    public TrendUrlRoute versionType(String val) {
        put(KEY_VERSION_TYPE, val);
        return this;
    }

}

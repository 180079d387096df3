/*
 * Reports hot-update timings to "client.hy.upgrade.costtime": total, update and web-load times for
 * a project, plus the base device fields. All values are strings, so callers format each duration
 * themselves, e.g. alltime(String.valueOf(1200)). Nothing here checks that the parts add up to the
 * total.
 */
package com.qualerel.android.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * 热更新耗时统计
 */
public class TrendHybridUpgradeCosttime extends TrendHybridBase {
    private static final TrendTable TREND_TABLE = new TrendTable("client.hy.upgrade.costtime", "1");

    // field, 属性字段
    private static final String KEY_ALL_TIME = "alltime";
    private static final String KEY_PROJECT = "project";
    private static final String KEY_UPDATE_TIME = "updatetime";
    private static final String KEY_WEBLOAD_TIME = "webloadtime";


    public TrendHybridUpgradeCosttime(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridUpgradeCosttime alltime(String val) {
        put(KEY_ALL_TIME, val);
        return this;
    }

    public TrendHybridUpgradeCosttime project(String val) {
        put(KEY_PROJECT, val);
        return this;
    }

    public TrendHybridUpgradeCosttime updateTime(String val) {
        put(KEY_UPDATE_TIME, val);
        return this;
    }

    public TrendHybridUpgradeCosttime webloadTime(String val) {
        put(KEY_WEBLOAD_TIME, val);
        return this;
    }

}

/*
 * Adds a "checktime" field to the inherited upgrade fields for
 * "client.hy.upgrade.localcheckcosttime". It uses the same key as TrendHybridUpgradeCheck, so only
 * the table returned by trend() tells the two records apart.
 */
package com.qualerel.android.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * 本地验证消耗的时间
 */
public class TrendHybridUpgradeLocalCheck extends TrendHybridUpgradeResult {
    private static final TrendTable TREND_TABLE = new TrendTable("client.hy.upgrade.localcheckcosttime", "1");

    // field, 属性字段
    private static final String KEY_CHECK_TIME = "checktime";

    public TrendHybridUpgradeLocalCheck(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridUpgradeLocalCheck checkTime(String val) {
        put(KEY_CHECK_TIME, val);
        return this;
    }

}

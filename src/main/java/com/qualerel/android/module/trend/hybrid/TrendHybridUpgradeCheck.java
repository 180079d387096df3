/*
 * Adds a "checktime" field to the fields inherited from TrendHybridUpgradeResult. It overrides
 * trend() so the record goes to "client.hy.upgrade.seccosttime". The time is a string formatted by
 * the caller; no unit is applied here.
 */
package com.qualerel.android.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * 热更新整个过程中的验证占用的时间（公共模块）
 */
public class TrendHybridUpgradeCheck extends TrendHybridUpgradeResult {
    private static final TrendTable TREND_TABLE = new TrendTable("client.hy.upgrade.seccosttime", "1");

    // field, 属性字段
    private static final String KEY_CHECK_TIME = "checktime";

    public TrendHybridUpgradeCheck(TrendClient client) {
        super(client);
    }


    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridUpgradeCheck checkTime(String val) {
        put(KEY_CHECK_TIME, val);
        return this;
    }
}

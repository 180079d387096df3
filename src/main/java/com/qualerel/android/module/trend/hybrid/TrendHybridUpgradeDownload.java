/*
 * Adds package size and download time to the inherited upgrade fields and sends them to
 * "client.hy.upgrade.downloadtime" through the overridden trend(). The downloadTime setter writes
 * the key "downtime". Both values are strings formatted by the caller.
 */
package com.qualerel.android.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * 下载差量包统计
 */
public class TrendHybridUpgradeDownload extends TrendHybridUpgradeResult {
    private static final TrendTable TREND_TABLE = new TrendTable("client.hy.upgrade.downloadtime", "1");

    // field, 属性字段
    private static final String KEY_PKG_SIZE = "packagesize";
    private static final String KEY_TIME = "downtime";

    public TrendHybridUpgradeDownload(TrendClient client) {
        super(client);
    }


    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridUpgradeDownload packageSize(String val) {
        put(KEY_PKG_SIZE, val);
        return this;
    }

    public TrendHybridUpgradeDownload downloadTime(String val) {
        put(KEY_TIME, val);
        return this;
    }
}

/*
 * Records an upgrade download with its package size and download time on top of the
 * TrendHybridUpgradeResult fields. The trend() override sends it to a download table rather than
 * the result table.
 */
package com.qualerel.go.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * 升级 下载 CostTime
 *
 */
public class TrendHybridUpgradeDownload extends TrendHybridUpgradeResult {

    private static final String KEY_PKG_SIZE = "packagesize";
    private static final String KEY_TIME = "downtime";

    private static final TrendTable TREND_TABLE = new TrendTable("tcgo.hy.upgrade.downloadtime", "1");

    public TrendHybridUpgradeDownload(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridUpgradeDownload packageSize(String packageSize) {
        this.put(KEY_PKG_SIZE, packageSize);
        return this;
    }

    /**
     * Stored under "downtime", which differs from the method name.
     */
    public TrendHybridUpgradeDownload downloadTime(String downloadTime) {
        this.put(KEY_TIME, downloadTime);
        return this;
    }
}

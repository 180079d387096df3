/*
 * Records unzipping a local package during an upgrade, with package size and unzip time on top of
 * the TrendHybridUpgradeResult fields, and sends it to its own table.
 */
package com.qualerel.go.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * 升级 本地解压包耗时
 *
 *
 */
public class TrendHybridUpgradeLocalZip extends TrendHybridUpgradeResult {

    private static final String KEY_PKG_SIZE = "packagesize";
    private static final String KEY_UNZIP_TIME = "unziptime";

    private static final TrendTable TREND_TABLE = new TrendTable("tcgo.hy.upgrade.localzipcosttime", "1");

    public TrendHybridUpgradeLocalZip(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    /**
     * TrendHybridUpgradeNewPkgZip uses the same two key strings, so only the trend() table tells
     * the two records apart.
     */
    public TrendHybridUpgradeLocalZip packageSize(String packageSize) {
        this.put(KEY_PKG_SIZE, packageSize);
        return this;
    }

    public TrendHybridUpgradeLocalZip unzipTime(String unzipTime) {
        this.put(KEY_UNZIP_TIME, unzipTime);
        return this;
    }
}

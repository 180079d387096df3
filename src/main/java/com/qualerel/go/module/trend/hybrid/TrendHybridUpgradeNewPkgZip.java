/*
 * Records unzipping a new package during an upgrade, with package size and unzip time added to the
 * TrendHybridUpgradeResult fields.
 */
package com.qualerel.go.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * 升级 解压新包操作耗时
 *
 */
public class TrendHybridUpgradeNewPkgZip extends TrendHybridUpgradeResult {

    private static final String KEY_PKG_SIZE = "packagesize";
    private static final String KEY_UNZIP_TIME = "unziptime";

    /**
     * This table, returned by the trend() override, is what separates this record from
     * TrendHybridUpgradeLocalZip, which stores identical keys.
     */
    private static final TrendTable TREND_TABLE = new TrendTable("tcgo.hy.upgrade.newpackageziptime", "1");

    public TrendHybridUpgradeNewPkgZip(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridUpgradeNewPkgZip packageSize(String packageSize) {
        this.put(KEY_PKG_SIZE, packageSize);
        return this;
    }

    public TrendHybridUpgradeNewPkgZip unzipTime(String unzipTime) {
        this.put(KEY_UNZIP_TIME, unzipTime);
        return this;
    }
}

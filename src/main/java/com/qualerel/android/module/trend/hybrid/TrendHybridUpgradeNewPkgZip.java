/*
 * Adds package size and unzip time to the inherited upgrade fields. trend() returns
 * "client.hy.upgrade.newpackageziptime", so these records land apart from
 * TrendHybridUpgradeLocalZip, which writes the same two keys. Each setter stores one
 * caller-formatted string and returns this for chaining.
 */
package com.qualerel.android.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * 新包解压时间
 */
public class TrendHybridUpgradeNewPkgZip extends TrendHybridUpgradeResult {
    private static final TrendTable TREND_TABLE = new TrendTable("client.hy.upgrade.newpackageziptime", "1");

    // field, 属性字段
    private static final String KEY_PKG_SIZE = "packagesize";
    private static final String KEY_UNZIP_TIME = "unziptime";

    public TrendHybridUpgradeNewPkgZip(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridUpgradeNewPkgZip packageSize(String val) {
        put(KEY_PKG_SIZE, val);
        return this;
    }

    public TrendHybridUpgradeNewPkgZip unzipTime(String val) {
        put(KEY_UNZIP_TIME, val);
        return this;
    }

}

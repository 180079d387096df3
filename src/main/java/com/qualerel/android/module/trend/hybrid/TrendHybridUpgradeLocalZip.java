/*
 * Adds package size and unzip time to the inherited upgrade fields for
 * "client.hy.upgrade.localzipcosttime". TrendHybridUpgradeNewPkgZip writes the same two keys,
 * "packagesize" and "unziptime". The table returned by trend() is therefore what separates these
 * timings from that class's.
 */
package com.qualerel.android.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * 本地资源包解压消耗的时间
 */
public class TrendHybridUpgradeLocalZip extends TrendHybridUpgradeResult {
    private static final TrendTable TREND_TABLE = new TrendTable("client.hy.upgrade.localzipcosttime", "1");

    // field, 属性字段
    private static final String KEY_PKG_SIZE = "packagesize";
    private static final String KEY_UNZIP_TIME = "unziptime";

    public TrendHybridUpgradeLocalZip(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridUpgradeLocalZip packageSize(String val) {
        put(KEY_PKG_SIZE, val);
        return this;
    }

    public TrendHybridUpgradeLocalZip unzipTime(String val) {
        put(KEY_UNZIP_TIME, val);
        return this;
    }

}

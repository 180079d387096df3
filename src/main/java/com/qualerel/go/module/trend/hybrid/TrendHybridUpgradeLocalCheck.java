/*
 * Records how long the local validity check of a patch package took, adding a check time to the
 * TrendHybridUpgradeResult fields and reporting to its own table. It uses the same "checktime" key
 * as TrendHybridUpgradeCheck.
 */
package com.qualerel.go.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * 本地补丁包合法性校验耗时
 *
 *
 */
public class TrendHybridUpgradeLocalCheck extends TrendHybridUpgradeResult {

    private static final String KEY_CHECK_TIME = "checktime";

    private static final TrendTable TREND_TABLE = new TrendTable("tcgo.hy.upgrade.localcheckcosttime", "1");

    public TrendHybridUpgradeLocalCheck(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridUpgradeLocalCheck checkTime(String checkTime) {
        this.put(KEY_CHECK_TIME, checkTime);
        return this;
    }
}

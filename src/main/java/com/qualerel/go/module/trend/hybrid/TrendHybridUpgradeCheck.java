/*
 * Records the time spent on the remote check during an upgrade. It adds a check time to every
 * field of TrendHybridUpgradeResult and sends the record to its own table instead of the parent's.
 */
package com.qualerel.go.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * 升级 远程校验 CostTime
 *
 *
 */
public class TrendHybridUpgradeCheck extends TrendHybridUpgradeResult {

    private static final String KEY_CHECK_TIME = "checktime";

    private static final TrendTable TREND_TABLE = new TrendTable("tcgo.hy.upgrade.seccosttime", "1");

    public TrendHybridUpgradeCheck(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridUpgradeCheck checkTime(String checkTime) {
        this.put(KEY_CHECK_TIME, checkTime);
        return this;
    }
}

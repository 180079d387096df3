/*
 * Reports a page-open result to "client.hy.open.result": path, project id, version, result and
 * description, alongside the base device fields. The keys are written inline as string literals
 * rather than constants, so changing a key means editing the setter that uses it.
 */
package com.qualerel.android.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * 页面打开结果统计
 */
public class TrendHybridOpenResult extends TrendHybridBase {
    private static final TrendTable TREND_TABLE = new TrendTable("client.hy.open.result", "1");

    public TrendHybridOpenResult(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridOpenResult path(String val) {
        put("path", val);
        return this;
    }

    public TrendHybridOpenResult projectId(String val) {
        put("projectId", val);
        return this;
    }

    public TrendHybridOpenResult version(String val) {
        put("version", val);
        return this;
    }

    public TrendHybridOpenResult result(String val) {
        put("result", val);
        return this;
    }

    public TrendHybridOpenResult desc(String val) {
        put("desc", val);
        return this;
    }
}

/*
 * Records steps of an unpacking flow in "client.hy.unzip.flow" with a numeric type and code plus a
 * text description. It extends TrendCommand directly, so no device fields are added.
 */
package com.qualerel.android.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.TrendCommand;
import com.qualerel.trend.entity.TrendTable;

/**
 * 解压流程统计
 */
public class TrendHybridUnzipFlow extends TrendCommand {
    private static final TrendTable TREND_TABLE = new TrendTable("client.hy.unzip.flow", "1");

    public TrendHybridUnzipFlow(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    /**
     * The int is turned into text with String.valueOf before put, e.g. type(2) stores "2" and
     * code(-1) stores "-1".
     */
    public TrendHybridUnzipFlow type(int val) {
        put("type", String.valueOf(val));
        return this;
    }

    public TrendHybridUnzipFlow code(int val) {
        put("code", String.valueOf(val));
        return this;
    }

    public TrendHybridUnzipFlow desc(String val) {
        put("desc", val);
        return this;
    }
}

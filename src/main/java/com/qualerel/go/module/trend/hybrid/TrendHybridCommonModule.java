/*
 * Records the outcome of loading a common module, with network, version number, version type and
 * result, plus the shared fields of TrendHybridBase. The record is sent to the table returned by
 * trend().
 */
package com.qualerel.go.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * 公共模块加载信息
 *
 *
 */
public class TrendHybridCommonModule extends TrendHybridBase {

    private static final String KEY_NETWORK = "network";
    private static final String KEY_VERSION = "versionnum";
    private static final String KEY_VERSION_TYPE = "versiontype";
    private static final String KEY_RESULT = "result";

    /**
     * Built once per class and shared by every instance. TrendHybridCommonModuleExcept uses the
     * same key strings with its own table, so the two record types stay apart.
     */
    private static final TrendTable TREND_TABLE = new TrendTable("tcgo.hy.commodload.result", "1");

    public TrendHybridCommonModule(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridCommonModule network(String network) {
        this.put(KEY_NETWORK, network);
        return this;
    }

    public TrendHybridCommonModule version(String version) {
        this.put(KEY_VERSION, version);
        return this;
    }

    public TrendHybridCommonModule versionType(String versionType) {
        this.put(KEY_VERSION_TYPE, versionType);
        return this;
    }

    public TrendHybridCommonModule result(String result) {
        this.put(KEY_RESULT, result);
        return this;
    }

}

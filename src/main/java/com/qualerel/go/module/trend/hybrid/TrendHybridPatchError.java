/*
 * Records a failed patch with its error type, success count, error text, project and the local and
 * server versions, and sends it to its own TrendTable. Counts and versions are all passed as
 * strings straight to put.
 */
package com.qualerel.go.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

public class TrendHybridPatchError extends TrendHybridBase {

    private static final String KEY_ERR_TYPE = "errType";
    private static final String KEY_SUC_COUNT = "sucCount";
    private static final String KEY_PATCH_ERR = "patchErr";
    private static final String KEY_PROJECT = "project";
    private static final String KEY_LOCAL_VERSION = "localVersion";
    private static final String KEY_SERVER_VERSION = "serverVersion";

    private static final TrendTable TREND_TABLE = new TrendTable("tcgo.hy.patch.err", "1");

    public TrendHybridPatchError(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridPatchError errType(String errType) {
        this.put(KEY_ERR_TYPE, errType);
        return this;
    }

    /**
     * The method is named successCount but the key is "sucCount", so the table carries the shorter
     * name.
     */
    public TrendHybridPatchError successCount(String successCount) {
        this.put(KEY_SUC_COUNT, successCount);
        return this;
    }


    public TrendHybridPatchError patchErr(String patchErr) {
        this.put(KEY_PATCH_ERR, patchErr);
        return this;
    }

    public TrendHybridPatchError project(String project) {
        this.put(KEY_PROJECT, project);
        return this;
    }

    /**
     * The keys here are camel case ("localVersion", "serverVersion"), while
     * TrendHybridUpgradeResult uses lowercase strings for setters with the same names.
     */
    public TrendHybridPatchError localVersion(String localVersion) {
        this.put(KEY_LOCAL_VERSION, localVersion);
        return this;
    }

    public TrendHybridPatchError serverVersion(String serverVersion) {
        this.put(KEY_SERVER_VERSION, serverVersion);
        return this;
    }
}

/*
 * Records a hot-update error in "client.hy.patch.err": error type, success count, error detail,
 * project, and local and server versions, plus the base device fields. Each setter stores one
 * string with put under a constant key and returns this. The count is passed as text, so a caller
 * converts it first, e.g. successCount(String.valueOf(3)).
 */
package com.qualerel.android.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * 热更新过程出错统计
 */
public class TrendHybridPatchError extends TrendHybridBase {
    private static final TrendTable TREND_TABLE = new TrendTable("client.hy.patch.err", "1");

    // field, 属性字段
    private static final String KEY_ERR_TYPE = "errType";
    /**
     * The successCount setter writes this shorter key, "sucCount".
     */
    private static final String KEY_SUC_COUNT = "sucCount";
    private static final String KEY_PATCH_ERR = "patchErr";
    private static final String KEY_PROJECT = "project";
    private static final String KEY_LOCAL_VERSION = "localVersion";
    private static final String KEY_SERVER_VERSION = "serverVersion";


    public TrendHybridPatchError(TrendClient client) {
        super(client);
    }


    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridPatchError errType(String val) {
        put(KEY_ERR_TYPE, val);
        return this;
    }

    public TrendHybridPatchError successCount(String val) {
        put(KEY_SUC_COUNT, val);
        return this;
    }

    public TrendHybridPatchError patchErr(String val) {
        put(KEY_PATCH_ERR, val);
        return this;
    }

    public TrendHybridPatchError project(String val) {
        put(KEY_PROJECT, val);
        return this;
    }

    public TrendHybridPatchError localVersion(String val) {
        put(KEY_LOCAL_VERSION, val);
        return this;
    }

    public TrendHybridPatchError serverVersion(String val) {
        put(KEY_SERVER_VERSION, val);
        return this;
    }

}

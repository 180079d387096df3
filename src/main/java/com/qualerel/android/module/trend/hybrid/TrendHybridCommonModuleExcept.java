/*
 * Describes a failed common-module download for "client.hy.commodload.uncomurl": the network, the
 * remote URL and host, the file name and relative path, the local directory and file, and a flag.
 * It inherits the base device fields from TrendHybridBase and overrides trend() to choose its own
 * table. Every setter stores one string through put and returns this, so a caller can build the
 * record in one chain, with base setters last.
 */
package com.qualerel.android.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * 公共模块下载异常
 */
public class TrendHybridCommonModuleExcept extends TrendHybridBase {
    private static final TrendTable TREND_TABLE = new TrendTable("client.hy.commodload.uncomurl", "1");

    // field, 属性字段
    private static final String KEY_NETWORK = "network";
    private static final String KEY_URL = "url";
    private static final String KEY_HOST = "host";
    private static final String KEY_FILE_NAME = "fileName";
    private static final String KEY_RELATIVE_PATH = "relativePath";
    private static final String KEY_LOCAL_FILE_DIR = "localFileDir";
    private static final String KEY_LOCAL_FILE = "localFile";
    /**
     * The flag is a free-form string; nothing here checks its value, so its meaning is whatever
     * the caller passes.
     */
    private static final String KEY_FLAG = "flag";

    public TrendHybridCommonModuleExcept(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridCommonModuleExcept network(String val) {
        put(KEY_NETWORK, val);
        return this;
    }

    public TrendHybridCommonModuleExcept url(String val) {
        put(KEY_URL, val);
        return this;
    }

    public TrendHybridCommonModuleExcept host(String val) {
        put(KEY_HOST, val);
        return this;
    }

    public TrendHybridCommonModuleExcept fileName(String val) {
        put(KEY_FILE_NAME, val);
        return this;
    }

    public TrendHybridCommonModuleExcept relativePath(String val) {
        put(KEY_RELATIVE_PATH, val);
        return this;
    }

    public TrendHybridCommonModuleExcept localFileDir(String val) {
        put(KEY_LOCAL_FILE_DIR, val);
        return this;
    }

    public TrendHybridCommonModuleExcept localFile(String val) {
        put(KEY_LOCAL_FILE, val);
        return this;
    }

    public TrendHybridCommonModuleExcept flag(String val) {
        put(KEY_FLAG, val);
        return this;
    }

}

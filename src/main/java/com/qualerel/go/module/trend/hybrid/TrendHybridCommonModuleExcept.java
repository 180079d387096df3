/*
 * Records a module load tied to a URL and a project, with the same network and version keys as
 * TrendHybridCommonModule but a different TrendTable. It extends TrendHybridBase directly, so it
 * shares no setters with TrendHybridCommonModule and declares its own.
 */
package com.qualerel.go.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

public class TrendHybridCommonModuleExcept extends TrendHybridBase {

    private static final String KEY_NETWORK = "network";
    private static final String KEY_VERSION = "versionnum";
    private static final String KEY_VERSION_TYPE = "versiontype";
    private static final String KEY_URL = "url";
    private static final String KEY_PROJECT = "project";

    private static final TrendTable TREND_TABLE = new TrendTable("tcgo.hy.commodload.uncomurl", "1");

    public TrendHybridCommonModuleExcept(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridCommonModuleExcept network(String network) {
        this.put(KEY_NETWORK, network);
        return this;
    }

    public TrendHybridCommonModuleExcept version(String version) {
        this.put(KEY_VERSION, version);
        return this;
    }

    public TrendHybridCommonModuleExcept versionType(String versionType) {
        this.put(KEY_VERSION_TYPE, versionType);
        return this;
    }

    /**
     * Stores under "url". The key constants are private to this class, so a change to the matching
     * names in TrendHybridCommonModule does not carry over here.
     */
    public TrendHybridCommonModuleExcept url(String url) {
        this.put(KEY_URL, url);
        return this;
    }

    public TrendHybridCommonModuleExcept project(String project) {
        this.put(KEY_PROJECT, project);
        return this;
    }
}

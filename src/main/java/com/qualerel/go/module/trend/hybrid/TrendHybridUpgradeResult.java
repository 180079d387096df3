/*
 * Records the result of a hybrid upgrade with network, version, project, result, local and server
 * versions and an uzType field. It is also the parent of the upgrade timing records. Each of those
 * subclasses overrides trend(), so only a plain TrendHybridUpgradeResult goes to this class's
 * table, while the subclasses keep these setters and send to their own tables.
 */
package com.qualerel.go.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * HyBrid 更新相关 Result
 *
 *
 */
public class TrendHybridUpgradeResult extends TrendHybridBase {

    private static final String KEY_NETWORK = "network";
    private static final String KEY_VERSION = "versionnum";
    private static final String KEY_VERSION_TYPE = "versiontype";
    private static final String KEY_PROJECT = "project";
    private static final String KEY_RESULT = "result";
    /**
     * Lowercase "localversion", unlike the "localVersion" key of TrendHybridPatchError, so the two
     * are distinct strings.
     */
    private static final String KEY_LOCAL_VERSION = "localversion";
    private static final String KEY_SERVER_VERSION = "serverversion";
    private static final String KEY_UZ_TYPE = "uzType";

    private static final TrendTable TREND_TABLE = new TrendTable("tcgo.hy.upgrade.result", "1");

    public TrendHybridUpgradeResult(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    /**
     * These setters return TrendHybridUpgradeResult, so on a subclass such as
     * TrendHybridUpgradeDownload the subclass's own setters must be chained first.
     */
    public TrendHybridUpgradeResult network(String network) {
        this.put(KEY_NETWORK, network);
        return this;
    }


    public TrendHybridUpgradeResult version(String version) {
        this.put(KEY_VERSION, version);
        return this;
    }


    public TrendHybridUpgradeResult versionType(String versionType) {
        this.put(KEY_VERSION_TYPE, versionType);
        return this;
    }

    public TrendHybridUpgradeResult project(String project) {
        this.put(KEY_PROJECT, project);
        return this;
    }

    public TrendHybridUpgradeResult result(String result) {
        this.put(KEY_RESULT, result);
        return this;
    }

    public TrendHybridUpgradeResult localVersion(String localVersion) {
        this.put(KEY_LOCAL_VERSION, localVersion);
        return this;
    }

    public TrendHybridUpgradeResult serverVersion(String serverVersion) {
        this.put(KEY_SERVER_VERSION, serverVersion);
        return this;
    }

    public TrendHybridUpgradeResult uzType(String uzType) {
        this.put(KEY_UZ_TYPE, uzType);
        return this;
    }
}

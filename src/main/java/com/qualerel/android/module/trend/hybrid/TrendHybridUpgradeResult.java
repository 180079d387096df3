/*
 * Builds one report row for the table "client.hy.upgrade.result". A caller creates it with a
 * TrendClient, chains the setters to fill fields, and the inherited TrendHybridBase logic learns
 * the table from trend(). Each setter stores its string under a fixed key through the inherited
 * put and returns this, so calls can be chained in any order.
 */
package com.qualerel.android.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

public class TrendHybridUpgradeResult extends TrendHybridBase {

    /**
     * Shared by every instance, and trend() returns this same object; "1" is passed as the table's
     * second argument.
     */
    private static final TrendTable TREND_TABLE = new TrendTable("client.hy.upgrade.result", "1");

    private static final String KEY_NETWORK = "network";
    private static final String KEY_VERSION = "versionnum";
    private static final String KEY_VERSION_TYPE = "versiontype";
    private static final String KEY_PROJECT = "project";
    private static final String KEY_RESULT = "result";
    private static final String KEY_LOCAL_VERSION = "localversion";
    private static final String KEY_SERVER_VERSION = "serverversion";
    private static final String KEY_UZ_TYPE = "uzType";

    public TrendHybridUpgradeResult(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridUpgradeResult network(String network) {
        put(KEY_NETWORK, network);
        return this;
    }

    /**
     * Stores under "versionnum", so the Java method name and the reported field name differ.
     */
    public TrendHybridUpgradeResult version(String version) {
        put(KEY_VERSION, version);
        return this;
    }

    public TrendHybridUpgradeResult versionType(String versiontype) {
        put(KEY_VERSION_TYPE, versiontype);
        return this;
    }

    public TrendHybridUpgradeResult project(String project) {
        put(KEY_PROJECT, project);
        return this;
    }

    public TrendHybridUpgradeResult result(String result) {
        put(KEY_RESULT, result);
        return this;
    }

    public TrendHybridUpgradeResult localVersion(String localVersion) {
        put(KEY_LOCAL_VERSION, localVersion);
        return this;
    }

    public TrendHybridUpgradeResult serverVersion(String serverVersion) {
        put(KEY_SERVER_VERSION, serverVersion);
        return this;
    }

    public TrendHybridUpgradeResult uzType(String uzType) {
        put(KEY_UZ_TYPE, uzType);
        return this;
    }
}

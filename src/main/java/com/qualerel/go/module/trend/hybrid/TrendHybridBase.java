/*
 * Abstract parent for the hybrid trend records that holds device and environment fields every
 * subclass can send. Each setter stores its value through TrendCommand.put under a fixed key and
 * returns this object. The table a record goes to is set by each subclass's trend() override.
 */
package com.qualerel.go.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.TrendCommand;

/**
 * Trend组件所对应类型的抽象表示
 *
 *
 */
public abstract class TrendHybridBase extends TrendCommand {

    private static final String KEY_DEVICE_NAME = "deviceName";
    private static final String KEY_OS_NAME = "osName";
    private static final String KEY_SDK_VERSION = "sdkInt";
    private static final String KEY_REF_ID = "refId";
    private static final String KEY_RELEASE = "release";
    private static final String KEY_NET_PROVIDER = "networkproviders";
    private static final String KEY_CITY = "cityname";

    public TrendHybridBase(TrendClient client) {
        super(client);
    }

    /**
     * Returns TrendHybridBase, not the subclass type, so in a chain these shared setters must come
     * after the subclass's own setters, or the result must be cast.
     */
    public TrendHybridBase deviceName(String deviceName) {
        this.put(KEY_DEVICE_NAME, deviceName);
        return this;
    }

    public TrendHybridBase osName(String osName) {
        this.put(KEY_OS_NAME, osName);
        return this;
    }

    public TrendHybridBase sdkVersion(String sdkVersion) {
        this.put(KEY_SDK_VERSION, sdkVersion);
        return this;
    }

    public TrendHybridBase refID(String refID) {
        this.put(KEY_REF_ID, refID);
        return this;
    }

    public TrendHybridBase isRelease(String isRelease) {
        this.put(KEY_RELEASE, isRelease);
        return this;
    }

    public TrendHybridBase netProvider(String netProvider) {
        this.put(KEY_NET_PROVIDER, netProvider);
        return this;
    }

    public TrendHybridBase city(String city) {
        this.put(KEY_CITY, city);
        return this;
    }
}

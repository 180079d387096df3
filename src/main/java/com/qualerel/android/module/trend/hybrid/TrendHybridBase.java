/*
 * Holds the device and environment fields that most hybrid records share: device name, OS, SDK
 * level, a reference id, release flag, network provider and city. The class is abstract and leaves
 * trend() to each subclass, which picks its own table, while these setters pass values to the
 * inherited put. Every setter returns TrendHybridBase, so after one of them a chain sees only base
 * methods; call subclass setters first or cast.
 */
package com.qualerel.android.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.TrendCommand;

/**
 * Hybrid统计的公共字段
 */
public abstract class TrendHybridBase extends TrendCommand {
    //消息公共字段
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

    public TrendHybridBase deviceName(String val) {
        put(KEY_DEVICE_NAME, val);
        return this;
    }

    public TrendHybridBase osName(String val) {
        put(KEY_OS_NAME, val);
        return this;
    }

    public TrendHybridBase sdkVersion(String val) {
        put(KEY_SDK_VERSION, val);
        return this;
    }

    public TrendHybridBase refID(String val) {
        put(KEY_REF_ID, val);
        return this;
    }

    public TrendHybridBase isRelease(String val) {
        put(KEY_RELEASE, val);
        return this;
    }

    public TrendHybridBase netProvider(String val) {
        put(KEY_NET_PROVIDER, val);
        return this;
    }

    public TrendHybridBase city(String val) {
        put(KEY_CITY, val);
        return this;
    }

}

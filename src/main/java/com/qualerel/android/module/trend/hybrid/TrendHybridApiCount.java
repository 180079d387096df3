/*
 * Describes one API call for the "client.hy.api.count" table: version, release flag, the called
 * object and method, project, and the URL with its domain and module. It extends TrendCommand
 * directly rather than TrendHybridBase, so the device, OS and city setters are not available on
 * it. Each setter passes its value to the inherited put under a fixed key and returns this for
 * chaining.
 */
package com.qualerel.android.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.TrendCommand;
import com.qualerel.trend.entity.TrendTable;

/**
 * api 系统调用
 */
public class TrendHybridApiCount extends TrendCommand {
    private static final TrendTable TREND_TABLE = new TrendTable("client.hy.api.count", "1");

    // field, 属性字段
    private static final String KEY_VERSION = "versionNumber";
    private static final String KEY_VERSION_TYPE = "versionType";
    private static final String KEY_RELEASE = "release";
    private static final String KEY_METHOD_OBJ = "methodObj"; // 调用对象
    private static final String KEY_METHOD_NAME = "methodName"; // 调用方法名
    private static final String KEY_PROJECT_ID = "projectId";
    private static final String KEY_URL = "url"; // 调用的url
    private static final String KEY_DOMAIN = "domain"; // url的域名
    /**
     * The key is "webSite" with a capital S, while website() in TrendHybridAdResource writes
     * "website", so the two tables receive different spellings.
     */
    private static final String KEY_WEBSITE = "webSite"; // url的模块

    public TrendHybridApiCount(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridApiCount version(String val) {
        put(KEY_VERSION, val);
        return this;
    }

    public TrendHybridApiCount versionType(String val) {
        put(KEY_VERSION_TYPE, val);
        return this;
    }

    /**
     * Writes to "release", the same key that TrendHybridBase.isRelease uses. The value is whatever
     * string the caller gives, not a boolean.
     */
    public TrendHybridApiCount isRelease(String val) {
        put(KEY_RELEASE, val);
        return this;
    }

    public TrendHybridApiCount methodObj(String val) {
        put(KEY_METHOD_OBJ, val);
        return this;
    }

    public TrendHybridApiCount methodName(String val) {
        put(KEY_METHOD_NAME, val);
        return this;
    }

    public TrendHybridApiCount projectId(String val) {
        put(KEY_PROJECT_ID, val);
        return this;
    }

    public TrendHybridApiCount url(String val) {
        put(KEY_URL, val);
        return this;
    }

    public TrendHybridApiCount domain(String val) {
        put(KEY_DOMAIN, val);
        return this;
    }

    public TrendHybridApiCount website(String val) {
        put(KEY_WEBSITE, val);
        return this;
    }

}

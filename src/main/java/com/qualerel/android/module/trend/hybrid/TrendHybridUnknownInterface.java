/*
 * Gathers two groups of fields for "client.hy.unknown.interface", plus the base device fields. One
 * group describes the page (name, module, domain, site); the other describes the request (URL, its
 * domain and site). The key constants are declared after trend(), but as static final string
 * constants they are set before any instance exists, so their position does not matter. Each
 * setter returns this for chaining.
 */
package com.qualerel.android.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * 未知接口统计
 */
public class TrendHybridUnknownInterface extends TrendHybridBase {
    private static final TrendTable TREND_TABLE = new TrendTable("client.hy.unknown.interface", "1");

    public TrendHybridUnknownInterface(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    // field, 属性字段
    private static final String KEY_PAGE_NAME = "pageName"; // 页面名
    private static final String KEY_PAGE_MODEL = "pageModel"; // 页面模块
    private static final String KEY_PAGE_DOMAIN = "pageDomain"; // 页面域名
    private static final String KEY_PAGE_SITE = "pageSite"; // 页面标识
    private static final String KEY_REQ_URL = "reqUrl"; // 请求url
    /**
     * The url* keys are separate from the page* keys, so one record can carry both the page's
     * domain and the requested URL's domain without overwriting either.
     */
    private static final String KEY_URL_DOMAIN = "urlDomain"; // url域名
    private static final String KEY_URL_SITE = "urlSite"; // url业务标识

    public TrendHybridUnknownInterface pageName(String val) {
        put(KEY_PAGE_NAME, val);
        return this;
    }

    public TrendHybridUnknownInterface pageModel(String val) {
        put(KEY_PAGE_MODEL, val);
        return this;
    }


    public TrendHybridUnknownInterface pageDomain(String val) {
        put(KEY_PAGE_DOMAIN, val);
        return this;
    }

    public TrendHybridUnknownInterface pageSite(String val) {
        put(KEY_PAGE_SITE, val);
        return this;
    }

    public TrendHybridUnknownInterface reqUrl(String val) {
        put(KEY_REQ_URL, val);
        return this;
    }

    public TrendHybridUnknownInterface urlDomain(String val) {
        put(KEY_URL_DOMAIN, val);
        return this;
    }

    public TrendHybridUnknownInterface urlSite(String val) {
        put(KEY_URL_SITE, val);
        return this;
    }

}

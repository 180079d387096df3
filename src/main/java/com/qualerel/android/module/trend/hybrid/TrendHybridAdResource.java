/*
 * Extends the ad-page record with resource, website, page-site and project fields. It overrides
 * trend() so that the whole record goes to "client.hy.ad.resurl" instead of the parent's table,
 * including the inherited domain and page fields. Its own setters return this class, while the
 * inherited domain and page return TrendHybridAdPage, so call this class's setters first in a
 * chain.
 */
package com.qualerel.android.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * 广告图统计
 */
public class TrendHybridAdResource extends TrendHybridAdPage {
    private static final TrendTable TREND_TABLE = new TrendTable("client.hy.ad.resurl", "1");

    // field, 属性字段
    private static final String KEY_RESOURCE = "resource"; // 图片链接
    private static final String KEY_WEBSITE = "website";
    private static final String KEY_PAGE_SITE = "pageSite"; // 页面标识
    private static final String KEY_PROJECT = "project"; // 项目标识

    public TrendHybridAdResource(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridAdResource resource(String val) {
        put(KEY_RESOURCE, val);
        return this;
    }

    public TrendHybridAdResource website(String val) {
        put(KEY_WEBSITE, val);
        return this;
    }

    public TrendHybridAdResource pageSite(String val) {
        put(KEY_PAGE_SITE, val);
        return this;
    }

    public TrendHybridAdResource project(String val) {
        put(KEY_PROJECT, val);
        return this;
    }
}

/*
 * Records an ad page's domain and page name in "client.hy.ad.pageurl" and adds them to the shared
 * device fields of TrendHybridBase. These two setters return TrendHybridAdPage, but the base
 * setters return TrendHybridBase. In a chain, call these two before any base setter.
 */
package com.qualerel.android.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * 广告页地址统计
 */
public class TrendHybridAdPage extends TrendHybridBase {
    private static final TrendTable TREND_TABLE = new TrendTable("client.hy.ad.pageurl", "1");

    // field, 属性字段
    private static final String KEY_PAGE = "pageName";
    private static final String KEY_DOMAIN = "domain";

    public TrendHybridAdPage(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridAdPage domain(String val) {
        put(KEY_DOMAIN, val);
        return this;
    }

    public TrendHybridAdPage page(String val) {
        put(KEY_PAGE, val);
        return this;
    }
}

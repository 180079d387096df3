/*
 * Trend command that records an ad page by domain and page name, reporting to its own TrendTable
 * through the trend() override. Its setters return TrendHybridAdPage, and TrendHybridAdResource
 * inherits them along with the shared fields of TrendHybridBase.
 */
package com.qualerel.go.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

public class TrendHybridAdPage extends TrendHybridBase {

    private static final String KEY_DOMAIN = "domain";
    private static final String KEY_PAGE = "pageName";

    private static final TrendTable TREND_TABLE = new TrendTable("tcgo.hy.ad.pageurl", "1");

    public TrendHybridAdPage(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridAdPage domain(String domain) {
        this.put(KEY_DOMAIN, domain);
        return this;
    }

    public TrendHybridAdPage page(String page_name) {
        this.put(KEY_PAGE, page_name);
        return this;
    }

}

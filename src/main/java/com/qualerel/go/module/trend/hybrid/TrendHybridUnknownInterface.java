/*
 * Records a request made to an interface that is not registered. It describes both the page that
 * made the request (name, model, domain, site) and the requested URL with its domain and site.
 * Each setter stores its argument under a fixed key and returns this object for chaining, and the
 * record goes to the table returned by trend().
 */
package com.qualerel.go.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * 未登记 Api
 *
 */
public class TrendHybridUnknownInterface extends TrendHybridBase {

    private static final String KEY_PAGE_NAME = "pageName";
    private static final String KEY_PAGE_MODEL = "pageModel";
    private static final String KEY_PAGE_DOMAIN = "pageDomain";
    private static final String KEY_PAGE_SITE = "pageSite";
    private static final String KEY_REQ_URL = "reqUrl";
    private static final String KEY_URL_DOMAIN = "urlDomain";
    private static final String KEY_URL_SITE = "urlSite";


    private static final TrendTable TREND_TABLE = new TrendTable("tcgo.hy.unknown.interface", "1");

    public TrendHybridUnknownInterface(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    /**
     * Shares the "pageName" key string with TrendHybridAdPage, although the two classes report to
     * different tables.
     */
    public TrendHybridUnknownInterface pageName(String page_name) {
        this.put(KEY_PAGE_NAME, page_name);
        return this;
    }

    public TrendHybridUnknownInterface pageModel(String page_model) {
        this.put(KEY_PAGE_MODEL, page_model);
        return this;
    }

    public TrendHybridUnknownInterface pageDomain(String page_domain) {
        this.put(KEY_PAGE_DOMAIN, page_domain);
        return this;
    }

    public TrendHybridUnknownInterface pageSite(String page_site) {
        this.put(KEY_PAGE_SITE, page_site);
        return this;
    }

    /**
     * The snake_case parameter names are only local names; the stored keys are the camel-case
     * constants above.
     */
    public TrendHybridUnknownInterface reqUrl(String req_url) {
        this.put(KEY_REQ_URL, req_url);
        return this;
    }

    public TrendHybridUnknownInterface urlDomain(String url_domain) {
        this.put(KEY_URL_DOMAIN, url_domain);
        return this;
    }

    public TrendHybridUnknownInterface urlSite(String url_site) {
        this.put(KEY_URL_SITE, url_site);
        return this;
    }
}

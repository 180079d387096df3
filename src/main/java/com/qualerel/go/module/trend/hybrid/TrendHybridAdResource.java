/*
 * Extends the ad page record with resource, website, page site and project fields, and reports to
 * a separate TrendTable because trend() is overridden again.
 */
package com.qualerel.go.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

public class TrendHybridAdResource extends TrendHybridAdPage {

    private static final String KEY_RESOURCE = "resource";
    private static final String KEY_WEBSITE = "website";
    private static final String KEY_PAGE_SITE = "pageSite";
    private static final String KEY_PROJECT = "project";

    private static final TrendTable TREND_TABLE = new TrendTable("tcgo.hy.ad.resurl", "1");

    public TrendHybridAdResource(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    /**
     * The setters inherited from TrendHybridAdPage return the parent type, so in a chain the
     * resource-specific setters here must come before domain() or page().
     */
    public TrendHybridAdResource resource(String resource) {
        this.put(KEY_RESOURCE, resource);
        return this;
    }

    public TrendHybridAdResource website(String website) {
        this.put(KEY_WEBSITE, website);
        return this;
    }

    public TrendHybridAdResource pageSite(String pageSite) {
        this.put(KEY_PAGE_SITE, pageSite);
        return this;
    }

    public TrendHybridAdResource project(String project) {
        this.put(KEY_PROJECT, project);
        return this;
    }

}

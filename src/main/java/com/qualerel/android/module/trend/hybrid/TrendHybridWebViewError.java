/*
 * Builds one report row for the table "client.hy.webview.error", describing a failed web view
 * load. The caller chains setters for error type, code, description, failing URL, domain, site and
 * project. Each setter stores a string under a fixed key through the inherited put and returns
 * this. trend() tells the TrendHybridBase parent which table the row belongs to.
 */
package com.qualerel.android.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

public class TrendHybridWebViewError extends TrendHybridBase {

    private static final TrendTable TREND_TABLE = new TrendTable("client.hy.webview.error", "1");

    private static final String KEY_ERROR_TYPE = "errorType";
    private static final String KEY_ERROR_CODE = "errorCode";
    private static final String KEY_ERROR_DESC = "errorDesc";
    private static final String KEY_FAIL_URL = "failUrl";
    private static final String KEY_DOMAIN = "domain";
    private static final String KEY_WEBSITE = "webSite";
    private static final String KEY_PROJECT = "project";

    public TrendHybridWebViewError(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridWebViewError errorType(String errorType) {
        put(KEY_ERROR_TYPE, errorType);
        return this;
    }

    public TrendHybridWebViewError errorCode(String errorCode) {
        put(KEY_ERROR_CODE, errorCode);
        return this;
    }

    public TrendHybridWebViewError errorDesc(String errorDesc) {
        put(KEY_ERROR_DESC, errorDesc);
        return this;
    }

    /**
     * The parameter is named url, but the field is reported as "failUrl".
     */
    public TrendHybridWebViewError failUrl(String url) {
        put(KEY_FAIL_URL, url);
        return this;
    }

    public TrendHybridWebViewError domain(String domain) {
        put(KEY_DOMAIN, domain);
        return this;
    }

    /**
     * The method name is lowercase website, while the stored key keeps the camel-case "webSite".
     */
    public TrendHybridWebViewError website(String webSite) {
        put(KEY_WEBSITE, webSite);
        return this;
    }

    public TrendHybridWebViewError project(String project) {
        put(KEY_PROJECT, project);
        return this;
    }
}

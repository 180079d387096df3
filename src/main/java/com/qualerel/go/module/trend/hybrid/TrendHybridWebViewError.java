/*
 * Records a WebView error: its type, code, description and failing URL, along with the domain,
 * website and project where it happened, plus the shared base fields. Each setter stores its
 * argument under a fixed key and returns this object, and the record goes to the table returned by
 * trend().
 */
package com.qualerel.go.module.trend.hybrid;

import com.qualerel.trend.TrendClient;
import com.qualerel.trend.entity.TrendTable;

/**
 * WebView 报错记录
 *
 *
 */
public class TrendHybridWebViewError extends TrendHybridBase {

    private static final String KEY_ERROR_TYPE = "errorType";
    private static final String KEY_ERROR_CODE = "errorCode";
    private static final String KEY_ERROR_DESC = "errorDesc";
    private static final String KEY_FAIL_URL = "failUrl";
    private static final String KEY_DOMAIN = "domain";
    /**
     * The key is "webSite" while the setter is website(), so the stored name carries the capital
     * S.
     */
    private static final String KEY_WEBSITE = "webSite";
    private static final String KEY_PROJECT = "project";


    private static final TrendTable TREND_TABLE = new TrendTable("tcgo.hy.webview.error", "1");


    public TrendHybridWebViewError(TrendClient client) {
        super(client);
    }

    @Override
    protected TrendTable trend() {
        return TREND_TABLE;
    }

    public TrendHybridWebViewError errorType(String errorType) {
        this.put(KEY_ERROR_TYPE, errorType);
        return this;
    }

    /**
     * The code is taken as a string, so the caller must convert a numeric WebView error code
     * before it is stored.
     */
    public TrendHybridWebViewError errorCode(String errorCode) {
        this.put(KEY_ERROR_CODE, errorCode);
        return this;
    }


    public TrendHybridWebViewError errorDesc(String errorDesc) {
        this.put(KEY_ERROR_DESC, errorDesc);
        return this;
    }

    public TrendHybridWebViewError failUrl(String failUrl) {
        this.put(KEY_FAIL_URL, failUrl);
        return this;
    }

    public TrendHybridWebViewError domain(String domain) {
        this.put(KEY_DOMAIN, domain);
        return this;
    }

    public TrendHybridWebViewError website(String webSite) {
        this.put(KEY_WEBSITE, webSite);
        return this;
    }

    public TrendHybridWebViewError project(String project) {
        this.put(KEY_PROJECT, project);
        return this;
    }

}

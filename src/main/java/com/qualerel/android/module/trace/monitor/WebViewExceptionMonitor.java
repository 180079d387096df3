/*
 * Records WebView load failures under the webview_exception type. Chained setters store the error
 * type, error code, error description, failing URL, project and network type in the inherited map.
 * Unlike RNExceptionMonitor, the level here is always 3, whatever error code was set.
 */
package com.qualerel.android.module.trace.monitor;

/**
 * WebView failed
 */
public class WebViewExceptionMonitor extends AbstractMonitor {
    private static final String WEBVIEW_EXCEPTION = "webview_exception";
    private static final String KEY_ERROR_TYPE = "errorType"; //错误类型
    private static final String KEY_ERROR_CODE = "errorCode"; //错误码
    private static final String KEY_ERROR_DESC = "errorDesc"; //错误描述
    private static final String KEY_FAIL_URL = "failUrl"; //失败链接
    private static final String KEY_PROJECT = "project"; //项目名


    public WebViewExceptionMonitor errorType(String errorType) {
        map.put(KEY_ERROR_TYPE, errorType);
        return this;
    }

    public WebViewExceptionMonitor errorCode(String errorCode) {
        // The code is kept as a string under "errorCode" and has no effect on the level.
        map.put(KEY_ERROR_CODE, errorCode);
        return this;
    }

    public WebViewExceptionMonitor errorDesc(String errorDesc) {
        map.put(KEY_ERROR_DESC, errorDesc);
        return this;
    }

    public WebViewExceptionMonitor failUrl(String failUrl) {
        // The URL is stored as passed, with no normalisation or validation.
        map.put(KEY_FAIL_URL, failUrl);
        return this;
    }

    public WebViewExceptionMonitor project(String project) {
        map.put(KEY_PROJECT, project);
        return this;
    }

    //网络类型
    public WebViewExceptionMonitor networkType(String networkType) {
        map.put("networkType", networkType);
        return this;
    }

    @Override
    public int getDataLevel() {
        return 3;
    }


    @Override
    protected String getType() {
        return WEBVIEW_EXCEPTION;
    }

}

package com.beldarex.service.module.webapp.core.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * Uses WebView-typed parameters. Its WebResourceResponse is the android.webkit class, not this
 * module's class with the same name.
 */
public interface WebViewClientCallback {

    void onReceivedTitle(WebView view, String title);

    /**
     * 进行url的覆盖处理
     *
     * @param view
     * @param url
     * @return
     */
    boolean shouldOverrideUrlLoading(WebView view, String url);

    /**
     * 网络请求拦截
     *
     * @param view
     * @param url
     * @return
     */
    WebResourceResponse shouldInterceptRequest(WebView view, String url);

    /**
     * 页面开始加载
     *
     * @param view
     * @param url
     * @param favicon
     */
    void onPageStarted(WebView view, String url, Bitmap favicon);

    /**
     * 页面加载完成
     *
     * @param view
     * @param url
     */
    void onPageFinished(WebView view, String url);

    /**
     * 错误处理
     *
     * @param view
     * @param errorCode
     * @param description
     * @param failingUrl
     */
    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    /**
     * SSL证书错误的处理
     *
     * @param view
     * @param handler
     * @param error
     */
    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    /**
     * WebView reports progress through its chrome client, so whoever implements this must forward
     * it from there.
     */
    void onProgressChanged(WebView view, int newProgress);
}

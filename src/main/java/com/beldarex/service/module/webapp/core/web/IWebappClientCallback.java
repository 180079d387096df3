/*
 * Callback contract through which WebView events are reported together with the IWebapp they
 * concern; WebViewClientListener calls onPreLoadUrl just before it lets the WebView load an http
 * or file URL.
 */
package com.beldarex.service.module.webapp.core.web;

import android.graphics.Bitmap;

import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;

public interface IWebappClientCallback {

    void onReceivedTitle(IWebapp iWebapp, String title);

    void shouldOverrideUrlLoading(IWebapp iWebapp, String url);

    void shouldInterceptRequest(IWebapp iWebapp, String url);

    void onPageStarted(IWebapp iWebapp, String url, Bitmap favicon);

    void onPageFinished(IWebapp iWebapp, String url);

    void onReceivedError(IWebapp iWebapp, int errorCode, String description, String failingUrl);

    void onProgressChanged(IWebapp iWebapp, int newProgress);

    void onPreLoadUrl(IWebapp iWebapp, String url);

}

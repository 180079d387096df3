/*
 * Carries the MIME type, encoding and input stream that answer an intercepted WebView request;
 * WebViewClientListener.shouldInterceptRequest builds one when it serves a resource from a local
 * file.
 */
package com.beldarex.service.module.webapp.core.utils.webview;

import java.io.InputStream;

/**
 * 拦截网络请求时,返回的响应
 */
public class WebResourceResponse {


    /**
     * 资源文件流编码格式
     */
    public String mEncoding;


    /**
     * 资源文件流类型
     */
    public String mMimeType;

    /**
     * 拦截后, 返回的资源文件流
     */
    public InputStream mData;


    public WebResourceResponse(String mimeType, String enconding, InputStream data) {
        this.mMimeType = mimeType;
        this.mEncoding = enconding;
        this.mData = data;
    }


}

package com.beldarex.service.module.webapp.core.controller.web;

import com.beldarex.service.module.webapp.core.web.WebViewClientCallback;

/**
 * <p>
 * 类名: IWebViewProvider<br>
 * <p>
 * 功能描述: IWebViewProvider
 * </p>
 */
public interface IWebViewProvider {

    /**
     * 初始化WebView内部的配置信息
     */
    void initWebViewSettings();

    /**
     * 重新加载最后一次的Url
     */
    void reload();

    /**
     * 获得当前WebView加载的Url，包括原始来源和跳转的Url
     *
     * @return 跳转的url
     */
    String getUrl();

    /**
     * 销毁状态
     */
    void destroyWebView();

    /**
     * 加载Url
     *
     * @param url 需要加载的url
     */
    void loadUrl(String url);

    /**
     * 执行Js代码回调
     *
     * @param evalJs           需要执行的js代码
     * @param valueCallback 执行回调结果
     */
    void evaluateJavascript(String evalJs, WebViewValueCallback<String> valueCallback);

    /**
     * 是否能够后退
     *
     * @return 能否后退
     */
    boolean canGoBack();

    void goBack();

    /**
     * 是否能够执行前进
     *
     * @return 能否前进
     */
    boolean canGoForward();

    /**
     * 加载前进的Url
     */
    void goForward();

    /**
     * 设置WebView和WebViewController的回调
     *
     * @param clientCallback 这里是包括了WebViewClient和WebChromeClient
     */
    void setClient(WebViewClientCallback clientCallback);

    void addJavascriptInterface(Object o, String interfaceName);

    void removeJavascriptInterface(String interfaceName);
}

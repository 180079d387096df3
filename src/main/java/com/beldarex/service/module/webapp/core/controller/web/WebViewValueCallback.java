package com.beldarex.service.module.webapp.core.controller.web;

/**
 * <p>
 * 文件名称: WebViewValueCallback
 * <p>
 * 类名: WebViewValueCallback<br>
 * <p>
 * 功能描述: WebViewValueCallback，类似于{@link android.webkit.ValueCallback}
 * </p>
 *
 * @param <T> 泛型
 */
public interface WebViewValueCallback<T> {

    /**
     * 值回调
     *
     * @param value 泛型对象
     */
    void onReceiveValue(T value);
}

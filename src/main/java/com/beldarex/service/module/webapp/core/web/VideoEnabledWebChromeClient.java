/*
 * Extends the platform WebChromeClient with an openFileChooser hook whose body is empty here, so a
 * subclass decides what a file request does.
 */
package com.beldarex.service.module.webapp.core.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * webapp 的 WebChromeClient 基类：openFileChooser 为旧版 WebView 选择文件的入口，由子类处理
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
    }
}

/*
 * Supplies the WebView resource id and parent container; BaseWebapp hands it to WebViewController.
 */
package com.beldarex.service.module.webapp.core.config;

import android.view.ViewGroup;

public interface IWebappLayout {
    int getWebViewResId();
    ViewGroup getWebViewParent();
}

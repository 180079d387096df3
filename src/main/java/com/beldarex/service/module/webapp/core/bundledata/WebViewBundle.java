/*
 * Carries the URL, title and file-open settings for a WebView page; being Serializable lets it
 * travel in an Intent or Bundle extra.
 */
package com.beldarex.service.module.webapp.core.bundledata;

import java.io.Serializable;

public class WebViewBundle implements Serializable {
    public static final String KEY_WEBVIEW_BUNDLE = "webViewBundle";
    public static final String KEY_WEBVIEW_URL = "url";
    public static final String KEY_WEBVIEW_TITLE = "title";
    public static final String DOWN_MODE = "dd";
    public static final String FILE_MODE = "file";
    public static final String FILE2_MODE = "file2";
    public String url;
    public String title;
    public String tcwvshare;
    public String modelName;
    public String reqTagname;
    public String downLoadUrlPre;
    public String openPath;
    public String openParams;
    /**
     * Defaults to FILE_MODE ("file") unless set to another mode such as DOWN_MODE or FILE2_MODE.
     */
    public String openType = FILE_MODE;
}

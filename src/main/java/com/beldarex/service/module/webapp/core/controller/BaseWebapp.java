/*
 * Binds one Activity-hosted WebView to the webapp framework. The constructor checks the global
 * config, builds a WebViewController on the supplied layout with this object as its client, then
 * creates the WebappHandler and WebappCallbackHandler. WebView events arrive through the
 * WebViewClientCallback methods and are handed to a WebViewClientListener, which decides
 * interception, URL overrides and error handling. Activity lifecycle calls update the active and
 * destroyed flags and are forwarded to the WebappHandler, which also serves as the data provider.
 * Loading is one-shot: the first nonempty URL sets the nav bar title and goes to the global
 * config's parseURL.
 */
package com.beldarex.service.module.webapp.core.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.beldarex.service.module.webapp.core.config.IWebappLayout;
import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.beldarex.service.module.webapp.core.controller.web.IWebViewProvider;
import com.beldarex.service.module.webapp.core.controller.web.WebViewController;
import com.beldarex.service.module.webapp.core.plugin.manager.IWebappPluginManager;
import com.beldarex.service.module.webapp.core.plugin.manager.WebappPluginFactory;
import com.beldarex.service.module.webapp.core.plugin.share.IWebViewShare;
import com.beldarex.service.module.webapp.core.utils.WebappHandler;
import com.beldarex.service.module.webapp.core.utils.cbhandler.WebappCallbackHandler;
import com.beldarex.service.module.webapp.core.utils.handler.IActivityHandler;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.handler.IWebappDataProvider;
import com.beldarex.service.module.webapp.core.utils.handler.IWebappInfo;
import com.beldarex.service.module.webapp.core.utils.webview.WebViewClientListener;
import com.beldarex.service.module.webapp.core.web.IWebappClientCallback;
import com.beldarex.service.module.webapp.core.web.WebViewClientCallback;
import com.qualerel.utils.LogCat;

/**
 * BaseWebapp 以及 IWebapp系列接口负责 WebappUIManager 各个 UI Icallback 的调用 以及 ClientCallback 的
 * get/set
 */

public abstract class BaseWebapp implements WebViewClientCallback, IWebapp, IWebappInfo, IActivityHandler {
    protected Activity activity;
    protected IWebViewProvider iWebViewProvider;
    protected IWebappLayout iWebappLayout;
    protected WebappHandler webappHandler;
    protected String defaultTitle = "";
    protected String jumpUrl = "";
    protected IWebappClientCallback webappClientCallback;
    /**
     * Initialized at its declaration, so it exists before the constructor calls initView and
     * initHandler.
     */
    protected WebappUIManager webappUIManager = new WebappUIManager();
    private WebappCallbackHandler webappCallbackHandler;
    private int mIndex;
    private String mark;
    private String pageUrl;
    /**
     * Set by the first accepted loadUrl and never cleared, so every later load is ignored.
     */
    private boolean hasSetUrl = false;
    private boolean bDestroy = false;
    /**
     * Together with isShowView, this flag decides isActivation(): the page counts as active only
     * while it is resumed and shown.
     */
    private boolean isActivation = true;
    private boolean isShowView = true;
    private IWebappPluginManager iWebappPluginManager = new WebappPluginFactory();
    private WebViewClientListener mWebViewClientListener = new WebViewClientListener();
    private boolean canHandledBack = true;

    public BaseWebapp(Activity activity, IWebappLayout iWebappLayout, String title, String jumpUrl) {
        this.activity = activity;
        this.iWebappLayout = iWebappLayout;
        this.defaultTitle = title;
        this.jumpUrl = jumpUrl;
        mark = "mark_webapp_" + hashCode();
        // The config is validated before the WebView is built, and initView runs before
        // initHandler. Both are overridable and run inside this constructor, before any subclass
        // field initializers.
        checkWebappConfig();
        initView();
        initHandler();
    }

    /**
     * Throws NullPointerException when the activity, the layout, the global application or the
     * main WebView activity class is missing. With only DefaultWebappConfig installed, the
     * application check throws.
     */
    protected void checkWebappConfig() {
        if (activity == null) {
            throw new NullPointerException("please init activity.");
        }
        if (iWebappLayout == null) {
            throw new NullPointerException("please init IWebappLayout.");
        }
        if (WebappConfigHelper.getInstance().getApplication() == null) {
            throw new NullPointerException("please init WebappConfigHelper getApplication.");
        }
        if (WebappConfigHelper.getInstance().mainWebViewActivityClass() == null) {
            throw new NullPointerException("please init WebappConfigHelper mainWebViewActivityClass.");
        }
    }

    /**
     * Accepts only the first nonempty URL: it sets the nav bar to defaultTitle, marks the URL as
     * set, then hands the URL to the global config's parseURL with this webapp as the callback. A
     * null or empty URL is logged and leaves hasSetUrl false, so a later call can still load.
     */
    protected void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            LogCat.i("webapp", "jumpUrl can't be null");
            return;
        }

        if (!hasSetUrl) {
            getWebappUIManager().getINavBar().setTitle(defaultTitle);
            hasSetUrl = true;

            WebappConfigHelper.getInstance().parseURL(activity, url, this);
        } else {
            LogCat.i("webapp", "has load url");
        }
    }

    /**
     * Creates the WebView controller on the supplied layout, applies its settings, and registers
     * this object as its client so that WebView events reach the methods below.
     */
    protected void initView() {
        iWebViewProvider = new WebViewController(this, iWebappLayout);
        iWebViewProvider.initWebViewSettings();
        iWebViewProvider.setClient(this);
    }

    protected void initHandler() {
        webappHandler = new WebappHandler(this);
        webappCallbackHandler = new WebappCallbackHandler(this);
    }

    /**
     * Keeps the latest callback in a field and adds it to the UI manager's dispatch list; a
     * callback set here earlier stays in that list.
     */
    public void setWebappClientCallback(IWebappClientCallback webappClientCallback) {
        this.webappClientCallback = webappClientCallback;
        webappUIManager.addWebappClientCallback(webappClientCallback);
    }

    protected WebViewClientListener getWebViewClientListener() {
        return mWebViewClientListener;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {

    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        getWebViewClientListener().jsCallback(this, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        getWebViewClientListener().onReceivedError(this, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Every SSL error cancels the request, so a page with a certificate error does not load.
        sslErrorHandler.cancel();
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        // Empty titles and titles containing ".html", such as "index.html", are skipped and the
        // current nav bar title stays.
        if (!TextUtils.isEmpty(title) && !title.contains(".html"))
            getWebappUIManager().getINavBar().setTitle(title);
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // The listener returns the module's own response type, which is copied into the platform
        // WebResourceResponse. A null result lets the WebView load the URL itself.
        com.beldarex.service.module.webapp.core.utils.webview.WebResourceResponse resourceResponse = getWebViewClientListener().shouldInterceptRequest(this, url);
        if (resourceResponse == null) {
            return null;
        } else {
            return new WebResourceResponse(resourceResponse.mMimeType, resourceResponse.mEncoding, resourceResponse.mData);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return getWebViewClientListener().shouldOverrideUrlLoading(this, url);
    }

    @Override
    public int getIndex() {
        return mIndex;
    }

    @Override
    public void setIndex(int index) {
        this.mIndex = index;
    }

    @Override
    public String getMark() {
        return mark;
    }

    @Override
    public void setMark(String mark) {
        this.mark = mark;
    }

    @Override
    public String getUrl() {
        return pageUrl;
    }

    @Override
    public void setUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    @Override
    public boolean isActivation() {
        // Both flags must hold: a resumed page that is hidden, or a shown page that is paused,
        // reports false.
        return isActivation && isShowView;
    }

    @Override
    public boolean isDestroy() {
        return bDestroy;
    }

    @Override
    public WebappUIManager getWebappUIManager() {
        return webappUIManager;
    }

    @Override
    public IWebViewProvider getIWebViewProvider() {
        return iWebViewProvider;
    }

    @Override
    public IWebViewShare getIWebViewShare() {
        return null;
    }

    @Override
    public IWebappInfo getIWebappInfo() {
        return this;
    }

    @Override
    public Handler getWebappMsgHandler() {
        return getIWebappDataProvider().getMsgHandler();
    }

    @Override
    public Activity getWebappActivity() {
        return activity;
    }

    @Override
    public WebappCallbackHandler getWebappCallbackHandler() {
        return webappCallbackHandler;
    }

    @Override
    public IWebappDataProvider getIWebappDataProvider() {
        return webappHandler;
    }

    @Override
    public IWebappPluginManager getIWebappPluginManager() {
        return iWebappPluginManager;
    }

    private IActivityHandler getIActivityHandler() {
        return webappHandler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The upper bits of the request code carry the webapp index. For index 2, request code 515
        // (2 << 8 plus 3) gives 515 >> 8 = 2 and is forwarded, while code 3 gives 0 and is
        // dropped.
        if (requestCode >> 8 == getIndex()) {
            getIActivityHandler().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // The flag is set before forwarding, so isDestroy already reports true while the handler
        // runs its teardown.
        bDestroy = true;
        getIActivityHandler().onDestroy();
    }

    @Override
    public void onResume() {
        isActivation = true;
        getIActivityHandler().onResume();
    }

    @Override
    public void onPause() {
        isActivation = false;
        getIActivityHandler().onPause();
    }

    /**
     * Shows or hides the page and keeps the lifecycle in step: showing a paused page calls
     * onResume, and hiding an active page calls onPause. Repeating the current state changes only
     * isShowView. The check reads the isActivation field, not isActivation(), because the method
     * also folds in visibility.
     */
    protected void setViewVisible(boolean isShowView) {

        this.isShowView = isShowView;

        if (this.isShowView && !isActivation) {
            onResume();
        } else if (!this.isShowView && isActivation) {
            onPause();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        getIActivityHandler().onNewIntent(intent);
    }

    public void setCanHandledBack(boolean canHandledBack) {
        this.canHandledBack = canHandledBack;
    }

    @Override
    public boolean onBackPressedHandled() {
        // When back handling is disabled, returns false without consulting the handler.
        return canHandledBack && getIActivityHandler().onBackPressedHandled();
    }
}

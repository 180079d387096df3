/*
 * Concrete webapp controller that adds progress, load view and nav bar setters, a Builder, and
 * show/hide handling on top of BaseWebapp. Construction runs BaseWebapp's checks and the
 * overridden initHandler. initHandler registers the WebViewMarkPlugin as a new-intent handler when
 * it implements that interface, and adds a JavaScript interface manager as a client callback.
 * Setters return this for chaining; the title and jump URL matter only until loadUrl accepts its
 * first URL.
 */
package com.beldarex.service.module.webapp.core.controller;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.beldarex.service.module.webapp.core.config.IWebappLayout;
import com.beldarex.service.module.webapp.core.controller.loadview.ILoadView;
import com.beldarex.service.module.webapp.core.controller.navbar.INavBar;
import com.beldarex.service.module.webapp.core.controller.progress.IWebProgress;
import com.beldarex.service.module.webapp.core.plugin.web.WebViewMarkPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IBackPressedHandler;
import com.beldarex.service.module.webapp.core.utils.handler.IH5Callback;
import com.beldarex.service.module.webapp.core.utils.handler.INewIntentHandler;
import com.beldarex.service.module.webapp.core.utils.js.WebappJsInterfaceManager;

public class WebappController extends BaseWebapp {

    /**
     * Passes a null title and URL, so loadUrl() does nothing until setJumpUrl supplies a URL.
     */
    public WebappController(Activity activity, IWebappLayout iWebappLayout) {
        this(activity, iWebappLayout, null, null);
    }

    public WebappController(Activity activity, IWebappLayout iWebappLayout, String title, String jumpUrl) {
        super(activity, iWebappLayout, title, jumpUrl);
    }

    protected void initView() {
        super.initView();
    }

    public WebappController setIWebProgress(IWebProgress iWebProgress) {
        webappUIManager.setIWebProgress(iWebProgress);
        return this;
    }

    public WebappController setILoadView(ILoadView iLoadView) {
        webappUIManager.setILoadView(iLoadView);
        return this;
    }

    /**
     * A nav bar that also implements IBackPressedHandler is registered for back presses through
     * the callback handler.
     */
    public WebappController setINavBar(INavBar iNavBar) {
        webappUIManager.setINavBar(iNavBar);
        if (iNavBar instanceof IBackPressedHandler) {
            getWebappCallbackHandler().addIBackPressedHandler((IBackPressedHandler) iNavBar);
        }
        return this;
    }

    /**
     * Runs from inside the BaseWebapp constructor. super.initHandler must come first because it
     * creates the callback handler used below.
     */
    protected void initHandler() {
        super.initHandler();
        Object object = getIWebappPluginManager().getPluginInstance(this, WebViewMarkPlugin.class);
        if (object instanceof INewIntentHandler) {
            getWebappCallbackHandler().addINewIntentHandler((INewIntentHandler) object);
        }
        this.getWebappUIManager().addWebappClientCallback(new WebappJsInterfaceManager(this));
    }

    /**
     * Only loadUrl() reads this value; once a URL has been accepted, changing it has no effect.
     */
    public WebappController setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
        return this;
    }

    /**
     * Becomes the nav bar title on the first accepted loadUrl. It is not pushed to the nav bar of
     * a page that is already loaded.
     */
    public WebappController setTitle(String title) {
        this.defaultTitle = title;
        return this;
    }

    /**
     * A null callback is ignored and never reaches the data provider.
     */
    public WebappController setIH5CallBack(IH5Callback iH5Callback) {
        if (iH5Callback != null) {
            getIWebappDataProvider().setIH5CallBack(iH5Callback);
        }
        return this;
    }

    public void loadUrl() {
        loadUrl(jumpUrl);
    }

    /**
     * Any value other than View.VISIBLE, including INVISIBLE and GONE, hides the page.
     */
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            show();
        } else {
            hide();
        }
    }

    public void show() {
        setViewVisible(true);
    }

    public void hide() {
        setViewVisible(false);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    public static class Builder {
        private Activity activity;
        private IWebappLayout iWebappLayout;
        private IWebProgress iWebProgress;
        private ILoadView iLoadView;
        private INavBar iNavBar;
        private String jumpUrl;
        private String title;

        public Builder setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIWebappLayout(IWebappLayout iWebappLayout) {
            this.iWebappLayout = iWebappLayout;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setIWebProgress(IWebProgress iWebProgress) {
            this.iWebProgress = iWebProgress;
            return this;
        }

        public Builder setILoadView(ILoadView iLoadView) {
            this.iLoadView = iLoadView;
            return this;
        }

        public Builder setINavBar(INavBar iNavBar) {
            this.iNavBar = iNavBar;
            return this;
        }

        /**
         * The activity and layout must be set, because the constructor throws NullPointerException
         * otherwise. Unset UI parts are skipped, which leaves the UI manager's no-op defaults in
         * place.
         */
        public WebappController build() {
            WebappController webappController = new WebappController(activity, iWebappLayout, title, jumpUrl);
            if (iNavBar != null) {
                webappController.setINavBar(iNavBar);
            }
            if (iWebProgress != null)
                webappController.setIWebProgress(iWebProgress);
            if (iLoadView != null)
                webappController.setILoadView(iLoadView);
            return webappController;
        }
    }
}

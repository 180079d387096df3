/*
 * Keeps the webapp's current load view, progress indicator and nav bar, along with a list of
 * client callbacks. Each getter falls back to a built-in no-op implementation when nothing is set,
 * so these getters never return null. WebView events go to getWebappClientCallback, whose single
 * dispatcher forwards them to every registered callback.
 */
package com.beldarex.service.module.webapp.core.controller;

import android.graphics.Bitmap;

import com.beldarex.service.module.webapp.core.controller.loadview.ELoadViewState;
import com.beldarex.service.module.webapp.core.controller.loadview.ILoadView;
import com.beldarex.service.module.webapp.core.controller.loadview.OnLoadViewListener;
import com.beldarex.service.module.webapp.core.controller.navbar.INavBar;
import com.beldarex.service.module.webapp.core.controller.progress.IWebProgress;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.web.IWebappClientCallback;

import java.util.ArrayList;

/**
 * 定义Webapp所有UI Callback 方便调用与更新
 */

public class WebappUIManager {
    private ILoadView iLoadView;
    /**
     * No-op load view used whenever iLoadView is null; it ignores every state update.
     */
    private ILoadView defaultLoadingView = new ILoadView() {
        @Override
        public void updateLoadView(String title, ELoadViewState state, OnLoadViewListener iLoadViewListener) {

        }
    };
    private IWebProgress iWebProgress;
    /**
     * No-op progress indicator that swallows start, progress, error and finish events.
     */
    private IWebProgress defaultIWebProgress = new IWebProgress() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onError() {

        }

        @Override
        public void onFinish() {

        }
    };
    private INavBar iNavBar;
    /**
     * No-op nav bar whose getTitle returns null, so callers that read the title must handle null
     * while no real nav bar is set.
     */
    private INavBar defaultNavBar = new INavBar() {
        @Override
        public void setNavBarVisible(boolean isVisible) {

        }

        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public void setNavBarInfo(H5CallContent h5CallContent) {

        }

        @Override
        public void setTitle(String title) {

        }
    };

    /**
     * Registration order is dispatch order; addWebappClientCallback keeps the entries unique and
     * non-null.
     */
    private ArrayList<IWebappClientCallback> listIWebappClientCallback = new ArrayList<>();
    /**
     * Sends each WebView event to every registered callback in turn. Each dispatch iterates over
     * a snapshot of the list, so callbacks added or removed during dispatch take effect from the
     * next event.
     */
    private IWebappClientCallback defaultIWebappClientCallback = new IWebappClientCallback() {

        @Override
        public void onReceivedError(IWebapp iWebapp, int errorCode, String description, String failingUrl) {
            // With no registered callbacks the copy is empty and the event is dropped.
            for (IWebappClientCallback webappClientCallback : new ArrayList<>(listIWebappClientCallback)) {
                webappClientCallback.onReceivedError(iWebapp, errorCode, description, failingUrl);
            }
        }

        @Override
        public void shouldOverrideUrlLoading(IWebapp iWebapp, String url) {
            for (IWebappClientCallback webappClientCallback : new ArrayList<>(listIWebappClientCallback)) {
                webappClientCallback.shouldOverrideUrlLoading(iWebapp, url);
            }
        }

        @Override
        public void onReceivedTitle(IWebapp iWebapp, String url) {
            for (IWebappClientCallback webappClientCallback : new ArrayList<>(listIWebappClientCallback)) {
                webappClientCallback.onReceivedTitle(iWebapp, url);
            }
        }

        @Override
        public void shouldInterceptRequest(IWebapp iWebapp, String url) {
            for (IWebappClientCallback webappClientCallback : new ArrayList<>(listIWebappClientCallback)) {
                webappClientCallback.shouldInterceptRequest(iWebapp, url);
            }
        }

        @Override
        public void onPageFinished(IWebapp iWebapp, String url) {
            for (IWebappClientCallback webappClientCallback : new ArrayList<>(listIWebappClientCallback)) {
                webappClientCallback.onPageFinished(iWebapp, url);
            }
        }

        @Override
        public void onPageStarted(IWebapp iWebapp, String url, Bitmap favicon) {
            for (IWebappClientCallback webappClientCallback : new ArrayList<>(listIWebappClientCallback)) {
                webappClientCallback.onPageStarted(iWebapp, url, favicon);
            }
        }

        @Override
        public void onProgressChanged(IWebapp iWebapp, int newProgress) {
            for (IWebappClientCallback webappClientCallback : new ArrayList<>(listIWebappClientCallback)) {
                webappClientCallback.onProgressChanged(iWebapp, newProgress);
            }
        }

        @Override
        public void onPreLoadUrl(IWebapp iWebapp, String url) {
            for (IWebappClientCallback webappClientCallback : new ArrayList<>(listIWebappClientCallback)) {
                webappClientCallback.onPreLoadUrl(iWebapp, url);
            }
        }
    };

    public ILoadView getILoadView() {
        // Passing null to setILoadView restores this fallback, because the null check runs on
        // every call.
        return iLoadView == null ? defaultLoadingView : iLoadView;
    }

    public void setILoadView(ILoadView iLoadView) {
        this.iLoadView = iLoadView;
    }

    public IWebProgress getIWebProgress() {
        // Uses the same null fallback as getILoadView, here to the silent progress indicator.
        return iWebProgress == null ? defaultIWebProgress : iWebProgress;
    }

    public void setIWebProgress(IWebProgress iWebProgress) {
        this.iWebProgress = iWebProgress;
    }

    public INavBar getINavBar() {
        // Uses the same null fallback. BaseWebapp calls this to set titles, which does nothing
        // until a real nav bar is set.
        return iNavBar == null ? defaultNavBar : iNavBar;
    }

    public void setINavBar(INavBar iNavBar) {
        this.iNavBar = iNavBar;
    }

    /**
     * A null callback is ignored, and an entry already present by equals is not added again. A
     * callback registered twice is therefore notified once per event.
     */
    public void addWebappClientCallback(IWebappClientCallback webappClientCallback) {
        if (webappClientCallback == null)
            return;
        if (!listIWebappClientCallback.contains(webappClientCallback)) {
            listIWebappClientCallback.add(webappClientCallback);
        }
    }

    public void removeWebappClientCallback(IWebappClientCallback webappClientCallback) {
        if (webappClientCallback == null)
            return;
        // Removing an absent callback does nothing; because entries are unique, one call removes a
        // callback completely.
        listIWebappClientCallback.remove(webappClientCallback);
    }

    /**
     * Returns the fan-out dispatcher, not one registered callback; calling it notifies the whole
     * list.
     */
    public IWebappClientCallback getWebappClientCallback(){
        return defaultIWebappClientCallback;
    }
}

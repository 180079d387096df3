/*
 * Lets an H5 page tag its WebView with a mark and later jump back to the WebView holding that
 * mark. Marks live in the shared WebappConstant.mWebViewMarkList, while this plugin keeps the H5
 * call that set its own mark in h5CallContent4WebViewMark. A mark is dropped from both when the
 * activity is destroyed or when the WebView starts loading another URL. Jump requests come either
 * from the page's jump_webview_mark call or from a new intent carrying call_webview_mark and
 * call_webview_obj extras, and both go through handleWebViewMark.
 */
package com.beldarex.service.module.webapp.core.plugin.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.beldarex.service.module.webapp.core.WebappConstant;
import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.entity.web.params.WebViewMarkParamsObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IDestroyHandler;
import com.beldarex.service.module.webapp.core.utils.handler.INewIntentHandler;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.jumphandler.WebViewJumpHandler;
import com.beldarex.service.module.webapp.core.web.IWebappClientListener;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.ui.UiKit;

/**
 * 为当前 WebView 设置标记，并支持跳回带有该标记的 WebView
 */
public class WebViewMarkPlugin extends BaseWebappPlugin implements IDestroyHandler, INewIntentHandler {
    /**
     * The set_webview_mark call whose mark this WebView owns, kept so the jump branch can call the
     * page back through it; null when no mark is set.
     */
    private H5CallContent h5CallContent4WebViewMark;
    private IWebappClientListener webappClientListener = new IWebappClientListener() {
        @Override
        public void onPageStarted(IWebapp iWebapp, String url, Bitmap favicon) {
            super.onPageStarted(iWebapp, url, favicon);
        }

        // The next URL load ends the mark's life: the mark is cleared and the listener unregisters
        // itself, so it fires once per set.
        @Override
        public void onPreLoadUrl(IWebapp iWebapp, String url) {
            super.onPreLoadUrl(iWebapp, url);
            clearWebViewMark();
            iWebapp.getWebappUIManager().removeWebappClientCallback(this);
        }
    };


    public WebViewMarkPlugin(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        if ("set_webview_mark".equals(h5CallContent.jsApiName)) {
            set_webview_mark(h5CallContent);
        } else if ("jump_webview_mark".equals(h5CallContent.jsApiName)) {
            jump_webview_mark(h5CallContent);
        }
    }

    private void set_webview_mark(H5CallContent h5CallContent) {
        // Marks are only accepted in the main WebView activity as judged by WebappConfigHelper;
        // elsewhere a toast is shown and nothing is stored.
        boolean bResult = WebappConfigHelper.getInstance().isMainWebViewActivity(iWebapp.getWebappActivity());
        if (bResult) {
            H5CallTObject<WebViewMarkParamsObject> h5CallTObject = h5CallContent.getH5CallContentObject(WebViewMarkParamsObject.class);
            // Any earlier mark of this WebView is removed from the shared collection first, so
            // setting a new mark, or an empty one, replaces it.
            if (this.h5CallContent4WebViewMark != null) {
                H5CallTObject<WebViewMarkParamsObject> h5CallTObjectInernal = this.h5CallContent4WebViewMark.getH5CallContentObject(WebViewMarkParamsObject.class);
                if (h5CallTObjectInernal != null && h5CallTObjectInernal.param != null && !TextUtils.isEmpty(h5CallTObjectInernal.param.mark)) {
                    WebappConstant.mWebViewMarkList.remove(h5CallTObjectInernal.param.mark);
                }
                this.h5CallContent4WebViewMark = null;
            }
            if (h5CallTObject != null && h5CallTObject.param != null && !TextUtils.isEmpty(h5CallTObject.param.mark)) {
                iWebapp.getWebappCallbackHandler().addIDestroyHandler(this);
                this.h5CallContent4WebViewMark = h5CallContent;
                WebappConstant.mWebViewMarkList.add(h5CallTObject.param.mark);
            }
            // Registered whether or not a mark was stored, so the next load still runs
            // clearWebViewMark.
            iWebapp.getWebappUIManager().addWebappClientCallback(webappClientListener);
        } else {
            UiKit.showToast("not in WebViewActivity", iWebapp.getWebappActivity());
        }
    }

    private void jump_webview_mark(H5CallContent h5CallContent) {
        handleWebViewMark(h5CallContent, null);
    }

    private boolean checkCurWebViewMark(String mark) {
        if (this.h5CallContent4WebViewMark != null) {
            H5CallTObject<WebViewMarkParamsObject> h5CallTObject = h5CallContent4WebViewMark.getH5CallContentObject(WebViewMarkParamsObject.class);
            // True only when the requested mark equals the one this WebView set; an empty stored
            // mark never matches.
            if (h5CallTObject != null && h5CallTObject.param != null && !TextUtils.isEmpty(h5CallTObject.param.mark) && h5CallTObject.param.mark.equals(mark)) {
                return true;
            }
        }
        return false;
    }

    public void clearWebViewMark() {
        if (h5CallContent4WebViewMark != null) {
            H5CallTObject<WebViewMarkParamsObject> h5CallTObject = h5CallContent4WebViewMark.getH5CallContentObject(WebViewMarkParamsObject.class);
            // When the stored call has no params, the field is left as it is.
            if (h5CallTObject != null && h5CallTObject.param != null) {
                WebappConstant.mWebViewMarkList.remove(h5CallTObject.param.mark);
                h5CallContent4WebViewMark = null;
            }
        }

    }

    @Override
    public void onDestroy() {
        clearWebViewMark();
    }

    @Override
    public int supportType() {
        return 1;
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null) {
            LogCat.i("webapp", "curr url:" + iWebapp.getIWebappInfo().getUrl());
            // Only intents with a non-empty call_webview_mark extra trigger a jump. The params
            // come from call_webview_obj and there is no H5 call, so the final not-found callback
            // never runs on this path.
            String invoke = intent.getStringExtra("call_webview_mark");
            if (!TextUtils.isEmpty(invoke)) {
                handleWebViewMark(null, (WebViewMarkParamsObject) intent.getSerializableExtra("call_webview_obj"));
            }
        }
    }

    private void handleWebViewMark(H5CallContent h5CallContent, WebViewMarkParamsObject webViewMarkParamsObjectTemp) {
        if (h5CallContent != null) {
            H5CallTObject<WebViewMarkParamsObject> h5CallTObjectTemp = h5CallContent.getH5CallContentObject(WebViewMarkParamsObject.class);
            webViewMarkParamsObjectTemp = h5CallTObjectTemp.param;
        }
        if (webViewMarkParamsObjectTemp != null && !TextUtils.isEmpty(webViewMarkParamsObjectTemp.mark)) {
            // Branches are tried in order: the current WebView first, then any other marked
            // WebView, then opening jumpUrl. For example, a request for the mark set here that
            // also gives a jumpUrl is answered in place, and jumpUrl is ignored.
            if (checkCurWebViewMark(webViewMarkParamsObjectTemp.mark)) {//链接的是本WebViewActivity，直接回调H5的方法
                iWebapp.getWebappCallbackHandler().cbObj(h5CallContent4WebViewMark, webViewMarkParamsObjectTemp);
            } else if (WebappConstant.mWebViewMarkList.contains(webViewMarkParamsObjectTemp.mark)) {//本地有别的 webview mark
                WebViewJumpHandler.clearWebViewWithMark(iWebapp.getWebappActivity(), webViewMarkParamsObjectTemp);
            } else if (!TextUtils.isEmpty(webViewMarkParamsObjectTemp.jumpUrl)) {//打开新的 H5
                WebappConfigHelper.getInstance().parseURL(iWebapp.getWebappActivity(), webViewMarkParamsObjectTemp.jumpUrl, iWebapp);
            } else if (h5CallContent != null) {
                // With neither a known mark nor a URL, the H5 caller gets a callback with no data.
                iWebapp.getWebappCallbackHandler().cbObj(h5CallContent, null);
            }
        }
    }
}

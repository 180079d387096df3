/*
 * Wraps a WebView found by resource id inside the layout's parent view, and routes page loading,
 * navigation, script calls and teardown through it. setClient installs a chrome client and a view
 * client that fan each WebView event out to the app-level client callback, the progress view, the
 * load view, the activity's error and loading views, and the caller's WebViewClientCallback,
 * mostly in that order. mOriginalUrl keeps the first http or file URL loaded and serves as the
 * fallback for reload. The layer type is recomputed from markers in each page URL as that page
 * starts. Every method except destroyWebView uses mWebView without a null check, so the layout
 * must hold the WebView before any of them run.
 */
package com.beldarex.service.module.webapp.core.controller.web;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldarex.R;
import com.beldarex.service.module.webapp.WebViewActivity;
import com.beldarex.service.module.webapp.core.WebappConstant;
import com.beldarex.service.module.webapp.core.config.IWebappLayout;
import com.beldarex.service.module.webapp.core.controller.loadview.ELoadViewState;
import com.beldarex.service.module.webapp.core.controller.loadview.OnLoadViewListener;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.web.FileChooserWebChromeClient;
import com.beldarex.service.module.webapp.core.web.WebViewClientCallback;
import com.beldarex.service.module.webapp.core.web.setting.WebModeHandler;
import com.beldarex.service.module.webapp.core.web.setting.WebSettingsUtils;
import com.qualerel.utils.LogCat;

import java.lang.reflect.Method;

/**
 * <p>
 * 文件名称: WebViewController
 * <p>
 * 类名: WebViewController<br>
 * <p>
 * 功能描述: WebView控制器
 * </p>
 */
public class WebViewController implements IWebViewProvider, DownloadListener {

    private IWebapp iWebapp;
    private String downloadUrl;
    private ViewGroup parentView;
    private WebView mWebView;
    /**
     * Set once, by the first loadUrl whose address starts with "http" or "file", and never
     * overwritten afterwards.
     */
    private String mOriginalUrl;

    /**
     * Sentinel for "no marker in the URL"; it differs from the View layer-type constants, so
     * setHardwareAcceleration can tell it apart.
     */
    private final int iLayerTypeDefault = -1;
    private int iHardwareAccelerationLayerType = iLayerTypeDefault;                           //WebView的图层类型

    public WebViewController(IWebapp iWebapp, IWebappLayout webappLayout) {
        this.parentView = webappLayout.getWebViewParent();
        this.iWebapp = iWebapp;
        if (null != parentView) {
            // mWebView stays null if the parent is null or holds no view with that id.
            mWebView = (WebView) parentView.findViewById(webappLayout.getWebViewResId());
        }
        if (null != mWebView) {
            // Makes onDownloadStart below receive links that the WebView cannot display.
            mWebView.setDownloadListener(this);
        }
    }

    @Override
    public void setClient(final WebViewClientCallback callback) {
        FileChooserWebChromeClient webChromeClient = new FileChooserWebChromeClient(iWebapp) {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback geolocationCallback) {
                // The dialog cannot be dismissed without a choice, and retain=false in invoke
                // means the answer is not remembered, so the origin is asked again on later
                // requests.
                new AlertDialog.Builder(iWebapp.getWebappActivity())
                        .setMessage("是否允许 " + origin + " 获取您的位置？")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                geolocationCallback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                geolocationCallback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, geolocationCallback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress reaches the app callback first, then the progress bar, then the
                // caller's callback.
                iWebapp.getWebappUIManager().getWebappClientCallback().onProgressChanged(iWebapp, newProgress);
                iWebapp.getWebappUIManager().getIWebProgress().onProgress(newProgress);
                callback.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                iWebapp.getWebappUIManager().getWebappClientCallback().onReceivedTitle(iWebapp, title);
            }
        };
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(new WebViewClient() {

            // This cast runs when the client is created inside setClient, so setClient throws
            // ClassCastException if the activity is not a WebViewActivity.
            private final WebViewActivity webappActivity = (WebViewActivity) iWebapp.getWebappActivity();

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                iWebapp.getWebappUIManager().getWebappClientCallback().onReceivedError(iWebapp, errorCode, description, failingUrl);

                // Host-lookup and proxy-authentication failures show the no-network icon and
                // replace the description with a fixed message. The load view and the caller's
                // callback get that replaced text, while the app callback above already got the
                // WebView's own text.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION) {
                    webappActivity.setErrorIcon(webappActivity.getResources().getDrawable(R.drawable.icon_no_network));
                    description = "哎呀~~,网络不给力";
                } else {
                    webappActivity.setErrorIcon(webappActivity.getResources().getDrawable(R.drawable.icon_no_service));
                }
                webappActivity.setErrorVisible(true);
                // Retry goes through this class's loadUrl, so an http or file address again
                // triggers onPreLoadUrl before loading.
                iWebapp.getWebappUIManager().getILoadView().updateLoadView(description, ELoadViewState.Error, new OnLoadViewListener() {
                    @Override
                    public void onRetry(View view) {
                        loadUrl(failingUrl);
                    }
                });
                callback.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The superclass result is discarded; cache mode is set for the URL before the
                // caller's callback decides, by its return value, whether the WebView loads it
                // itself.
                super.shouldOverrideUrlLoading(view, url);
                WebModeHandler.configCacheMode(view, url);
                iWebapp.getWebappUIManager().getWebappClientCallback().shouldOverrideUrlLoading(iWebapp, url);
                return callback.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                iWebapp.getWebappUIManager().getWebappClientCallback().onPageStarted(iWebapp, url, favicon);
                iWebapp.getWebappUIManager().getIWebProgress().onStart();
                // The layer type is recomputed for every page start, so a marker in one page's URL
                // does not carry over to the next page.
                iWebapp.getIWebappInfo().setUrl(url);
                iHardwareAccelerationLayerType = getHardwareAccelerationLayerType(url);
                setHardwareAcceleration();
                callback.onPageStarted(view, url, favicon);
                // Once a page has started, the loading view is hidden.
                webappActivity.setLoadingVisible(View.INVISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                iWebapp.getWebappUIManager().getWebappClientCallback().onPageFinished(iWebapp, url);
                iWebapp.getWebappUIManager().getIWebProgress().onFinish();
                callback.onPageFinished(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The superclass response is discarded; what the caller's callback returns is
                // used, and null lets the WebView fetch the resource normally.
                super.shouldInterceptRequest(view, url);
                iWebapp.getWebappUIManager().getWebappClientCallback().shouldInterceptRequest(iWebapp, url);
                return callback.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                callback.onReceivedSslError(view, handler, error);
            }
        });
    }

    /**
     * 根据url中的标记返回图层类型：View.LAYER_TYPE_NONE、View.LAYER_TYPE_SOFTWARE或View.LAYER_TYPE_HARDWARE，
     * 没有标记时返回默认值
     *
     * @param url 当前加载的url
     * @return 返回硬件加速类型
     */
    private int getHardwareAccelerationLayerType(String url) {
        // An empty or null URL falls back to the default without checking markers.
        if(TextUtils.isEmpty(url)){
            return iLayerTypeDefault;
        }
        int type;
        // Markers are tested in order 0, 1, 2 and the first match wins, so a URL holding both the
        // 0 and 2 markers gets LAYER_TYPE_NONE.
        if (url.contains(WebappConstant.KEY_WV_LAYTYPE0)) {
            type = View.LAYER_TYPE_NONE;
        } else if (url.contains(WebappConstant.KEY_WV_LAYTYPE1)) {
            type = View.LAYER_TYPE_SOFTWARE;
        } else if (url.contains(WebappConstant.KEY_WV_LAYTYPE2)) {
            type = View.LAYER_TYPE_HARDWARE;
        } else {
            type = iLayerTypeDefault;
        }
        return type;
    }

    /**
     * 设置硬件加速
     */
    @SuppressLint({"InlinedApi", "NewApi"})
    private void setHardwareAcceleration() {
        // With no marker, KitKat gets software drawing and Honeycomb or later gets no explicit
        // layer; releases before Honeycomb are left untouched.
        if (iHardwareAccelerationLayerType == iLayerTypeDefault) {
            //默认情况：4.4上使用软件绘制，其余版本不指定图层类型
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mWebView.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        } else {
            // setLayerType exists only from Honeycomb on, so an explicit marker is ignored on
            // older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mWebView.setLayerType(iHardwareAccelerationLayerType, null);
            }
        }
    }

    @Override
    public void initWebViewSettings() {
        // Each helper applies one group of settings to the same WebSettings object; the database
        // and cache helpers also take the activity.
        WebSettings settings = mWebView.getSettings();
        WebSettingsUtils.setAccessInfo(settings);
        WebSettingsUtils.defineUserAgent(settings);
        WebSettingsUtils.defineDatabase(settings, iWebapp.getWebappActivity());
        WebSettingsUtils.baseCachePolicy(settings, iWebapp.getWebappActivity());
        WebSettingsUtils.setViewPort(settings);
    }

    @Override
    public void reload() {
        // Nothing to reload when neither the WebView nor this class has a URL, so the call only
        // logs.
        if (TextUtils.isEmpty(mWebView.getUrl()) && TextUtils.isEmpty(mOriginalUrl)) {
            LogCat.e("webapp", "reload url empty!");
            return;
        }
        // With no current URL in the WebView, the first URL passed to loadUrl is loaded again;
        // otherwise the current page is reloaded.
        if (TextUtils.isEmpty(mWebView.getUrl())) {
            mWebView.loadUrl(mOriginalUrl);
        } else {
            mWebView.reload();
        }
    }

    @Override
    public String getUrl() {
        return mWebView.getUrl();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void addJavascriptInterface(Object o, String interfaceName) {
        mWebView.addJavascriptInterface(o, interfaceName);
    }

    @Override
    public void removeJavascriptInterface(String interfaceName) {
        mWebView.removeJavascriptInterface(interfaceName);
    }

    @Override
    public void destroyWebView() {
        // A WebView with no parent is neither cleaned up nor destroyed here.
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                disableAccessibility();
                // The view is detached, hidden and emptied before destroy(), which comes last
                // because the WebView must not be used after it.
                parent.removeView(mWebView);
                mWebView.setVisibility(View.GONE);
                mWebView.removeAllViews();
                mWebView.destroy();
            }
        }
    }

    /**
     * 在4.4上通过反射将已开启的AccessibilityManager状态置为0
     */
    private void disableAccessibility() {
        // Only on KitKat: when accessibility is on, the manager's private setState is called
        // through reflection with 0. Any exception, such as a missing method, is logged, and
        // destroyWebView goes on.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Context context = mWebView.getContext().getApplicationContext();
            if (context != null) {
                try {
                    AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                    if (manager != null) {
                        if (manager.isEnabled()) {
                            Class manageClass = manager.getClass();
                            Method setState = manageClass.getDeclaredMethod("setState", int.class);
                            setState.setAccessible(true);
                            setState.invoke(manager, 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogCat.e("WebViewController", e.getMessage());
                }
            }
        }
    }

    @Override
    public void loadUrl(final String url) {
        // Null or empty URLs are ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only addresses starting with "http" or "file" get onPreLoadUrl and can become
        // mOriginalUrl; other schemes are loaded without either.
        if (url.startsWith("http") || url.startsWith("https") || url.startsWith("file")) {
            iWebapp.getWebappUIManager().getWebappClientCallback().onPreLoadUrl(iWebapp, url);
            if (TextUtils.isEmpty(mOriginalUrl)) {
                mOriginalUrl = url;
            }
        }
        // The callback and mOriginalUrl run on the calling thread, while the load itself is posted
        // to the UI thread, so loadUrl may be called from other threads.
        iWebapp.getWebappActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        });
    }

    @Override
    public void evaluateJavascript(String evalJs, final WebViewValueCallback<String> valueCallback) {
        // From KitKat on, the result reaches valueCallback when it is non-null; on older releases
        // evalJs is passed to loadUrl and valueCallback is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(evalJs, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (null != valueCallback) {
                        valueCallback.onReceiveValue(value);
                    }
                }
            });
        } else {
            mWebView.loadUrl(evalJs);
        }
    }

    @Override
    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    @Override
    public void goBack() {
        // onPreLoadUrl runs for the target history entry before navigation, so the callback sees
        // the URL before it loads.
        preLoadHistoryUrl(-1);
        mWebView.goBack();
    }

    @Override
    public boolean canGoForward() {
        return mWebView.canGoForward();
    }

    @Override
    public void goForward() {
        preLoadHistoryUrl(1);
        mWebView.goForward();
    }

    /**
     * The page that going back or forward loads gets onPreLoadUrl, as loadUrl gives it (e.g. the JS
     * interfaces that its address is trusted with).
     */
    private void preLoadHistoryUrl(int step) {
        // Works on a copied snapshot of the history; an out-of-range target is skipped, for
        // example step -1 at index 0 gives -1.
        WebBackForwardList history = mWebView.copyBackForwardList();
        int index = history.getCurrentIndex() + step;
        if (index >= 0 && index < history.getSize()) {
            String url = history.getItemAtIndex(index).getUrl();
            // "http" also matches https addresses; entries with other schemes get no onPreLoadUrl.
            if (url.startsWith("http") || url.startsWith("file")) {
                iWebapp.getWebappUIManager().getWebappClientCallback().onPreLoadUrl(iWebapp, url);
            }
        }
    }

    /**
     * WebView需要下载资源文件时，交给系统打开下载地址
     *
     * @param url                The URL to be downloaded.
     * @param userAgent          UserAgent从WebView中传递过来
     * @param contentDisposition Content-disposition http header, if present.
     * @param mimetype           The file type as the MIME type from the server.
     * @param contentLength      The size of the content-length from the server, or -1 for unknown size.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        downloadUrl = url;
        // The URL is handed to the system as a VIEW intent; when no app can handle it,
        // ActivityNotFoundException is logged and nothing else happens.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            iWebapp.getWebappActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogCat.e("WebViewController", e.getMessage());
        }
    }
}

/*
 * Presents one FrameLayout whose calls go to either an X5 engine view or a system
 * android.webkit.WebView. The engine is chosen once per instance, from the static engine flag,
 * when a constructor runs initWebview. After construction exactly one of the two engine fields is
 * non-null, and every instance method tests X5WebView first and otherwise uses mWebView. Static
 * setters store the engine flag, the HTTPDNS domain list and the cache size; the last two are read
 * only when an X5 instance is built, and they act through WebviewUtils, which reaches the engine
 * through getX5WebView. The WebViewClient and WebChromeClient setters wrap the caller's client in
 * an engine-specific proxy that is also given this wrapper.
 */
package com.qualerel.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qualerel.utils.ReflectUtils;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Wraps exactly one engine, either the X5 WebView or the system WebView, and forwards every call
 * to it. The static isUseX5WebView flag picks the engine at construction; every later call is
 * forwarded to the engine this instance created.
 */
public class WebView extends FrameLayout {
    /**
     * System engine view, non-null only for instances built while the engine flag was false.
     */
    private android.webkit.WebView mWebView;
    /**
     * X5 engine view; its nullness is the test every forwarding method uses to pick the engine, so
     * it must stay null whenever the system engine is in use.
     */
    private com.tencent.smtt.sdk.WebView X5WebView;
    /**
     * Shared by all instances and read only in initWebview, so changing it affects only instances
     * constructed afterwards.
     */
    private static boolean isUseX5WebView = false;
    /**
     * HTTPDNS domains applied to each X5 instance at construction when the list is non-null and
     * non-empty; system-engine instances never read it.
     */
    public static List<String> mProtectedDNS;
    /**
     * Disk cache size sent to each X5 instance at construction; the default 0 means no cache
     * setting is sent at all.
     */
    public static int cacheSize;

    public WebView(Context context) {
        super(context);
        // Every constructor ends here, after FrameLayout setup; attrs and defStyleAttr go only to
        // this container, never to the engine view.
        initWebview(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebview(context);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebview(context);
    }

    /**
     * Builds the engine child and applies construction-time settings; the branch taken here fixes
     * the engine for the whole life of the instance.
     */
    private void initWebview(Context context) {
        if (isUseX5WebView) {
            // Assigned before the WebviewUtils calls below because they find the engine through
            // getX5WebView and return early when it is null.
            X5WebView = new com.tencent.smtt.sdk.WebView(context);
            // The engine view fills the container in both dimensions, so sizing this wrapper sizes
            // the page.
            addView(X5WebView, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            // An empty list is treated like null, so no HTTPDNS call is made for it.
            if (mProtectedDNS != null && mProtectedDNS.size() > 0) {
                WebviewUtils.setProtectedDNS(this, mProtectedDNS);
            }
            // For example, never calling setCacheSize leaves 0 and sends nothing, while
            // setCacheSize(50) sends 50 to WebviewUtils.setWebviewCache.
            if (cacheSize != 0) {
                WebviewUtils.setWebviewCache(this, cacheSize);
            }
            // setMixedContentMode exists only from API 21, so older platforms keep the engine
            // default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                X5WebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Clearing the other field keeps the one-engine rule the dispatch methods rely on.
            mWebView = null;
        } else {
            // The system branch applies neither the HTTPDNS list nor the cache size.
            mWebView = new android.webkit.WebView(context);
            addView(mWebView,
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            X5WebView = null;
        }
    }

    /**
     * Stores the list reference itself, so later edits to that list are seen by X5 instances
     * constructed afterwards.
     */
    public static void setProtectedDNS(List<String> protectedDNS) {
        mProtectedDNS = protectedDNS;
    }

    /**
     * Affects only X5 instances constructed after this call; existing instances keep whatever was
     * sent when they were built.
     */
    public static void setCacheSize(int maxSize) {
        cacheSize = maxSize;
    }

    /**
     * Call before constructing any WebView. Existing instances keep the engine they created and
     * keep dispatching to it.
     */
    public static void setIsUseX5WebView(boolean isUse) {
        isUseX5WebView = isUse;
    }

    /**
     * A new WebSettings wrapper is created on every call around the current engine's settings, so
     * two calls return different wrapper objects.
     */
    public WebSettings getSettings() {
        if (X5WebView != null) {
            return new WebSettings(X5WebView.getSettings());
        } else {
            return new WebSettings(mWebView.getSettings());
        }
    }

    /**
     * Like every forwarding method below, this tests X5WebView and otherwise falls back to
     * mWebView, relying on initWebview having set exactly one of them.
     */
    public void loadUrl(String url) {
        if (X5WebView != null) {
            X5WebView.loadUrl(url);
        } else {
            mWebView.loadUrl(url);
        }
    }

    public void setHorizontalScrollbarOverlay(boolean overlay) {
        if (X5WebView != null) {
            X5WebView.setHorizontalScrollbarOverlay(overlay);
        } else {
            mWebView.setHorizontalScrollbarOverlay(overlay);
        }
    }

    public void setVerticalScrollbarOverlay(boolean overlay) {
        if (X5WebView != null) {
            X5WebView.setVerticalScrollbarOverlay(overlay);
        } else {
            mWebView.setVerticalScrollbarOverlay(overlay);
        }
    }

    public boolean overlayHorizontalScrollbar() {
        if (X5WebView != null) {
            return X5WebView.overlayHorizontalScrollbar();
        } else {
            return mWebView.overlayHorizontalScrollbar();
        }
    }

    public boolean overlayVerticalScrollbar() {
        if (X5WebView != null) {
            return X5WebView.overlayVerticalScrollbar();
        } else {
            return mWebView.overlayVerticalScrollbar();
        }
    }

    public void savePassword(String host, String username, String password) {
        if (X5WebView != null) {
            X5WebView.savePassword(host, username, password);
        } else {
            mWebView.savePassword(host, username, password);
        }
    }

    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        if (X5WebView != null) {
            X5WebView.setHttpAuthUsernamePassword(host, realm, username, password);
        } else {
            mWebView.setHttpAuthUsernamePassword(host, realm, username, password);
        }
    }

    /**
     * Returns whatever the engine returns for this host and realm pair, unchanged.
     */
    public String[] getHttpAuthUsernamePassword(String host, String realm) {
        if (X5WebView != null) {
            return X5WebView.getHttpAuthUsernamePassword(host, realm);
        } else {
            return mWebView.getHttpAuthUsernamePassword(host, realm);
        }
    }

    public void destroy() {
        if (X5WebView != null) {
            X5WebView.destroy();
        } else {
            mWebView.destroy();
        }
    }

    public void loadData(String data, String mimeType, String encoding) {
        if (X5WebView != null) {
            X5WebView.loadData(data, mimeType, encoding);
        } else {
            mWebView.loadData(data, mimeType, encoding);
        }
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (X5WebView != null) {
            X5WebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        } else {
            mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    public void stopLoading() {
        if (X5WebView != null) {
            X5WebView.stopLoading();
        } else {
            mWebView.stopLoading();
        }
    }

    public void reload() {
        if (X5WebView != null) {
            X5WebView.reload();
        } else {
            mWebView.reload();
        }
    }

    public boolean canGoBack() {
        if (X5WebView != null) {
            return X5WebView.canGoBack();
        } else {
            return mWebView.canGoBack();
        }
    }

    public void goBack() {
        if (X5WebView != null) {
            X5WebView.goBack();
        } else {
            mWebView.goBack();
        }
    }

    public boolean canGoForward() {
        if (X5WebView != null) {
            return X5WebView.canGoForward();
        } else {
            return mWebView.canGoForward();
        }
    }

    public void goForward() {
        if (X5WebView != null) {
            X5WebView.goForward();
        } else {
            mWebView.goForward();
        }
    }

    /**
     * Negative steps count back through history and positive steps count forward, so -2 asks about
     * the entry two pages back.
     */
    public boolean canGoBackOrForward(int steps) {
        if (X5WebView != null) {
            return X5WebView.canGoBackOrForward(steps);
        } else {
            return mWebView.canGoBackOrForward(steps);
        }
    }

    /**
     * Moves the same signed number of history entries as canGoBackOrForward checks; for example
     * goBackOrForward(1) matches goForward.
     */
    public void goBackOrForward(int steps) {
        if (X5WebView != null) {
            X5WebView.goBackOrForward(steps);
        } else {
            mWebView.goBackOrForward(steps);
        }
    }

    public boolean pageUp(boolean top) {
        if (X5WebView != null) {
            return X5WebView.pageUp(top);
        } else {
            return mWebView.pageUp(top);
        }
    }

    public boolean pageDown(boolean bottom) {
        if (X5WebView != null) {
            return X5WebView.pageDown(bottom);
        } else {
            return mWebView.pageDown(bottom);
        }
    }

    public void clearView() {
        if (X5WebView != null) {
            X5WebView.clearView();
        } else {
            mWebView.clearView();
        }
    }

    public Picture capturePicture() {
        if (X5WebView != null) {
            return X5WebView.capturePicture();
        } else {
            return mWebView.capturePicture();
        }
    }

    public float getScale() {
        if (X5WebView != null) {
            return X5WebView.getScale();
        } else {
            return mWebView.getScale();
        }
    }

    /**
     * The value is a percentage, so 150 starts the page at 150 percent.
     */
    public void setInitialScale(int scaleInPercent) {
        if (X5WebView != null) {
            X5WebView.setInitialScale(scaleInPercent);
        } else {
            mWebView.setInitialScale(scaleInPercent);
        }
    }

    public void invokeZoomPicker() {
        if (X5WebView != null) {
            X5WebView.invokeZoomPicker();
        } else {
            mWebView.invokeZoomPicker();
        }
    }

    public void requestFocusNodeHref(Message hrefMsg) {
        if (X5WebView != null) {
            X5WebView.requestFocusNodeHref(hrefMsg);
        } else {
            mWebView.requestFocusNodeHref(hrefMsg);
        }
    }

    public void requestImageRef(Message msg) {
        if (X5WebView != null) {
            X5WebView.requestImageRef(msg);
        } else {
            mWebView.requestImageRef(msg);
        }
    }

    public String getUrl() {
        if (X5WebView != null) {
            return X5WebView.getUrl();
        } else {
            return mWebView.getUrl();
        }
    }

    public String getTitle() {
        if (X5WebView != null) {
            return X5WebView.getTitle();
        } else {
            return mWebView.getTitle();
        }
    }

    public Bitmap getFavicon() {
        if (X5WebView != null) {
            return X5WebView.getFavicon();
        } else {
            return mWebView.getFavicon();
        }
    }

    public int getProgress() {
        if (X5WebView != null) {
            return X5WebView.getProgress();
        } else {
            return mWebView.getProgress();
        }
    }

    public int getContentHeight() {
        if (X5WebView != null) {
            return X5WebView.getContentHeight();
        } else {
            return mWebView.getContentHeight();
        }
    }

    public void pauseTimers() {
        if (X5WebView != null) {
            X5WebView.pauseTimers();
        } else {
            mWebView.pauseTimers();
        }
    }

    public void resumeTimers() {
        if (X5WebView != null) {
            X5WebView.resumeTimers();
        } else {
            mWebView.resumeTimers();
        }
    }

    public void clearCache(boolean includeDiskFiles) {
        if (X5WebView != null) {
            X5WebView.clearCache(includeDiskFiles);
        } else {
            mWebView.clearCache(includeDiskFiles);
        }
    }

    public void clearFormData() {
        if (X5WebView != null) {
            X5WebView.clearFormData();
        } else {
            mWebView.clearFormData();
        }
    }

    public void clearHistory() {
        if (X5WebView != null) {
            X5WebView.clearHistory();
        } else {
            mWebView.clearHistory();
        }
    }

    public void clearSslPreferences() {
        if (X5WebView != null) {
            X5WebView.clearSslPreferences();
        } else {
            mWebView.clearSslPreferences();
        }
    }

    public void documentHasImages(Message response) {
        if (X5WebView != null) {
            X5WebView.documentHasImages(response);
        } else {
            mWebView.documentHasImages(response);
        }
    }

    /**
     * The X5 engine receives the listener object directly, while the system engine gets it wrapped
     * in DownloadListenerProxy.
     */
    public void setDownloadListener(DownloadListener listener) {
        if (X5WebView != null) {
            X5WebView.setDownloadListener(listener);
        } else {
            mWebView.setDownloadListener(new DownloadListenerProxy(listener));
        }
    }

    public void setWebChromeClient(WebChromeClient client) {
        // A null client is ignored, so whatever client was set earlier stays in place.
        if (client == null) return;
        if (X5WebView != null) {
            // Each proxy is given this wrapper as well as the client, with the proxy class
            // matching the engine in use.
            X5WebView.setWebChromeClient(new WebChromeClientX5Proxy(this, client));
        } else {
            mWebView.setWebChromeClient(new WebChromeClientProxy(this, client));
        }
    }

    public void addJavascriptInterface(Object object, String name) {
        if (X5WebView != null) {
            X5WebView.addJavascriptInterface(object, name);
        } else {
            mWebView.addJavascriptInterface(object, name);
        }
    }


    /**
     * The system engine path calls getZoomControls through ReflectUtils and casts the result to
     * View.
     */
    public View getZoomControls() {
        if (X5WebView != null) {
            return X5WebView.getZoomControls();
        } else {
            return (View) ReflectUtils.invokeMethod(mWebView,"getZoomControls");
        }
    }

    public boolean zoomIn() {
        if (X5WebView != null) {
            return X5WebView.zoomIn();
        } else {
            return mWebView.zoomIn();
        }
    }

    public boolean zoomOut() {
        if (X5WebView != null) {
            return X5WebView.zoomOut();
        } else {
            return mWebView.zoomOut();
        }
    }

    /**
     * On X5 the script and callback pass straight through; on the system engine evaluateJavascript
     * is looked up by reflection only on API 19 and later, and below that nothing runs.
     */
    public void evaluateJavascript(String script, com.tencent.smtt.sdk.ValueCallback<String> resultCallback) {
        if (X5WebView != null) {
            X5WebView.evaluateJavascript(script, resultCallback);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    Class c = Class.forName("android.webkit.WebView");
                    Method evaluateJavascript = c.getDeclaredMethod("evaluateJavascript", String.class, android.webkit.ValueCallback.class);
                    evaluateJavascript.setAccessible(true);
                    evaluateJavascript.invoke(mWebView, script, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null client is ignored; otherwise the client and this wrapper go into the proxy that
     * matches the engine.
     */
    public void setWebViewClient(WebViewClient client) {
        if (client != null) {
            if (X5WebView != null) {
                X5WebView.setWebViewClient(new WebClientProxyX5(client, this));
            } else {
                mWebView.setWebViewClient(new WebClientProxy(client, this));
            }
        }
    }

    /**
     * Returns null when the system engine is in use; WebviewUtils relies on that null to skip
     * X5-only settings.
     */
    public com.tencent.smtt.sdk.WebView getX5WebView() {
        return X5WebView;
    }

    public void postUrl(String url, byte[] postData) {
        if (X5WebView != null) {
            X5WebView.postUrl(url, postData);
        } else {
            mWebView.postUrl(url, postData);
        }
    }

    /**
     * Static and independent of the engine flag, so it affects both engines whichever one
     * instances use.
     */
    public static void setWebContentsDebuggingEnabled(boolean webDebug) {
        // The X5 setting is applied unconditionally, before the API check.
        com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(webDebug);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class c = Class.forName("android.webkit.WebView");
                // The system call is made by reflection and only on API 19 and later, so earlier
                // platforms change only the X5 setting.
                Method setWebContentsDebuggingEnabled = c.getDeclaredMethod("setWebContentsDebuggingEnabled", boolean.class);
                if (setWebContentsDebuggingEnabled != null) {
                    setWebContentsDebuggingEnabled.setAccessible(true);
                    // The receiver is null because this method is static on
                    // android.webkit.WebView.
                    setWebContentsDebuggingEnabled.invoke(null, webDebug);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On X5 the params go to the engine's getView(); null params are skipped there and any
     * exception is swallowed, leaving the old layout.
     */
    public void setWebviewLayoutParams(FrameLayout.LayoutParams layoutParams) {
        if (X5WebView != null) {
            if (layoutParams != null) {
                try {
                    X5WebView.getView().setLayoutParams(layoutParams);
                } catch (Exception e) {
                }
            }

        } else {
            mWebView.setLayoutParams(layoutParams);
        }
    }
}

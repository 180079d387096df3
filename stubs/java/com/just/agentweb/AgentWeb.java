/*
 * Stand-in for AgentWeb (com.just.agentweb; no registry serves it), with the library's member names for what the
 * code calls: with(..), setAgentWebParent, useDefaultIndicator, the CommonBuilder setters, interceptUnkownUrl,
 * createAgentWeb, ready, get; getAgentWebSettings, getWebLifeCycle, getJsAccessEntrace, clearWebCache, back,
 * handleKeyEvent. It builds a real WebView with a progress bar into the given parent.
 */
package com.just.agentweb;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.graphics.PorterDuff;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity activity;
    private final WebView webView;
    private final SecurityType securityType;
    private final WebCreator webCreator;
    private final JsInterfaceHolder jsInterfaceHolder;
    private final UrlLoader urlLoader;
    private final WebLifeCycle webLifeCycle;
    private final JsAccessEntrace jsAccessEntrace;
    private final AgentWebSettings agentWebSettings;

    private AgentWeb(CommonBuilder b) {
        activity = b.activity;
        securityType = b.securityType;
        final FrameLayout frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        final ProgressBar indicator;
        if (b.indicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            if (b.indicatorColor != -1) {
                indicator.getProgressDrawable().setColorFilter(b.indicatorColor, PorterDuff.Mode.SRC_IN);
            }
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, (int) (3 * activity.getResources().getDisplayMetrics().density)));
        } else {
            indicator = null;
        }
        final View[] errorView = new View[1];
        Runnable showError = b.errorLayout == 0 ? null : () -> {
            if (errorView[0] == null) {
                errorView[0] = LayoutInflater.from(activity).inflate(b.errorLayout, frame, false);
                View click = b.errorClickId == -1 ? errorView[0] : errorView[0].findViewById(b.errorClickId);
                if (click != null) {
                    click.setOnClickListener(v -> {
                        frame.removeView(errorView[0]);
                        errorView[0] = null;
                        webView.reload();
                    });
                }
                frame.addView(errorView[0], new FrameLayout.LayoutParams(-1, -1));
            }
        };
        // AgentWeb applies a full set of default web settings, such as cache mode, zoom and file
        // access. This stub turns on only JavaScript and DOM storage and leaves every other
        // setting at the WebView default.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // the client chain: middlewares, then the other-page handling, then the page's own client
        List<MiddlewareWebClientBase> chain = new ArrayList<>(b.middlewares);
        chain.add(new DefaultWebClient(activity, b.openOtherPageWays, b.interceptUnknownUrl, showError));
        for (int i = 0; i < chain.size(); i++) {
            chain.get(i).setNext(i + 1 < chain.size() ? chain.get(i + 1)
                    : b.webViewClient != null ? b.webViewClient : new android.webkit.WebViewClient());
        }
        webView.setWebViewClient(chain.get(0));
        final android.webkit.WebChromeClient chrome = b.webChromeClient != null ? b.webChromeClient
                : new android.webkit.WebChromeClient();
        // Only onProgressChanged and onReceivedTitle reach the chrome client given to the builder.
        // Its other callbacks, such as JavaScript alerts, file choosers and full-screen video,
        // fall to Android's defaults, whereas AgentWeb passes them on to the given client.
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (indicator != null) {
                    indicator.setProgress(newProgress);
                    indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
                chrome.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                chrome.onReceivedTitle(view, title);
            }
        });
        b.parent.addView(frame, b.layoutParams != null ? b.layoutParams : new ViewGroup.LayoutParams(-1, -1));
        webCreator = () -> webView;
        jsInterfaceHolder = new JsInterfaceHolder();
        urlLoader = url -> webView.loadUrl(url);
        webLifeCycle = new WebLifeCycle();
        jsAccessEntrace = js -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                webView.evaluateJavascript(js, null);
            } else {
                webView.post(() -> webView.evaluateJavascript(js, null));
            }
        };
        agentWebSettings = () -> webView.getSettings();
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public UrlLoader getUrlLoader() {
        return urlLoader;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return jsAccessEntrace;
    }

    public AgentWebSettings getAgentWebSettings() {
        return agentWebSettings;
    }

    public AgentWeb clearWebCache() {
        webView.clearCache(true);
        AgentWebConfig.clearDiskCache(activity);
        return this;
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** The back key goes back in the page history. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface UrlLoader {
        void loadUrl(String url);
    }

    public interface JsAccessEntrace {
        void callJs(String js);
    }

    public interface AgentWebSettings {
        WebSettings getWebSettings();
    }

    public final class JsInterfaceHolder {
        /** Adds a JavaScript interface; with STRICT_CHECK only objects with @JavascriptInterface methods. */
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            if (securityType == SecurityType.STRICT_CHECK && !hasJsInterface(object)) {
                return this;
            }
            webView.addJavascriptInterface(object, name);
            return this;
        }

        private boolean hasJsInterface(Object object) {
            if (object == null) {
                return false;
            }
            for (Method m : object.getClass().getMethods()) {
                if (m.isAnnotationPresent(JavascriptInterface.class)) {
                    return true;
                }
            }
            return false;
        }
    }

    public final class WebLifeCycle {
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }

        public void onDestroy() {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.stopLoading();
            webView.destroy();
        }
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(activity, parent, layoutParams);
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            builder = new CommonBuilder(activity, parent, layoutParams);
        }

        public CommonBuilder useDefaultIndicator(int color) {
            builder.indicator = true;
            builder.indicatorColor = color;
            return builder;
        }

        public CommonBuilder useDefaultIndicator() {
            builder.indicator = true;
            return builder;
        }
    }

    public static final class CommonBuilder {
        final Activity activity;
        final ViewGroup parent;
        final ViewGroup.LayoutParams layoutParams;
        boolean indicator;
        int indicatorColor = -1;
        android.webkit.WebChromeClient webChromeClient;
        android.webkit.WebViewClient webViewClient;
        final List<MiddlewareWebClientBase> middlewares = new ArrayList<>();
        int errorLayout;
        int errorClickId = -1;
        SecurityType securityType = SecurityType.DEFAULT_CHECK;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        boolean interceptUnknownUrl;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            if (client instanceof MiddlewareWebClientBase) {
                middlewares.add((MiddlewareWebClientBase) client);
            } else {
                webViewClient = client;
            }
            return this;
        }

        public CommonBuilder useMiddlewareWebClient(MiddlewareWebClientBase client) {
            middlewares.add(client);
            return this;
        }

        /** A clickViewId of -1 makes the whole page clickable to reload. */
        public CommonBuilder setMainFrameErrorView(int errorLayout, int clickViewId) {
            this.errorLayout = errorLayout;
            this.errorClickId = clickViewId;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(this);
        }
    }

    public static final class PreAgentWeb {
        private final CommonBuilder builder;
        private AgentWeb agentWeb;

        PreAgentWeb(CommonBuilder builder) {
            this.builder = builder;
        }

        public PreAgentWeb ready() {
            if (agentWeb == null) {
                agentWeb = new AgentWeb(builder);
            }
            return this;
        }

        /** The AgentWeb, with no page yet (the code loads it later through getUrlLoader()). */
        public AgentWeb get() {
            return ready().agentWeb;
        }
    }
}

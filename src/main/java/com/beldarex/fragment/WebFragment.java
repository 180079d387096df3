/*
 * Puts the X5WebView taken from the application object into this fragment's layout, gives the page
 * a JS bridge named toClient, and loads the start page only if the view has loaded nothing yet.
 * onCreateView first pulls the view out of any other parent, and onDestroyView pulls it out again.
 * setChromeClient must be called before the view is created, or no helper is attached and the
 * bridge gets no tab bar.
 */
package com.beldarex.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beldarex.AndroidtoJs;
import com.beldarex.R;
import com.beldarex.TcslApplication;
import com.beldarex.config.ConfigManager;
import com.beldarex.customsView.WebViewHelper;
import com.beldarex.customsView.X5WebView;

/**
 * Shows the application's shared X5WebView with the start page of ConfigManager; the page reaches
 * the app through AndroidtoJs as "toClient".
 */
public class WebFragment extends Fragment {
    protected WebViewHelper chromeClient;
    protected X5WebView webView;

    public void setChromeClient(WebViewHelper chromeClient) {
        this.chromeClient = chromeClient;
    }

    public X5WebView getWebView() {
        return webView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.tcsl_fragment_web, container, false);
        webView = TcslApplication.getInstance().getX5WebView();
        // A view can have only one parent, and adding it while it is still attached elsewhere
        // would throw.
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AndroidtoJs jsBridge = new AndroidtoJs(getActivity());
        if (chromeClient != null) {
            chromeClient.attach(webView);
            jsBridge.setTabbar(chromeClient);
        }
        jsBridge.setWebPageJumping(new AndroidtoJs.PageJumpListener() {
            @Override
            public void onTokenReceived(String token) {
            }
        });
        webView.addJavascriptInterface(jsBridge, "toClient");
        // A null URL means nothing has loaded yet; a view that already shows a page keeps that
        // page.
        if (webView.getUrl() == null) {
            webView.loadUrl(ConfigManager.getInstance().getStartUrl());
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        // The bridge was built with this fragment's activity; removing it and the chrome client
        // leaves the view holding neither.
        webView.removeJavascriptInterface("toClient");
        webView.setWebChromeClient(null);
        super.onDestroyView();
    }
}

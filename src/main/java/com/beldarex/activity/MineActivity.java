package com.beldarex.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.beldarex.R;
import com.beldarex.customsView.X5WebView;

/**
 * 个人中心页
 */
public class MineActivity extends BaseActivity {
    protected X5WebView webView;
    protected LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // webView and container must both be non-null by this point. webView is supplied through
        // setX5WebView.
        container.addView(webView);
    }

    public void setX5WebView(X5WebView x5WebView) {
        webView = x5WebView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity;
    }
}

package com.beldarex.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.beldarex.R;
import com.beldarex.customsView.X5WebView;
import com.beldarex.util.ViewUtils;

/**
 * 个人中心页
 */
public class MineActivity extends BaseActivity {
    protected X5WebView webView;
    protected LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // container is the layout's root; webView must be non-null by this point and is supplied
        // through setX5WebView.
        container = (LinearLayout) ViewUtils.findView(activity, R.id.ll_container);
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

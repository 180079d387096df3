package com.beldarex.customsView;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldarex.AndroidtoJs;
import com.beldarex.BuildConfig;
import com.beldarex.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Chrome client of the shell's web view, and the page's tab bar callbacks: the page title goes to
 * the title bar; the page shows or hides the bottom tabs and the back button and asks for the
 * app version.
 */
public class WebViewHelper extends WebChromeClient implements AndroidtoJs.TabbarCallback {
    protected final TextView titleView;
    protected final RelativeLayout topBackLayout;
    protected final Activity activity;
    protected final RadioGroup bottomTabGroup;
    protected WebView webView;

    public WebViewHelper(TextView titleView, RelativeLayout topBackLayout, Activity activity, RadioGroup bottomTabGroup) {
        this.titleView = titleView;
        this.topBackLayout = topBackLayout;
        this.activity = activity;
        this.bottomTabGroup = bottomTabGroup;
    }

    public WebViewHelper(X5WebView webView, TextView titleView, RelativeLayout topBackLayout, Activity activity, RadioGroup bottomTabGroup) {
        this(titleView, topBackLayout, activity, bottomTabGroup);
        attach(webView);
    }

    /** Makes this the chrome client of the view the page scripts run in. */
    public void attach(WebView view) {
        webView = view;
        view.setWebChromeClient(this);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void hideTabbar() {
        activity.runOnUiThread(() -> {
            if (bottomTabGroup != null) {
                bottomTabGroup.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showTabbar(String pageKey) {
        activity.runOnUiThread(() -> {
            if (bottomTabGroup == null) {
                return;
            }
            bottomTabGroup.setVisibility(View.VISIBLE);
            int tab = tabOf(pageKey);
            if (tab != 0 && bottomTabGroup.getCheckedRadioButtonId() != tab) {
                bottomTabGroup.check(tab);
            }
        });
    }

    /** The tab of one of TcslMainActivity's page keys, 0 for another page. */
    private int tabOf(String pageKey) {
        if ("index".equals(pageKey)) {
            return R.id.tab_home;
        } else if ("travel".equals(pageKey)) {
            return R.id.tab_travel;
        } else if ("orderCenter".equals(pageKey)) {
            return R.id.tab_order;
        } else if ("userCenter".equals(pageKey)) {
            return R.id.tab_mine;
        }
        return 0;
    }

    @Override
    public void sendVersion() {
        activity.runOnUiThread(() -> {
            if (webView != null) {
                webView.loadUrl("javascript:getVersion('" + BuildConfig.VERSION_NAME + "')");
            }
        });
    }

    /** "1" shows the back button at the left of the title bar, anything else hides it. */
    @Override
    public void showBackIcon(String isShow) {
        activity.runOnUiThread(() -> topBackLayout.setVisibility("1".equals(isShow) ? View.VISIBLE : View.INVISIBLE));
    }
}

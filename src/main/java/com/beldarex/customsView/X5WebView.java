/*
 * Sets up the SDK WebView for the web shell and decides where each followed link goes. A link with
 * the same scheme, host and port as the page now shown loads in this view, and any other link goes
 * to an outside app through an ACTION_VIEW intent. Both constructors run setUp, so views made in
 * code and from layouts behave alike.
 */
package com.beldarex.customsView;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The shell's X5 web view: scripts and DOM storage on, links within the loaded site open in the view
 * itself, other links open in an outside app.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        setUp();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    private void setUp() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // getUrl is null before any page has loaded, so that navigation cannot match and
                // goes out to an app.
                String current = view.getUrl();
                if (current != null && isSameOrigin(Uri.parse(current), Uri.parse(url))) {
                    view.loadUrl(url);
                    return true;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The view's context need not be an activity, so the intent needs a new task to
                // start from it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app can open this link
                }
                // Returning true in both branches tells the view the link was handled here, so it
                // does not load it again itself.
                return true;
            }
        });
    }

    private static boolean isSameOrigin(Uri a, Uri b) {
        return TextUtils.equals(a.getScheme(), b.getScheme())
                && TextUtils.equals(a.getHost(), b.getHost())
                && a.getPort() == b.getPort();
    }
}

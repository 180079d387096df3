/*
 * Base activity for web screens. After the layout is set, it looks up the title bar, back area,
 * bottom tabs and the X5WebView, builds a WebViewHelper around them and registers an AndroidtoJs
 * bridge. The layout from getLayoutId must contain every looked-up id, since the results are cast
 * and used directly.
 */
package com.beldarex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldarex.AndroidtoJs;
import com.beldarex.R;
import com.beldarex.customsView.X5WebView;
import com.beldarex.customsView.WebViewHelper;
import com.beldarex.util.ViewUtils;
import com.tencent.smtt.sdk.DownloadListener;

public abstract class BaseWebViewActivity extends BaseActivity {
    protected RelativeLayout topLayout;
    protected RelativeLayout topBackLayout;
    protected RadioButton orderTab;
    protected View bottomTabLine;
    protected TextView titleView;
    protected X5WebView webView;
    protected AndroidtoJs jsBridge;
    protected WebViewHelper webViewHelper;
    protected RadioGroup bottomTabGroup;
    private long lastBackTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderTab = (RadioButton) ViewUtils.findView(this, R.id.tab_order);
        bottomTabLine = ViewUtils.findView(this, R.id.tab_bottom);
        titleView = (TextView) ViewUtils.findView(this, R.id.tv_title);
        topBackLayout = (RelativeLayout) ViewUtils.findView(this, R.id.rl_topback);
        topLayout = (RelativeLayout) ViewUtils.findView(this, R.id.rl_top);
        bottomTabGroup = (RadioGroup) ViewUtils.findView(this, R.id.rg_bottom);
        // The bridge's callbacks are not set here; subclasses must set them before the page calls
        // the bridge.
        jsBridge = new AndroidtoJs(activity);
        webView = (X5WebView) ViewUtils.findView(activity, R.id.webview);
        webViewHelper = new WebViewHelper(webView, titleView, topBackLayout, activity, bottomTabGroup);
        // Exposes the bridge to page scripts under the global name toClient, so the page calls,
        // for example, toClient.callNative_executeSendVersion().
        webView.addJavascriptInterface(jsBridge, "toClient");
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only downloads whose URL starts with this fixed prefix are opened with an
                // ACTION_VIEW intent; every other download is ignored.
                if (url.startsWith("http://imtt.dd.qq.com/16891/60D81C309A861C879A9FB10D36826F62.apk?fsname=com.beldarex_1.1_6.apk&csr=1bbd")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });
    }
}

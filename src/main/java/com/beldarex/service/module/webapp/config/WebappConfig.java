/*
 * Configures the web-app module for the host application and routes URLs opened from web pages or
 * elsewhere in the app. parseURL is the core: it sorts a URL into one of several cases. A packaged
 * H5 file URL is loaded into the current web view or a new WebViewActivity. An internal host path
 * is rejected. A URL with the registered scheme goes to the URL router. Anything else loads in the
 * current web view or opens in a new WebViewActivity. The other overrides supply the version, user
 * agent suffix, main activity class and release flag that the web-app core queries.
 */
package com.beldarex.service.module.webapp.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.beldarex.service.module.webapp.WebViewActivity;
import com.beldarex.service.module.webapp.core.bundledata.WebViewBundle;
import com.beldarex.service.module.webapp.core.config.IWebappConfig;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.jumphandler.WebViewJumpHandler;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.core.URI;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.utils.AppUtils;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.ui.UiKit;

public class WebappConfig implements IWebappConfig {
    private Application application;

    public WebappConfig(Application application) {
        this.application = application;
    }

    @Override
    public String getVersionNumber() {
        String versionNumber = AppUtils.getVersion(application);
        // An empty version string falls back to the fixed "2.0.0", so the user agent below never
        // ends with a bare slash.
        return versionNumber.isEmpty() ? "2.0.0" : versionNumber;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public void parseURL(Context context, String url, Object obj) {
        LogCat.e("webapp", "url:" + url);
        if (TextUtils.isEmpty(url)) return;

        // The object passed in is resolved to the web app that triggered the call. It may be null,
        // and then every branch below opens a new activity or routes the URL instead of reusing a
        // web view.
        IWebapp iWebapp = WebViewJumpHandler.getUrlParserIWebapp(obj);

        boolean isNewScheme = false;
        // The marker is replaced before splitting, so the segment checks and the stored bundle URL
        // see the rewritten form. isNewScheme keeps the rewritten URL out of the current web view
        // further down.
        if (url.contains("tcwvcnew")) {
            url = url.replace("tcwvcnew", "tcopen");
            isNewScheme = true;
        }
        String[] arr = url.split("/");
        String modelName = null;
        String openPath = null;
        if (arr.length >= 8 && "app.example".equals(arr[2]) && "h5".equals(arr[4]) && "file".equals(arr[5])) {
            StringBuilder sbPath = new StringBuilder();
            modelName = arr[6];
            for (int i = 6; i < arr.length; i++) {
                sbPath.append("/" + arr[i]);
            }
            openPath = sbPath.toString().substring(1);
        }
        if (!TextUtils.isEmpty(modelName)) {
            WebViewBundle webViewBundle = new WebViewBundle();
            webViewBundle.modelName = modelName;
            webViewBundle.openPath = openPath;
            webViewBundle.url = url;

            // Reuse the current web view only while it has not loaded any URL yet. The bundle is
            // handed over through its message handler as message 16. Otherwise the module opens in
            // its own WebViewActivity.
            if (iWebapp != null && TextUtils.isEmpty(iWebapp.getIWebViewProvider().getUrl())) {
                Message msg = Message.obtain();
                msg.what = 16;

                Bundle data = new Bundle();
                data.putSerializable("webViewBundle", webViewBundle);
                msg.setData(data);
                iWebapp.getWebappMsgHandler().sendMessage(msg);
            } else {
                LogCat.e("webapp", "new webapp url:" + url);
                Intent intent = new Intent(context, mainWebViewActivityClass());
                intent.putExtra("webViewBundle", webViewBundle);

                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context such as the Application.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
            return;
        } else if (arr.length >= 4 && "app.example".equals(arr[2]) && arr[3].contains("internal")) {
            // isRelease below returns true, so in this class an internal URL is dropped silently
            // with no toast.
            if (!isRelease()) {
                UiKit.showToast("Unknown url: " + url, context);
            }
            return;
        }

        // Ordinary URLs stay in the calling web view. Registered-scheme URLs go to URLBridge,
        // which receives both the context and the web app. Rewritten URLs, or any URL arriving
        // without a web app, get a fresh WebViewActivity that carries only the URL.
        if (iWebapp != null && !url.startsWith(URI.getRegisterScheme()) && !isNewScheme) {
            iWebapp.getIWebViewProvider().loadUrl(url);
        } else {
            if (url.startsWith(URI.getRegisterScheme())) {
                URLBridge.withUrl(url).bridge(Invoker.newInstance(context, iWebapp));
            } else {
                WebViewBundle webViewBundle = new WebViewBundle();
                webViewBundle.url = url;
                Intent intent = new Intent(context, mainWebViewActivityClass());
                intent.putExtra("webViewBundle", webViewBundle);

                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }

    @Override
    public String defineUserAgent(String browserUserAgent) {
        // Example: a browser agent "Mozilla/5.0 ..." becomes "Mozilla/5.0 ... tctmc/2.0.0" when
        // the app version is empty.
        return browserUserAgent + " tctmc/" + getVersionNumber();
    }

    @Override
    public boolean isMainWebViewActivity(Activity activity) {
        return activity instanceof WebViewActivity;
    }

    @Override
    public Class mainWebViewActivityClass() {
        return WebViewActivity.class;
    }

    @Override
    public String getCityName() {
        return "";
    }

    @Override
    public boolean isRelease() {
        return true;
    }
}

/*
 * Holds the WebView client decisions for the webapp module and returns them to the caller as
 * booleans or responses. shouldOverrideUrlLoading sorts each URL by prefix. Payment, phone, mail
 * and SMS links go to other apps. Plain http and file URLs load in the WebView after the client
 * callback's onPreLoadUrl. URLs that ignoreUrlParse rejects go to WebappConfigHelper.parseURL.
 * shouldInterceptRequest records page resources through ADFilterTools; for requests under
 * blockUrlPrefArr it serves the matching file from the local webapp directory instead of the
 * network. Success and failure counts, and the first page whose resources failed, go into static
 * fields of WebappConstant, which all instances share.
 */
package com.beldarex.service.module.webapp.core.utils.webview;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.MailTo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.service.module.webapp.core.WebappConstant;
import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.beldarex.service.module.webapp.core.entity.http.reqbody.SaveClientCrashReqBody;
import com.beldarex.service.module.webapp.core.utils.ADFilterTools;
import com.beldarex.service.module.webapp.core.utils.WebappStringUtils;
import com.beldarex.service.module.webapp.core.utils.WebappTrend;
import com.beldarex.service.module.webapp.core.utils.WhiteListTools;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.pak.H5FileUtils;
import com.qualerel.urlroute.core.URI;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.ui.UiKit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.List;
import java.util.Locale;

/**
 * 将WebViewClient需要处理的并且暴露回调的逻辑在这个类进行封装.并提供callback进行回调
 */
public class WebViewClientListener {
    /**
     * Prefixes matched at the start of a URL in shouldOverrideUrlLoading to pick the payment-app
     * branch.
     */
    private static final String urlAliPay = "alipays://platformapi";
    private static final String urlWxPay = "weixin://wap/pay?";

    /**
     * 检测支付宝是否安装
     */
    public static boolean checkAliPayInstalled() {
        // True when some installed activity can handle a view intent for this scheme; no package
        // name is checked.
        Uri uri = Uri.parse(urlAliPay);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent
                .resolveActivity(BusinessTravelApplication.getInstance().getPackageManager());
        return componentName != null;
    }

    /**
     * 是否安装有微信
     */
    public static boolean isWeixinAvilible() {
        // Scans every installed package for an exact match of the package name below; false when
        // the list is null or has no match.
        final PackageManager packageManager = BusinessTravelApplication.getInstance().getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 处理url的跳转
     */
    public boolean shouldOverrideUrlLoading(IWebapp iwebapp, String url) {
        // Returning false lets the WebView load the URL itself, so a missing webapp or an empty
        // URL gets the default behaviour.
        if (iwebapp == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // Matched only as a prefix of the URL. The URL is consumed even when nothing can open it, so the
        // WebView never loads it.
        if (url.startsWith(urlAliPay)) {
            if (checkAliPayInstalled()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                iwebapp.getWebappActivity().startActivity(intent);
            }
            return true;
        } else if (url.startsWith(urlWxPay)) {
            if (isWeixinAvilible()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                iwebapp.getWebappActivity().startActivity(intent);
            } else {
                ToastUtils.showShort("未安装微信，请选择其他支付方式");
            }
            return true;
        } else if (url.toLowerCase(Locale.getDefault()).startsWith("tel:")) {// 拨打电话
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url.toLowerCase()));
                iwebapp.getWebappActivity().startActivity(intent);
            } catch (Exception e) {
                UiKit.showToast(iwebapp.getWebappActivity().getString(R.string.err_phone_tip),
                                iwebapp.getWebappActivity());
            }
            return true;
        }

        // Reached only when none of the payment or phone branches took the URL.
        LogCat.i("wrn 打开链接", url);

        // 支持发送邮件
        if (MailTo.isMailTo(url)) {
            try {
                Uri data = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, data);
                iwebapp.getWebappActivity().startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }

        // 短信处理
        if (url.startsWith("sms:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                iwebapp.getWebappActivity().startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }

        // True here means the URL matched none of the app routing prefixes, so it stays with the
        // WebView or an external app.
        if (ignoreUrlParse(iwebapp, url)) {
            // "http" also matches "https". The callback is told before the WebView is allowed to
            // load the page.
            if (url.startsWith("http") || url.startsWith("file")) {
                iwebapp.getWebappUIManager().getWebappClientCallback().onPreLoadUrl(iwebapp, url);
                return false;
            } else if (WhiteListTools.bSchemeUrl(url)) {
                if (WhiteListTools.bTrust(iwebapp.getIWebViewProvider().getUrl())) {
                    try {
                        Uri data = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, data);
                        iwebapp.getWebappActivity().startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                return true;
            } else {
                // Any other URL falls back to the WebView's own handling.
                return false;
            }
        }

        // App routing URLs are handed to the config helper together with the activity and webapp,
        // and they are always consumed.
        WebappConfigHelper.getInstance().parseURL(iwebapp.getWebappActivity(), url, iwebapp);

        return true;
    }

    protected boolean ignoreUrlParse(IWebapp iwebappSdk, String url) {
        return !(url.startsWith("tctravel") || url.contains("tcwv") || url.startsWith("http://mobile.host-c.example/internal") || url
                .startsWith("tctclient") || url.startsWith(URI.getRegisterScheme()));

    }

    /**
     * A null return lets the WebView fetch the request from the network; a non-null return serves
     * it from local storage.
     */
    public WebResourceResponse shouldInterceptRequest(IWebapp iwebapp, String url) {
        if (iwebapp == null) {
            return null;
        }
        // Null unless the request URL starts with one of blockUrlPrefArr.
        String blockPref = getBlockUrlPref(url);

        // This is the URL of the webapp page, not of the requested resource, and it is the key for
        // the ad-filter bookkeeping.
        String url_parent = (iwebapp.getIWebappInfo().getUrl());
        long start = SystemClock.elapsedRealtime();
        try {
            // Ad-filter bookkeeping only; any exception is swallowed so it never stops the request
            // from being served.
            if (ADFilterTools.isNeedCheckUrl(url_parent)) {
                if (!ADFilterTools.isWhiteListRes(url)) {
                    LogCat.e("wrn webview", "not in WhiteList resurl:" + url + " pageUrl:" + url_parent);

                    ADFilterTools.addADRes(url_parent, url);
                }
            } else if (!TextUtils.isEmpty(url_parent) && !ADFilterTools.isHasIp(url_parent)) {
                ADFilterTools.addPageUrl(url_parent);
            }
        } catch (Exception e) {
        }
        // A log line is written only when the bookkeeping took 5 ms or more.
        long sub = SystemClock.elapsedRealtime() - start;
        if (sub >= 5) {
            LogCat.d("wrn webview", "cost time:" + (SystemClock.elapsedRealtime() - start));
        }
        if (!TextUtils.isEmpty(blockPref)) {
            try {
                // Cuts the URL at whichever of '?' or '#' comes first; for ".../hc/a/b.js?v=1#x"
                // the '?' part ".../hc/a/b.js" is shorter than the '#' part ".../hc/a/b.js?v=1",
                // so it is kept.
                String[] split_src = url.split("\\?");
                String[] split_sharp = url.split("#");
                String str_block_src = split_src[0];
                if (split_src[0].length() > split_sharp[0].length()) {
                    str_block_src = split_sharp[0];
                }

                str_block_src = str_block_src.replace(blockPref, "");
                String[] paths = str_block_src.split("/");
                // Needs at least one '/' in the relative path: "a/b.js" splits into ["a","b.js"]
                // and is served, while a bare "b.js" is left to the network.
                if (paths.length >= 2) {

                    String filename = paths[paths.length - 1];
                    String webappDir = String.valueOf(H5FileUtils.getWebappDir(iwebapp.getWebappActivity()));
                    String desFilePath = webappDir + "/" + str_block_src;

                    LogCat.i("wrn component", "src=" + url + " dest=" + desFilePath);
                    File fileob = new File(desFilePath);
                    // Compares canonical paths, so a relative path with ".." that leads out of the
                    // webapp directory throws and ends in the failure branch below.
                    if (!isInsideDir(new File(webappDir), fileob)) {
                        throw new FileNotFoundException(desFilePath);
                    }
                    InputStream is = new FileInputStream(fileob);

                    // MIME lookup order: the fixed extension table, then a guess from the file
                    // name, then a guess from the stream content.
                    String mime = getMimeType(filename);
                    if (TextUtils.isEmpty(mime)) {
                        mime = URLConnection.guessContentTypeFromName(filename);
                    }
                    if (TextUtils.isEmpty(mime)) {
                        mime = URLConnection.guessContentTypeFromStream(is);
                    }
                    // With no MIME type the stream is closed, the failure counter goes up, and the
                    // method returns null so the network is used.
                    if (TextUtils.isEmpty(mime)) {
                        is.close();
                        WebappConstant.failCompRes++;
                    } else {
                        WebappConstant.sucCompRes++;
                        // Encoding is always "UTF-8", images included; the open stream passes to
                        // the returned response.
                        return new WebResourceResponse(mime, "UTF-8", is);
                    }
                }
            } catch (Exception e) {
                // Any exception on this path, such as a missing file, counts as a failed local
                // resource; the page URL is recorded only while unComUrl is still empty.
                LogCat.i("wrn webview", "get InputStream err");
                WebappConstant.failCompRes++;
                if (TextUtils.isEmpty(WebappConstant.unComUrl) && iwebapp.getIWebViewProvider() != null) {
                    WebappConstant.unComUrl = url_parent;
                }
            }
        }

        return null;
    }

    /**
     * Appends a separator before the prefix test so that, with base "/data/web", a file under
     * "/data/web2" does not count as inside.
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Returns the first prefix in array order that the URL starts with; null for an empty URL or
     * when nothing matches.
     */
    protected String getBlockUrlPref(String url) {
        if (!TextUtils.isEmpty(url)) {
            for (String pref : blockUrlPrefArr) {
                if (url.startsWith(pref)) {
                    return pref;
                }
            }
        }
        return null;
    }

    /**
     * Each host path appears in both an http and an https form, because matching is a plain prefix
     * test.
     */
    private String[] blockUrlPrefArr = new String[]{"http://assets.host-a.example/hc/", "https://assets.host-a.example/hc/", "http://style.host-b.example/touch/hb/c/", "https://style.host-b.example/touch/hb/c/", "http://script.host-b.example/touch/hb/c/", "https://script.host-b.example/touch/hb/c/", "http://image.host-b.example/touch/hb/c/", "https://image.host-b.example/touch/hb/c/", "http://files.host-b.example/jinfu/", "https://files.host-b.example/jinfu/",};

    /**
     * Matches on the lowercased file name's extension and returns an empty string for unlisted
     * types, which leads the caller to its fallbacks.
     */
    private String getMimeType(String filename) {
        String mime = "";
        String filename_lower = filename.toLowerCase();
        if (!TextUtils.isEmpty(filename_lower)) {
            if (filename_lower.endsWith(".html")) {
                mime = "text/html";
            } else if (filename_lower.endsWith(".js")) {
                mime = "application/x-javascript";
            } else if (filename_lower.endsWith(".css")) {
                mime = "text/css";
            } else if (filename_lower.endsWith(".png")) {
                mime = "image/png";
            } else if (filename_lower.endsWith(".gif")) {
                mime = "image/gif";
            } else if (filename_lower.endsWith(".svg")) {
                mime = "image/svg+xml";
            } else if (filename_lower.endsWith(".txt")) {
                mime = "text/plain";
            } else if (filename_lower.endsWith(".jpg")) {
                mime = "image/jpeg";
            } else if (filename_lower.endsWith(".jpeg")) {
                mime = "image/jpeg";
            }
        }
        return mime;
    }

    /**
     * Turns a WebView load error into a crash report of type "3" sent through WebappTrend; a null
     * webapp reports nothing.
     */
    public void onReceivedError(IWebapp iwebapp, int errorCode, String description, String failingUrl) {
        if (iwebapp == null) {
            return;
        }
        SaveClientCrashReqBody reqBody = new SaveClientCrashReqBody();
        reqBody.errorType = "3";
        reqBody.errorCode = errorCode + "";

        reqBody.errorDesc = description;
        reqBody.url = failingUrl;

        WebappTrend.sendWebviewNetError(reqBody);
    }

    /**
     * The value argument is not used; the script is built from fixed arguments and run with no
     * result callback.
     */
    public void jsCallback(IWebapp iwebapp, String value) {
        iwebapp.getIWebViewProvider().evaluateJavascript(WebappStringUtils.getH5ContentByJsString("showSource", "title", true), null);
    }
}

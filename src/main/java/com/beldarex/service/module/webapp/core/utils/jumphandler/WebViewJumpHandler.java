/*
 * Opens the app's main web view activity, whose class comes from WebappConfigHelper, for a URL and
 * hands it a WebViewBundle under the "webViewBundle" extra. The startActivityForResult overloads
 * funnel from title only, to openParams and reqTagName, to a key map that getWebViewBundle turns
 * into the bundle. clearWebViewWithMark instead brings an existing main web view back to the top
 * with a marker object.
 */
package com.beldarex.service.module.webapp.core.utils.jumphandler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.beldarex.service.module.webapp.core.bundledata.WebViewBundle;
import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.beldarex.service.module.webapp.core.entity.web.params.WebViewMarkParamsObject;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;

import java.util.HashMap;

public class WebViewJumpHandler {

    /**
     * Extra keys set by clearWebViewWithMark: a "true" string and the WebViewMarkParamsObject.
     */
    public static final String CALL_WEBVIEW_MARK = "call_webview_mark";
    public static final String CALL_WEBVIEW_OBJ = "call_webview_obj";

    /**
     * The only keys getWebViewBundle looks up in paramMap; other keys are ignored.
     */
    public static final String PARAMS_KEY_OPENPARAMS = "openParams";
    public static final String PARAMS_KEY_REQTAGNAME = "reqTagName";
    public static final String PARAMS_KEY_TCWVSHARE = "tcwvshare";

    public static void startActivityForResult(Activity activity, String url, int requestCode, String title) {
        // The nulls become two null-valued map entries, which getWebViewBundle skips as empty.
        startActivityForResult(activity, url, requestCode, title, null, null);
    }

    public static void startActivityForResult(Activity activity, String url, int requestCode, String title, String openParams, String reqTagName) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(PARAMS_KEY_OPENPARAMS, openParams);
        hashMap.put(PARAMS_KEY_REQTAGNAME, reqTagName);
        startActivityForResult(activity, url, requestCode, title, hashMap);
    }

    public static void startActivityForResult(Activity activity, String url, int requestCode, String title, HashMap<String, String> paramMap) {
        // A null or empty URL starts nothing, so no result comes back for requestCode.
        if (!TextUtils.isEmpty(url)) {
            WebViewBundle webViewBundle = getWebViewBundle(activity, url, title, paramMap);
            Intent intent = new Intent(activity, WebappConfigHelper.getInstance().mainWebViewActivityClass());
            intent.putExtra("webViewBundle",webViewBundle);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Unlike the URL overloads, nothing is checked here; the bundle is sent as given.
     */
    public static void startActivityForResult(Activity activity, WebViewBundle webViewBundle, int requestCode) {
        Intent intent = new Intent(activity, WebappConfigHelper.getInstance().mainWebViewActivityClass());
        intent.putExtra("webViewBundle", webViewBundle);
        activity.startActivityForResult(intent, requestCode);
    }


    public static void startActivity(Context context, String url, String title, HashMap<String, String> paramMap) {
        if (!TextUtils.isEmpty(url)) {
            WebViewBundle webViewBundle = getWebViewBundle(context, url, title, paramMap);
            Intent intent = new Intent(context,WebappConfigHelper.getInstance().mainWebViewActivityClass());
            intent.putExtra("webViewBundle",webViewBundle);
            context.startActivity(intent);
        }
    }


    /**
     * Builds a fresh bundle with url and title as given, modelName and openPath null, and each of
     * the three map values copied only when non-empty. Example: {openParams=null, reqTagName="x"}
     * sets only reqTagname to "x".
     */
    private static WebViewBundle getWebViewBundle(Context context, String url, String title, HashMap<String, String> paramMap) {
        WebViewBundle webViewBundle = new WebViewBundle();
        webViewBundle.url = url;
        webViewBundle.title = title;
        webViewBundle.modelName = null;
        webViewBundle.openPath = null;
        if (paramMap != null && paramMap.size() > 0) {
            String openParams = paramMap.get(PARAMS_KEY_OPENPARAMS);
            if (!TextUtils.isEmpty(openParams)) {
                webViewBundle.openParams = openParams;
            }
            String reqTagName = paramMap.get(PARAMS_KEY_REQTAGNAME);
            if (!TextUtils.isEmpty(reqTagName)) {
                webViewBundle.reqTagname = reqTagName;
            }
            String tcwvshare = paramMap.get(PARAMS_KEY_TCWVSHARE);
            if (!TextUtils.isEmpty(tcwvshare)) {
                webViewBundle.tcwvshare = tcwvshare;
            }
        }

        return webViewBundle;
    }

    public static void clearWebViewWithMark(Activity activity, WebViewMarkParamsObject paramsObject) {

        if (paramsObject != null) {
            String url = paramsObject.jumpUrl;
            HashMap<String, String> paramMap = new HashMap<>();
            Intent intent;

            // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing main web view
            // and delivers this intent to it instead of creating another; if none exists, a new
            // one starts.
            intent = new Intent(activity, WebappConfigHelper.getInstance().mainWebViewActivityClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // The map is empty, so the bundle carries only jumpUrl, with a null title.
            intent.putExtra("webViewBundle", getWebViewBundle(activity, url, null, paramMap));
            intent.putExtra(CALL_WEBVIEW_MARK, "true");
            intent.putExtra(CALL_WEBVIEW_OBJ, paramsObject);
            activity.startActivity(intent);
            if (WebappConfigHelper.getInstance().isMainWebViewActivity(activity)) {
                activity.finish();
            }
        }
    }

    /**
     * 获取url的解析器实体对象
     */
    public static IWebapp getUrlParserIWebapp(Object obj) {

        // Returns the object as an IWebapp when it implements that interface; anything else, null
        // included, gives null.
        if (obj instanceof IWebapp) {
            return (IWebapp) obj;
        }
        return null;
    }

}

/*
 * Bridge methods that act directly instead of going through a plugin: a title setter, a
 * time-offset query, a one-shot cache read, and methods that only log or return a fixed value.
 * String return values go back to the JavaScript caller synchronously.
 */
package com.beldarex.service.module.webapp.core.jsinterface;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.beldarex.service.module.webapp.core.WebappCache;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.js.EJsInterfaceApi;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.date.DateGetter;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewJavaScript extends BaseJsInterface {

    public WebViewJavaScript(IWebapp iWebapp, EJsInterfaceApi jsInterfaceApi) {
        super(iWebapp, jsInterfaceApi);
    }

    /**
     * 选择城市
     */
    @JavascriptInterface
    public void select_tmc_city(String formatString) {
        Log.e("data", formatString);
    }

    /**
     * 原生接控展示profile传递title
     *
     * @param title
     */
    @JavascriptInterface
    public void showSource(String title) {
        // A null or empty title is ignored, and the current nav bar title stays as it is.
        if (!TextUtils.isEmpty(title)) {
            iWebapp.getWebappUIManager().getINavBar().setTitle(title);
        }
    }

    /**
     * 校准时间
     */
    @JavascriptInterface
    public String getCorrectLocalTime() {
        JSONObject correctLocalTime = new JSONObject();
        try {
            correctLocalTime.put("delta", DateGetter.getInstance().delta());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Yields {"delta": ...} from DateGetter; if put throws, the empty object "{}" is returned.
        return correctLocalTime.toString();
    }

    @JavascriptInterface
    public void notifyVideoEnd() {
        LogCat.d("wrn video", "GOT IT");
    }

    @JavascriptInterface
    public String getCacheByKey(String key) {
        Object data = WebappCache.getCallBackCacheObject(key);
        // The cast runs before removal, so a non-String value throws here and its entry stays in
        // the cache.
        String returnString = (String) data;
        //  避免内存泄露，只支持get一次就销毁
        WebappCache.removeCallBackCacheObjectByKey(key);
        return returnString;
    }

    @JavascriptInterface
    public String getDataFromAndroid() {
        // Returns the same empty JSON object on every call.
        return "{}";
    }

}

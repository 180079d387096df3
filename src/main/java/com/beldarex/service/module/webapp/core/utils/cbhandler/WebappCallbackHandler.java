/*
 * Keeps per-webapp registries of activity-result, destroy, H5 lifecycle, back-press and new-intent
 * handlers, and sends callback payloads back into the page's JavaScript. addResultCallback hands
 * out a request code that webappCallback later matches once to route an activity result to its
 * handler. The cbObj and cbToH5 overloads all funnel into the six-argument cbToH5, which wraps the
 * data in a CBObject, optionally stores it in WebappCache, and runs an ntvCB call through the web
 * view. clearAllCallback fires the destroy handlers and empties all five registries.
 */
package com.beldarex.service.module.webapp.core.utils.cbhandler;

import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.beldarex.service.module.webapp.core.WebappCache;
import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.entity.base.cbdata.CBObject;
import com.beldarex.service.module.webapp.core.entity.base.cbdata.CBParamsObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IBackPressedHandler;
import com.beldarex.service.module.webapp.core.utils.handler.IDestroyHandler;
import com.beldarex.service.module.webapp.core.utils.handler.ILifecycleHandler;
import com.beldarex.service.module.webapp.core.utils.handler.INewIntentHandler;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.handler.IWebappResultHandler;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.utils.LogCat;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WebappCallbackHandler extends BaseWebappPlugin {
    /**
     * 生成Requestcode，对应关系表
     */
    private HashMap<Integer, IWebappResultHandler> mapWebappResultCallback = new HashMap<Integer, IWebappResultHandler>();

    private static final int WEBVIEW_REQUESTCODE_RANDOM_MIN = 128;
    private static final int WEBVIEW_REQUESTCODE_RANDOM_MAX = 255;
    /**
     * Rolling counter kept in 0..126 by the modulus in addResultCallback; it starts at 0, so the
     * first code issued is 129.
     */
    private int baseReqCode = 0;

    private ArrayList<IDestroyHandler> listDestroyHandler = new ArrayList<IDestroyHandler>();// 绑定在webapp生命周期的Callback
    private ArrayList<ILifecycleHandler> listH5ViewHandler = new ArrayList<ILifecycleHandler>();// 绑定在H5View生命周期的Callback
    private ArrayList<IBackPressedHandler> listBackPressedHandler = new ArrayList<IBackPressedHandler>();
    private ArrayList<INewIntentHandler> listINewIntentHandler = new ArrayList<INewIntentHandler>();

    public WebappCallbackHandler(IWebapp iwebapp) {
        super(iwebapp);
    }

    /**
     * 注册回调并返回对应的RequestCode
     */
    public int addResultCallback(IWebappResultHandler webappResultCallback) {
        // The modulus is 255 - 128 = 127, so the counter runs 1..126 and then wraps to 0; adding
        // 128 gives codes 129..254 followed by 128, and 255 is never produced.
        baseReqCode = (++baseReqCode) % (WEBVIEW_REQUESTCODE_RANDOM_MAX - WEBVIEW_REQUESTCODE_RANDOM_MIN);
        int requestCode = baseReqCode + WEBVIEW_REQUESTCODE_RANDOM_MIN;
        // A reused code is only logged, not avoided; a handler still pending after 127 further
        // registrations under the same index is overwritten by the put below.
        if (mapWebappResultCallback.containsKey(requestCode)) {
            LogCat.i("wrn webapp", "err reqCode" + requestCode);
        }
        // A null handler registers nothing and gets the bare 128..254 code without the index
        // offset.
        if (webappResultCallback != null) {
            // 加上webapp实例的index，避免多个webapp实例的RequestCode相同而导致回调冲突
            requestCode = requestCode + (iWebapp.getIWebappInfo().getIndex() << 8);
            // Example: counter code 129 on a webapp with index 2 becomes 129 + (2 << 8) = 641; the
            // low 8 bits keep the counter value and the higher bits the index.
            mapWebappResultCallback.put(requestCode, webappResultCallback);
        }
        return requestCode;
    }

    /**
     * Returns true after passing the result to the handler stored under requestCode, or false when
     * none matches.
     */
    public boolean webappCallback(int requestCode, int resultCode, Intent intent) {
        IWebappResultHandler webappResultCallback = mapWebappResultCallback.get(requestCode);
        if (webappResultCallback != null) {
            // Removed before the handler runs, so each registration receives at most one result.
            mapWebappResultCallback.remove(requestCode);
            // Outside release builds, logs the handlers still waiting.
            if (!WebappConfigHelper.getInstance().isRelease()) {
                LogCat.i("wrn callback", "all=" + mapWebappResultCallback.values());
            }
            webappResultCallback.onWebappResult(requestCode, resultCode, intent);
            return true;
        }
        return false;
    }

    /**
     * Callback handler register for life cycle
     */
    public void addIDestroyHandler(IDestroyHandler iDestroyHandler) {
        // Null and an already-registered handler are ignored, so clearAllCallback calls each
        // destroy handler once.
        if (iDestroyHandler == null || listDestroyHandler.contains(iDestroyHandler)) {
            return;
        }
        listDestroyHandler.add(iDestroyHandler);
    }

    public void removeIDestroyHandler(IDestroyHandler iDestroyHandler) {
        if (iDestroyHandler == null) {
            return;
        }
        // ArrayList.remove drops the first equal element; removing an unregistered handler does
        // nothing.
        listDestroyHandler.remove(iDestroyHandler);
    }

    public ArrayList<IDestroyHandler> getListDestroyHandler() {
        // Returns the live list, not a copy; changes made through it alter the registrations.
        return listDestroyHandler;
    }

    /**
     * Callback handler register for h5 view life cycle
     */
    public void addIH5LifecycleHandler(ILifecycleHandler iH5ViewHandler) {
        // Like addIDestroyHandler, this rejects null and duplicates.
        if (iH5ViewHandler == null || listH5ViewHandler.contains(iH5ViewHandler)) {
            return;
        }
        listH5ViewHandler.add(iH5ViewHandler);
    }

    public void removeIH5LifecycleHandler(ILifecycleHandler iH5ViewHandler) {
        if (iH5ViewHandler == null) {
            return;
        }
        listH5ViewHandler.remove(iH5ViewHandler);
    }

    public ArrayList<ILifecycleHandler> getListH5LifecycleHandler() {
        return listH5ViewHandler;
    }

    public ArrayList<IBackPressedHandler> getListBackPressedHandler() {
        return listBackPressedHandler;
    }

    public void addIBackPressedHandler(IBackPressedHandler iBackPressedHandler) {
        // Unlike the destroy and lifecycle lists, duplicates are kept, so a handler added twice
        // appears twice and needs two removes.
        if (iBackPressedHandler != null) {
            listBackPressedHandler.add(iBackPressedHandler);
        }
    }

    public void removeIBackPressedHandler(IBackPressedHandler iBackPressedHandler) {
        if (iBackPressedHandler != null) {
            listBackPressedHandler.remove(iBackPressedHandler);
        }
    }

    public ArrayList<INewIntentHandler> getListINewIntentHandler() {
        return listINewIntentHandler;
    }

    public void addINewIntentHandler(INewIntentHandler iNewIntentHandler) {
        // Duplicates are kept here too; each add needs its own remove.
        if (iNewIntentHandler != null) {
            listINewIntentHandler.add(iNewIntentHandler);
        }
    }

    public void removeINewIntentHandler(INewIntentHandler iNewIntentHandler) {
        if (iNewIntentHandler != null) {
            listINewIntentHandler.remove(iNewIntentHandler);
        }
    }

    public void clearAllCallback() {
        // Pending result handlers are dropped without being called, so later results make
        // webappCallback return false.
        mapWebappResultCallback.clear();
        // Destroy handlers run in registration order before the lists are emptied; an onDestroy
        // that adds or removes destroy handlers during this loop makes the ArrayList iterator
        // throw ConcurrentModificationException.
        for (IDestroyHandler iDestroyHandler : listDestroyHandler) {
            iDestroyHandler.onDestroy();
        }
        listDestroyHandler.clear();
        listH5ViewHandler.clear();
        listBackPressedHandler.clear();
        listINewIntentHandler.clear();
    }

    public void cbObj(H5CallContent h5CallContent, Object obj) {
        if (h5CallContent == null) {
            return;
        }
        // Reads the call content as an H5CallTObject with BaseParamsObject params, which supplies
        // the callback names and bridge info used below.
        cbObj(h5CallContent.getH5CallContentObject(BaseParamsObject.class), obj);
    }

    public void cbObj(H5CallTObject cbt, Object obj) {
        if (cbt == null) {
            return;
        }
        // The request's own param.tagname goes to cbToH5 as cbPluginName and ends up as the
        // reply's param.tagname; CBPluginName and CBTagName become the reply's pluginname and
        // tagname.
        String tagname = null;
        if (cbt.param != null) {
            tagname = cbt.param.tagname;
        }
        String cbStr = null;
        // A null obj leaves cbStr null, so cbToH5 builds a param block only if tagname is
        // non-empty.
        if (obj != null) {
            cbStr = JsonHelper.getInstance().toJson(obj);
        }
        cbToH5(cbt.CBPluginName, cbt.CBTagName, tagname, cbStr, null, cbt.bridgeInfo);
    }

    /**
     * 通过ntvCB回调H5
     *
     * @param jsPluginName
     * @param jsTagName
     * @param cbPluginName
     * @param cbStr
     */
    public void cbToH5(String jsPluginName, String jsTagName, String cbPluginName, String cbStr) {
        cbToH5(jsPluginName, jsTagName, cbPluginName, cbStr, null);
    }

    public void cbToH5(String jsPluginName, String jsTagName, String cbPluginName, String cbStr, String cbIsStop) {
        // Null bridge info means the callBackCache flag is never read, so these shorter overloads
        // never cache.
        cbToH5(jsPluginName, jsTagName, cbPluginName, cbStr, cbIsStop, null);
    }

    /**
     * 通过ntvCB回调H5
     *
     * @param jsPluginName
     * @param jsTagName
     * @param cbPluginName
     * @param cbStr
     * @param cbIsStop
     * @param bridgeInfoMap
     */
    public void cbToH5(String jsPluginName, String jsTagName, String cbPluginName, String cbStr, String cbIsStop, Object bridgeInfoMap) {
        final CBObject cbBean = new CBObject();
        cbBean.pluginname = jsPluginName;
        cbBean.tagname = jsTagName;
        // param is created only when there is data, a reply tagname or an isStop value; with all
        // three empty the reply carries just pluginname and tagname, and caching is skipped.
        if (!TextUtils.isEmpty(cbStr) || !TextUtils.isEmpty(cbPluginName)) {
            if (cbBean.param == null) {
                cbBean.param = new CBParamsObject();
            }
            cbBean.param.CBData = cbStr;
            cbBean.param.tagname = cbPluginName;
        }
        if (!TextUtils.isEmpty(cbIsStop)) {
            if (cbBean.param == null) {
                cbBean.param = new CBParamsObject();
            }
            cbBean.param.isStop = cbIsStop;
        }
        // 处理isCache逻辑
        String isCache = null;
        if (bridgeInfoMap != null) {
            // Only a Map is read; the callBackCache value is cast to String, so a non-String value
            // throws ClassCastException, which the try further down does not catch.
            if (bridgeInfoMap instanceof Map) {
                isCache = (String) ((Map) bridgeInfoMap).get("callBackCache");
            }
        }
        String cbCacheKey = null;
        // Caching needs the exact string "true" and a non-null param. The key is the JS tag name
        // plus elapsed-realtime millis, e.g. "getInfo" at 5230411 gives "getInfo5230411", and a
        // null tag name gives "null5230411".
        if ("true".equals(isCache) && cbBean.param != null) {
            cbCacheKey = cbBean.tagname + SystemClock.elapsedRealtime();
        }

        // Serialized before the caching step so the full payload is what gets cached, and the
        // uncached path sends it as is.
        String cbTagParams = JsonHelper.getInstance().toJson(cbBean);
        if ("true".equals(isCache) && !TextUtils.isEmpty(cbCacheKey)
                && cbBean.param != null) {
            if (!iWebapp.getWebappActivity().isFinishing()) {
                // Only after a successful save is the data swapped for cacheKey and re-serialized;
                // if saving fails, the full CBData is still sent inline.
                if (WebappCache.saveCallBackCacheObject(cbCacheKey, cbTagParams)) {//save callback to cache succeed
                    cbBean.cacheKey = cbCacheKey;

                    // With CBData cleared, the page receives the cache key in place of the data.
                    cbBean.param.CBData = null;
                    cbTagParams = JsonHelper.getInstance().toJson(cbBean);
                }
            }
        }

        // No script runs once the activity is finishing; this covers both the cached and the
        // uncached path.
        if (iWebapp.getWebappActivity().isFinishing()) {
            return;//当前activity已经销毁，不再回调
        }

        String jsScript = null;
        try {
            // URLEncoder turns spaces into '+', which is rewritten to %20; encoding also turns the
            // JSON's quotes and backslashes into %XX escapes, so they cannot end the double-quoted
            // JS string. The && chain makes the call do nothing when the page lacks
            // _tc_bridge_public.ntvCB.
            jsScript = "javascript:window._tc_bridge_public && window._tc_bridge_public.ntvCB && window._tc_bridge_public.ntvCB(\""
                    + URLEncoder.encode(cbTagParams, "UTF-8").replaceAll("\\+", "%20") + "\")";
            // evaluateJavascript exists from KITKAT (API 19); older versions run the script by
            // loading it as a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                iWebapp.getIWebViewProvider().evaluateJavascript(jsScript, null);
            } else {
                iWebapp.getIWebViewProvider().loadUrl(jsScript);
            }
        } catch (Exception e2) {
            // Encoding or web view errors are logged and that callback is dropped.
            LogCat.e("wrn ntvCB", "ntvCB err");
        }
    }

    /**
     * 以alert方式在H5中显示回调内容
     *
     * @param h5CallContent
     * @param obj
     */
    public void cbLog(H5CallContent h5CallContent, Object obj) {
        if (h5CallContent == null) {
            return;
        }
        cbLog(h5CallContent.getH5CallContentObject(BaseParamsObject.class), obj);
    }

    public void cbLog(H5CallTObject<? extends BaseParamsObject> cbt, Object obj) {
        if (cbt == null) {
            return;
        }
        String tagname = null;
        if (cbt.param != null) {
            tagname = cbt.param.tagname;
        }
        String cbStr = null;
        if (obj != null) {
            // Strings are shown verbatim instead of JSON-quoted; a null tagname or data appears as
            // the text "null" in the alert.
            if (obj instanceof String) {
                cbStr = (String) obj;
            } else {
                cbStr = JsonHelper.getInstance().toJson(obj);
            }
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The message is percent-encoded here and decoded by decodeURIComponent in the
                // page, so quotes and line breaks cannot break the script.
                iWebapp.getIWebViewProvider().evaluateJavascript("javascript:window.alert && window.alert("
                        + "decodeURIComponent(\""
                        + URLEncoder.encode("tagname:" + tagname + " cbStr:" + cbStr, "UTF-8").replaceAll(
                                "\\+", "%20") + "\"))", null);
            } else {
                iWebapp.getIWebViewProvider().loadUrl("javascript:window.alert && window.alert("
                        + "decodeURIComponent(\""
                        + URLEncoder.encode("tagname:" + tagname + " cbStr:" + cbStr, "UTF-8").replaceAll(
                                "\\+", "%20") + "\"))");
            }
        } catch (Exception e2) {
        }
    }
}

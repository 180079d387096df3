/*
 * Holds one raw JSON call from a web page for a named JS interface and turns it into a typed
 * H5CallTObject. setCacheAble can move the raw text into WebappCache and keep only a key.
 * stringFormat later reads that text back, removes the cache entry, URL-decodes the text if needed
 * and stores it in formatString. getH5CallContentObject runs stringFormat and then parses
 * formatString with the requested parameter class. Failures throw in non-release builds; in
 * release builds they are logged or return null.
 */
package com.beldarex.service.module.webapp.core.entity.base;

import android.os.SystemClock;
import android.text.TextUtils;

import com.beldarex.service.module.webapp.core.WebappCache;
import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.beldarex.service.module.webapp.core.utils.js.EJsInterfaceApi;
import com.qualerel.utils.LogCat;

import java.io.Serializable;

public class H5CallContent implements Serializable {

    private boolean cacheAble = false;
    private String h5CallJsonString;
    private Object h5CallObj;

    public EJsInterfaceApi jsInterfaceApi;
    public String jsApiName;
    public String cacheKey;

    public String formatString;

    public int pluginIndex;

    public H5CallContent(EJsInterfaceApi jsInterfaceApi, String apiName, String h5CallJsonString) {
        this.jsInterfaceApi = jsInterfaceApi;
        this.jsApiName = apiName;
        this.h5CallJsonString = h5CallJsonString;
    }

    public static H5CallContent createH5CallContent(EJsInterfaceApi jsInterfaceApi, String apiName, String h5CallJsonString) {
        return new H5CallContent(jsInterfaceApi, apiName, h5CallJsonString);
    }

    public H5CallContent setPluginIndex(int pluginIndex) {
        this.pluginIndex = pluginIndex;
        return this;
    }

    /**
     * Only the first switch from false to true does anything. Once cacheAble is true, later calls
     * change nothing.
     */
    public H5CallContent setCacheAble(boolean cacheAble) {
        if (!this.cacheAble) {
            if (cacheAble) {
                // Joins the api name, interface id and elapsed clock, e.g. "locate_2_5000", so
                // calls made at different times get different keys.
                String cacheKey = this.jsApiName + "_" + this.jsInterfaceApi.getJsInterfaceId() + ("_" + SystemClock.elapsedRealtime());
                if (WebappCache.saveH5CallCacheObject(cacheKey, this.h5CallJsonString)) {
                    this.cacheKey = cacheKey;
                    // The raw text is dropped from memory only after the cache has accepted it.
                    this.h5CallJsonString = null;
                } else {
                    LogCat.e("wrn cache", "cache key err");
                }
            }
            // The flag is set even when saving failed; cacheKey then stays empty, so stringFormat
            // falls back to h5CallJsonString.
            this.cacheAble = cacheAble;
        }
        return H5CallContent.this;
    }

    public H5CallContent stringFormat() {
        // Once a result exists it is reused, because the cached text can be read only once.
        if (!TextUtils.isEmpty(this.formatString)) {
            return H5CallContent.this;
        }
        String jsonString = this.h5CallJsonString;
        if (!TextUtils.isEmpty(this.cacheKey)) {
            jsonString = (String) WebappCache.getH5CallCacheObject(this.cacheKey);
            // The entry is removed right after it is read, so formatString is the only copy from
            // here on.
            WebappCache.removeH5CallCacheObjectByKey(this.cacheKey);
            if (TextUtils.isEmpty(jsonString)) {
                LogCat.e("wrn cache", "content err, cacheKey=" + this.cacheKey);
            }
        }
        // If the text is empty or null, formatString stays unset.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                this.formatString = H5CallContentHelper.decodeDataFromH5(jsonString);
                this.h5CallJsonString = null;// 处理好即置空
            } catch (Exception e) {
                LogCat.e("wrn h5CallContent", "decode err, name=" + this.jsApiName + ", e=" + e);
                // Release builds only log the failure and leave formatString unset.
                if (!WebappConfigHelper.getInstance().isRelease()) {
                    throw new RuntimeException("Content error =" + e);
                }
            }
        }
        return H5CallContent.this;
    }

    /**
     * h5Content 为Json字符串，泛型T 为 {@link BaseParamsObject} 的子类
     * 内容不合法时，非正式环境抛出异常，正式环境返回null，请注意处理
     */
    public <T extends BaseParamsObject> H5CallTObject<T> getH5CallContentObject(Class<T> clazz) {
        // Parsing runs on formatString, so stringFormat must succeed first.
        try {
            stringFormat();
            this.h5CallObj = H5CallContentHelper.fromJson(this.formatString, clazz);
            // param 的值可能为null，此类也依然需要继承 BaseParamsObject
            if (!WebappConfigHelper.getInstance().isRelease() && null != this.h5CallObj && null != ((H5CallTObject) (this.h5CallObj)).param && !(((H5CallTObject) this.h5CallObj).param instanceof BaseParamsObject)) {
                LogCat.e("wrn h5CallContent", "check BaseParamsObject fail, name=" + clazz.getName());
            }
            return (H5CallTObject) this.h5CallObj;
        } catch (Exception e) {
            if (!WebappConfigHelper.getInstance().isRelease()) {
                throw new RuntimeException("Content error =" + e);
            }
        }
        // Reached only in a release build after an exception.
        return null;
    }

}

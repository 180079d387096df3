/*
 * Singleton holding URL redirect patterns in three tiers: an in-memory copy, an on-disk cache, and
 * a default supplied at init. init must run before pull, which does nothing otherwise. pull sends
 * the current data version to a web service. A non-null response replaces the memory copy and is
 * written to disk, so later lookups see it.
 */
package com.qualerel.urlroute.pattern;

import android.content.Context;

import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.TaskWrapper;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.WrapperFactory;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.pattern.entity.URLPatternParameter;
import com.qualerel.urlroute.pattern.entity.obj.RedirectPattern;
import com.qualerel.urlroute.pattern.entity.reqbody.PatternReqBody;
import com.qualerel.urlroute.pattern.entity.resbody.PatternBody;
import com.qualerel.urlroute.utils.AssetsUtils;

import java.util.ArrayList;

public class UrlMapping {
    private static final String URL3_DIR = "url3";
    private static final String URL3_NAME = "urlMapping";

    private boolean mInitFlag = false;

    private TaskWrapper mTaskWrapper;
    private PatternBody mMemoryPattern;
    private PatternBody mDefaultPattern;
    private CacheHandler mPatternCacheHandler;


    private UrlMapping() {

    }

    public static UrlMapping getInstance() {
        return Singleton.MANAGER_INSTANCE;
    }

    /**
     * AssetsUtils.load turns the context and string into a PatternBody, which becomes the default
     * tier.
     */
    public void init(Context context, String json) {
        UrlMapping.this.init(context, AssetsUtils.load(context, json));
    }

    public void init(Context context, PatternBody patternBody) {

        mDefaultPattern = patternBody;

        // The cache is opened with the application context, not the context that was passed in.
        mPatternCacheHandler = Cache.with(context.getApplicationContext())
                .load()
                .dir(URL3_DIR)
                .name(URL3_NAME);

        mTaskWrapper = WrapperFactory.createBackground();

        // Set only after the cache handler and task wrapper exist, because pull uses both.
        mInitFlag = true;

    }

    /**
     * 拉去最新配置表
     */
    public void pull() {

        if (!mInitFlag) return;

        pull(dataVersion());

    }

    ArrayList<RedirectPattern> patterns() {
        return getPatternBody().redirectUrl;
    }

    String dataVersion() {
        return getPatternBody().dataVersion;
    }

    private void savePatternBody(PatternBody pattern) {

        // 更新缓存
        mMemoryPattern = pattern;
        write(pattern);
    }

    /**
     * If disk holds nothing, the memory field stays null, so each call reads disk again until a
     * pull succeeds. The default is returned but never stored in memory.
     */
    private PatternBody getPatternBody() {

        // 内存没有取磁盘，磁盘没有用默认配置
        if (mMemoryPattern == null) {
            mMemoryPattern = read();
            if (mMemoryPattern == null) {
                return mDefaultPattern;
            }
        }
        return mMemoryPattern;
    }



    private void write(PatternBody body) {
        mPatternCacheHandler.writeObject(body);
    }

    private PatternBody read() {
        return (PatternBody) mPatternCacheHandler.readObject(PatternBody.class);
    }

    private void pull(String dataVersion) {

        PatternReqBody body = new PatternReqBody();
        // The version comes from whichever tier getPatternBody picks, so before any download it is
        // the default's version.
        body.dataVersion = dataVersion;

        Requester requester = RequesterFactory.create(
                new WebService(URLPatternParameter.DEFAULT),
                body,
                PatternBody.class
        );

        mTaskWrapper.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {

                PatternBody patternBody = (PatternBody) jsonResponse.getPreParseResponseBody();
                // A null body, or a request that never reaches onSuccess, leaves memory and disk
                // unchanged.
                if (patternBody != null) {
                    // 保存patternBody
                    savePatternBody(patternBody);
                }
            }
        });
    }


    private static class Singleton {
        final static private UrlMapping MANAGER_INSTANCE = new UrlMapping();
    }

}

/*
 * Stores and reloads replies for requests that enable caching, through handlers obtained from
 * Cache on the global context. getCache and saveCache gate on the request's cache flag, ask
 * cacheKey for a key, and either fall back to read/write, which the base class routes to DEFAULT,
 * or use a handler bound to that key; subclasses customize by overriding cacheKey and
 * saveExtrasCondition. DEFAULT keys entries on the request body and tag.
 */
package com.qualerel.netframe.cache;

import json.gson.JsonHelper;
import crypto.md5.Md5Util;

import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.engine.Callback;

/**
 *
 * 声明cache结构
 */
public class HttpCache {

    /**
     * Replies are kept only for requests that carry a cache config, keyed by cacheKey(); without
     * a key of its own a cache reads and writes like DEFAULT.
     */
    public RealResponse read(RealRequest request) {
        return DEFAULT.read(request);
    }

    public void write(RealRequest request, RealResponse response) {
        DEFAULT.write(request, response);
    }

    public static HttpCache getDefault() {
        return DEFAULT;
    }

    /** Key of the stored reply; null uses read/write. */
    protected String cacheKey(Requester requester, RealRequest request) throws HttpException {
        return null;
    }

    /** Whether a reply whose callback gave a result other than 0 under "ret" is kept too. */
    protected boolean saveExtrasCondition(Requester requester, RealRequest request, RealResponse response, Callback.ResponseRet ret) {
        return false;
    }

    public RealResponse getCache(Requester requester, RealRequest request) {
        // Null requests and requests with caching off never touch the cache.
        if (request == null || !request.isUseCache()) {
            return null;
        }
        try {
            String key = cacheKey(requester, request);
            return key == null ? read(request) : handler(request, key).readObject(RealResponse.class);
        } catch (HttpException e) {
            // A failed key lookup counts as a cache miss.
            return null;
        }
    }

    public void saveCache(Requester requester, RealRequest request, RealResponse response, Callback.ResponseRet ret) {
        // Only replies with HTTP status 200 are stored.
        if (request == null || !request.isUseCache() || response == null || response.code() != 200) {
            return;
        }
        Object result = ret == null ? null : ret.get("ret");
        // A missing callback or "ret" entry saves, and so does a value equal to Integer 0; e.g.
        // ret 3 saves only if saveExtrasCondition agrees, and a Long 0 or string "0" counts as
        // non-zero.
        if (result != null && !Integer.valueOf(0).equals(result) && !saveExtrasCondition(requester, request, response, ret)) {
            return;
        }
        try {
            String key = cacheKey(requester, request);
            if (key == null) {
                write(request, response);
            } else {
                handler(request, key).writeObject(response, RealResponse.class);
            }
        } catch (HttpException e) {
            // no key, nothing stored
        }
    }

    /**
     * Same expiry and directory as DEFAULT, taken from request.cacheConfig(), but with the
     * caller's key.
     */
    private static CacheHandler handler(RealRequest request, String key) {
        CacheHandler handler = Cache.getInstance(ChainContext.getContext()).createDefaultHandler();
        handler.setExpireTime(request.cacheConfig().validTime());
        handler.setDirectory(request.cacheConfig().dir());
        handler.setKey(key);
        return handler;
    }

    public static final HttpCache DEFAULT = new HttpCache() {
        @Override
        public RealResponse read(RealRequest request) {
            // Key is the MD5 of the body's original data serialized to JSON with the request tag
            // appended, or the tag alone without a body; write builds the identical key so a
            // stored reply is found again.
            String md5 = request.body() != null ? Md5Util.md5OfString(JsonHelper.getInstance().toJson(request.body().originalData())) + request.tag() : request.tag();
            Cache cache = Cache.getInstance(ChainContext.getContext());
            CacheHandler handler = cache.createDefaultHandler();
            handler.setExpireTime(request.cacheConfig().validTime());
            handler.setDirectory(request.cacheConfig().dir());
            handler.setKey(md5);
            RealResponse response = handler.readObject(RealResponse.class);
            return response;
        }

        @Override
        public void write(RealRequest request, RealResponse response) {
            String md5 = request.body() != null ? Md5Util.md5OfString(JsonHelper.getInstance().toJson(request.body().originalData())) + request.tag() : request.tag();
            Cache cache = Cache.getInstance(ChainContext.getContext());
            CacheHandler handler = cache.createDefaultHandler();
            handler.setExpireTime(request.cacheConfig().validTime());
            handler.setDirectory(request.cacheConfig().dir());
            handler.setKey(md5);
            handler.writeObject(response, RealResponse.class);
        }
    };

}

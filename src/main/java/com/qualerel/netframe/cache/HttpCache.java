package com.qualerel.netframe.cache;

import json.gson.JsonHelper;
import crypto.md5.Md5Util;

import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.netframe.chain.ChainContext;

/**
 *
 * 声明cache结构
 */
public interface HttpCache {

    RealResponse read(RealRequest request);

    void write(RealRequest request, RealResponse response);

    public static final HttpCache DEFAULT = new HttpCache() {
        @Override
        public RealResponse read(RealRequest request) {
            // Key is the MD5 of the JSON body plus the tag, or the bare tag when there is no body.
            // write() builds it the same way, so a request finds what it stored.
            String md5 = request.body() != null ? Md5Util.md5OfString(JsonHelper.getInstance().toJson(request.body().originalData())) + request.tag() : request.tag();
            Cache cache = Cache.getInstance(ChainContext.getContext());
            CacheHandler handler = cache.createDefaultHandler();
            // Expiry and directory must match those used in write(), or a stored entry is not
            // found.
            handler.setExpireTime(request.cacheConfig().validTime());
            handler.setDirectory(request.cacheConfig().dir());
            handler.setKey(md5);
            RealResponse response = handler.readObject2(RealResponse.class);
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
            handler.writeObject2(response, RealResponse.class);
        }
    };

}

/*
 * Describes an immutable HTTP request, assembled by the nested Builder and read through plain
 * accessors. The builder accepts only POST and GET, creates an empty JSON body for a POST without
 * one, and gives each request a random key unless one is set. When a body exists, the constructor
 * adds its content type to the headers.
 */
package com.qualerel.net;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class RealRequest {

    public static final String[] METHODS = new String[]{"POST", "GET"};

    /**
     * Serves as the lookup set for checkMethod; LinkedHashSet keeps the METHODS order.
     */
    public final static Set<String> SET_METHODS = new LinkedHashSet<>(Arrays.asList(METHODS));

    public final String mUrlString;
    public final String mMethod;
    public final RealRequestBody mRequestBody;
    public final RealHeaders mHeaders;
    public final CacheConfig mCacheConfig;
    public final String mKey;
    public final String mTag;

    public RealRequestBody body() {
        return mRequestBody;
    }

    public CacheConfig cacheConfig() {
        return mCacheConfig;
    }

    public RealHeaders headers() {
        return mHeaders;
    }

    public boolean isUseCache() {
        return mCacheConfig != null;
    }

    public String key() {
        return mKey;
    }

    public String method() {
        return mMethod;
    }

    public String tag() {
        return mTag;
    }

    public String url() {
        return mUrlString;
    }

    private RealRequest(Builder builder) {
        this.mUrlString = builder.urlString;
        this.mMethod = builder.method;
        this.mRequestBody = builder.requestBody;
        // The request keeps the builder's headers object itself, not a copy, so the Content-Type
        // added below also appears in the builder.
        this.mHeaders = builder.headers;
        this.mCacheConfig = builder.cacheConfig;
        if (null != this.mRequestBody)
            this.mHeaders.addHeader("Content-Type", this.mRequestBody.type());
        this.mKey = builder.key;
        mTag = builder.tag;
    }

    public static class Builder {

        /**
         * Stays GET until get() or post() changes it, so a builder with no method call sends GET
         * with no body.
         */
        public String method = "GET";

        public CacheConfig cacheConfig;

        public RealHeaders headers = new RealHeaders();

        public String urlString;

        /**
         * Each builder gets a fresh UUID, so requests without key() get distinct keys, but two
         * builds from one builder share the same key.
         */
        public String key = UUID.randomUUID().toString();

        public RealRequestBody requestBody;

        public String tag;

        /**
         * The match is exact and case-sensitive, so "post" is rejected.
         */
        private boolean checkMethod(String method) {
            return method != null && SET_METHODS.contains(method);
        }

        private void method(String method, RealRequestBody requestBody) {
            // An unknown method leaves both the method and the body unchanged, without any error.
            if (checkMethod(method)) {
                this.method = method;
                if (null == requestBody) {
                    if (method.equals(METHODS[1])) {
                        requestBody = null;
                    } else {
                        // Example: post(null) yields a POST with an empty body typed
                        // "application/json;charset=utf-8", and the constructor then adds that
                        // type as the Content-Type header.
                        requestBody = RealRequestBody.create("application/json;charset=utf-8", "");
                    }
                }
                this.requestBody = requestBody;
            }
        }

        public Builder addHeader(String key, String value) {
            this.headers.addHeader(key, value);
            return this;
        }

        public RealRequest build() {
            return new RealRequest(this);
        }

        public Builder cacheConfig(CacheConfig cacheConfig) {
            this.cacheConfig = cacheConfig;
            return this;
        }

        public Builder get() {
            this.method("GET", null);
            return this;
        }

        public Builder header(String name, int value) {
            return header(name, String.valueOf(value));
        }

        public Builder header(String name, boolean value) {
            return header(name, String.valueOf(value));
        }

        public Builder header(String key, String value) {
            // A null name or value is dropped silently.
            if (key != null && value != null)
                this.headers.setHeader(key, value);
            return this;
        }

        public Builder headers(RealHeaders headers) {
            this.headers.headers(headers);
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder post(RealRequestBody requestBody) {
            this.method("POST", requestBody);
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder url(String urlString) {
            this.urlString = urlString;
            return this;
        }
    }

}

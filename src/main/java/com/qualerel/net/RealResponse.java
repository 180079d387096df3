/*
 * Holds an HTTP response built through the nested Builder: status code, headers and body.
 * isFromCache starts false and is set only by setCacheFlag. Because the field is transient, Java
 * serialization skips it, so a deserialized response reads false until it is flagged again.
 */
package com.qualerel.net;

public class RealResponse {

    public RealHeaders mHeaders;

    public RealResponseBody mResponseBody;

    public int mCode;

    public transient boolean isFromCache;

    public RealResponseBody body() {
        return mResponseBody;
    }

    public int code() {
        return mCode;
    }

    public boolean getCacheFlag(){
        return isFromCache;
    }

    public String header(String key) {
        // Without a headers object this returns an empty string, not null.
        return mHeaders != null ? mHeaders.getHeader(key) : "";
    }

    public RealHeaders headers() {
        return mHeaders;
    }

    public void setCacheFlag() {
        isFromCache = true;
    }

    private RealResponse(Builder builder) {
        this.mHeaders = builder.headers;
        this.mResponseBody = builder.responseBody;
        this.mCode = builder.code;
        this.isFromCache = false;
    }

    public static class Builder {

        public RealHeaders headers = new RealHeaders();

        /**
         * Stays -1 when code() is never called.
         */
        public int code = -1;

        public RealResponseBody responseBody;

        public Builder addHeader(String key, String value) {
            headers.addHeader(key,value);
            return this;
        }

        public RealResponse build() {
            return new RealResponse(this);
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }
        public Builder header(String key, String value) {
            headers.setHeader(key, value);
            return this;
        }

        public Builder headers(RealHeaders headers) {
            // Replaces the whole headers object, so headers added earlier through addHeader or
            // header are dropped; call this method first.
            this.headers = headers;
            return this;
        }

        public Builder response(RealResponseBody body) {
            this.responseBody = body;
            return this;
        }
    }

}

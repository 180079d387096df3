package com.qualerel.net;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Header names and values of a request or response; names compare without case, one value per name.
 */
public class RealHeaders {

    private final TreeMap<String, String> mHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public RealHeaders addHeader(String key, String value) {
        if (key != null && value != null) {
            mHeaders.put(key, value);
        }
        return this;
    }

    public RealHeaders setHeader(String key, String value) {
        return addHeader(key, value);
    }

    public String getHeader(String key) {
        return key == null ? null : mHeaders.get(key);
    }

    /**
     * Copies every header of the other object into this one; null copies nothing.
     */
    public RealHeaders headers(RealHeaders headers) {
        if (headers != null) {
            mHeaders.putAll(headers.mHeaders);
        }
        return this;
    }

    public Set<String> keySet() {
        return mHeaders.keySet();
    }

    public Map<String, String> toMap() {
        return mHeaders;
    }
}

package com.qualerel.net;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Header names and values of a request or response, one value per name. Names are kept in lower case,
 * so lookups ignore case, also after the headers were stored with a cached reply.
 */
public class RealHeaders {

    private final LinkedHashMap<String, String> mHeaders = new LinkedHashMap<>();

    public RealHeaders addHeader(String key, String value) {
        if (key != null && value != null) {
            mHeaders.put(key.toLowerCase(Locale.ROOT), value);
        }
        return this;
    }

    public RealHeaders setHeader(String key, String value) {
        return addHeader(key, value);
    }

    public String getHeader(String key) {
        return key == null ? null : mHeaders.get(key.toLowerCase(Locale.ROOT));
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

/*
 * Copies each RealHeaders entry into OkHttp Headers, giving empty Headers for null input.
 */
package com.qualerel.net.impl.okhttp.convert;

import com.qualerel.net.RealHeaders;
import com.qualerel.net.convert.RequestHeaderConvert;

import java.util.Map;

import okhttp3.Headers;

public class OKHttpRequestHeaderConvert implements RequestHeaderConvert<Headers> {
    @Override
    public Headers convert(RealHeaders headers) {
        Headers.Builder builder = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.toMap().entrySet()) {
                // Names arrive lower-cased from RealHeaders, which is harmless because HTTP header
                // names ignore case.
                builder.add(e.getKey(), e.getValue());
            }
        }
        return builder.build();
    }
}

/*
 * Copies an OkHttp Headers into a new RealHeaders, with one addHeader call per name/value pair, in
 * index order.
 */
package com.qualerel.net.impl.okhttp.convert;

import com.qualerel.net.RealHeaders;
import com.qualerel.net.convert.ResponseHeaderConvert;

import okhttp3.Headers;

public class OKHttpResponseHeaderConvert implements ResponseHeaderConvert<Headers> {
    @Override
    public RealHeaders convert(Headers headers) {
        RealHeaders ret = new RealHeaders();
        // OkHttp keeps a repeated name as separate indexed pairs, so each occurrence is passed on.
        for (int i = 0; i < headers.size(); i++) {
            ret.addHeader(headers.name(i), headers.value(i));
        }
        return ret;
    }
}

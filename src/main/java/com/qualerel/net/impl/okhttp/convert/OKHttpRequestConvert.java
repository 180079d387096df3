/*
 * Builds an OkHttp Request from a RealRequest and its already converted headers, tagging it with
 * the request's key.
 */
package com.qualerel.net.impl.okhttp.convert;

import com.qualerel.net.RealRequest;
import com.qualerel.net.convert.RequestConvert;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OKHttpRequestConvert implements RequestConvert<Request, Headers> {
    @Override
    public Request convert(RealRequest request, Headers headers) {
        Request.Builder builder = new Request.Builder().url(request.url()).headers(headers).tag(request.key());
        // The comparison is exact, so only "POST" sends a body; any other method, lower-case
        // "post" included, becomes GET.
        if ("POST".equals(request.method())) {
            String type = request.body() == null ? null : request.body().type();
            String content = request.body() == null ? "" : request.body().string();
            // A missing body posts an empty string, and a missing type gives a null media type.
            builder.post(RequestBody.create(type == null ? null : MediaType.parse(type), content == null ? "" : content));
        } else {
            builder.get();
        }
        return builder.build();
    }
}

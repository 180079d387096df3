/*
 * Turns an OkHttp Response into a RealResponse: code, converted headers and the whole body read as
 * text.
 */
package com.qualerel.net.impl.okhttp.convert;

import com.qualerel.net.RealResponse;
import com.qualerel.net.RealResponseBody;
import com.qualerel.net.convert.ResponseConvert;
import com.qualerel.net.convert.ResponseHeaderConvert;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OKHttpResponseConvert implements ResponseConvert<Response, Headers> {
    @Override
    public RealResponse convert(Response response, ResponseHeaderConvert<Headers> headerConvert) throws IOException {
        // A null body becomes empty text. body.string() reads the whole body into memory.
        ResponseBody body = response.body();
        try {
            return new RealResponse.Builder()
                    .code(response.code())
                    .headers(headerConvert.convert(response.headers()))
                    .response(new RealResponseBody(body == null ? "" : body.string()))
                    .build();
        } finally {
            // Closes the response even when reading or conversion throws, so the connection is
            // released on every path.
            response.close();
        }
    }
}

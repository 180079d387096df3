/*
 * Runs HTTP requests through OkHttp for the BaseHttpTask framework, handing back four static
 * converters for request, request headers, response and response headers. get executes a call
 * synchronously on the client from client(), which derives a per-call client when the task carries
 * its own verifier or timeouts, and then unzips gzip bodies. Instances come only from the nested
 * Builder, which presets timeouts, redirects and dispatcher limits before wrapping the
 * OkHttpClient it builds.
 */
package com.qualerel.net.impl.okhttp;

import com.qualerel.net.DnsController;
import com.qualerel.net.convert.RequestConvert;
import com.qualerel.net.convert.RequestHeaderConvert;
import com.qualerel.net.convert.ResponseConvert;
import com.qualerel.net.convert.ResponseHeaderConvert;
import com.qualerel.net.impl.BaseHttpTask;
import com.qualerel.net.impl.okhttp.convert.OKHttpRequestConvert;
import com.qualerel.net.impl.okhttp.convert.OKHttpRequestHeaderConvert;
import com.qualerel.net.impl.okhttp.convert.OKHttpResponseConvert;
import com.qualerel.net.impl.okhttp.convert.OKHttpResponseHeaderConvert;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.http.RealResponseBody;
import okhttp3.internal.tls.OkHostnameVerifier;

import okio.GzipSource;
import okio.Okio;

/**
 *
 * okhttp 的实现
 */
public class OKHttpTask extends BaseHttpTask<Request, Response, Headers, Headers> {

    public static final HostnameVerifier DEFAULT_HOST_NAME_VERIFIER = OkHostnameVerifier.INSTANCE;

    public final OkHttpClient mOkHttpClient;

    /**
     * One converter instance of each kind is shared by every task; the four overrides below return
     * them.
     */
    public static final OKHttpRequestConvert CONVERT_REQUEST = new OKHttpRequestConvert();
    public static final OKHttpRequestHeaderConvert CONVERT_HEADER_REQUEST = new OKHttpRequestHeaderConvert();
    public static final OKHttpResponseConvert CONVERT_RESPONSE_DATA = new OKHttpResponseConvert();
    public static final OKHttpResponseHeaderConvert CONVERT_HEADER_RESPONSE = new OKHttpResponseHeaderConvert();

    @Override
    public RequestConvert<Request, Headers> reqConvert() {
        return CONVERT_REQUEST;
    }

    @Override
    public RequestHeaderConvert<Headers> reqHeaderConvert() {
        return CONVERT_HEADER_REQUEST;
    }

    @Override
    public ResponseConvert<Response, Headers> rspConvert() {
        return CONVERT_RESPONSE_DATA;
    }

    @Override
    public ResponseHeaderConvert<Headers> rspHeaderConvert() {
        return CONVERT_HEADER_RESPONSE;
    }

    private OKHttpTask(OkHttpClient okHttpClient) {
        this.mOkHttpClient = okHttpClient;
    }

    @Override
    public Response get(Request realHttpRequest) throws IOException {
        // Runs synchronously on the calling thread; network failures reach the caller as
        // IOException.
        Response response = client().newCall(realHttpRequest).execute();
        // Only a Content-Encoding of gzip, in any letter case, is rewritten; other responses are
        // returned untouched.
        if (!"gzip".equalsIgnoreCase(response.header("Content-Encoding"))){
            return response;
        }
        Response.Builder builder = response.newBuilder();
        // A response without a body has nothing to unzip and is returned with its original
        // headers.
        if (response.body() == null){
            return response;
        }
        // The gzip stream is decoded as the caller reads the new body.
        GzipSource responseBody = new GzipSource(response.body().source());
        // Content-Encoding and Content-Length describe the compressed bytes, so both are dropped;
        // after the removal HttpHeaders.contentLength reports -1, an unknown length.
        Headers strippedHeaders = response.headers().newBuilder()
                .removeAll("Content-Encoding")
                .removeAll("Content-Length")
                .build();
        // The builder from newBuilder keeps status, request and other fields of the original
        // response; only headers and body are replaced.
        return builder.headers(strippedHeaders)
                .body(new RealResponseBody(strippedHeaders.get("Content-Type"), HttpHeaders.contentLength(strippedHeaders), Okio.buffer(responseBody)))
                .build();
    }

    @Override
    public HostnameVerifier getDefaultHostnameVerifier() {
        return DEFAULT_HOST_NAME_VERIFIER;
    }

    /** The client with the verifier and timeouts set on this task, if any. */
    private OkHttpClient client() {
        // Negative timeouts mean unset; when nothing is overridden the base client is reused
        // without building a new one.
        if (hostnameVerifier == null && connectTimeoutMillis < 0 && readTimeoutMillis < 0) {
            return mOkHttpClient;
        }
        // newBuilder derives a client sharing the base client's pool and dispatcher; e.g.
        // connectTimeoutMillis 3000 with readTimeoutMillis -1 overrides only the connect timeout.
        OkHttpClient.Builder b = mOkHttpClient.newBuilder();
        if (hostnameVerifier != null) b.hostnameVerifier(hostnameVerifier);
        if (connectTimeoutMillis >= 0) b.connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS);
        if (readTimeoutMillis >= 0) b.readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS);
        return b.build();
    }

    public static class Builder {
        /**
         * At most 64 requests in flight overall and 16 per host, applied through a dedicated
         * Dispatcher in the constructor.
         */
        public static final int MAX_SIZE_REQUEST = 64;

        public static final int MAX_SIZE_PER_HOST = 16;

        /**
         * Defaults in milliseconds: 5000 to connect, and READ_TIME_OUT below is 4 * 10 * 1000 =
         * 40000 to read.
         */
        public static final int CONNECT_TIME_OUT = 5 * 1000;

        public static final int READ_TIME_OUT = 4 * 10 * 1000;

        public final OkHttpClient.Builder builder;

        /**
         * Every Builder starts from its own OkHttpClient.Builder with these defaults and redirects
         * followed; the setters below override them.
         */
        public Builder(){
            builder = new OkHttpClient.Builder();
            builder.connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS);
            builder.readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS);
            builder.followRedirects(true);
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(MAX_SIZE_REQUEST);
            dispatcher.setMaxRequestsPerHost(MAX_SIZE_PER_HOST);
            builder.dispatcher(dispatcher);
        }

        public OKHttpTask.Builder connectTimeout(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public OKHttpTask.Builder sslSocketFactory(SSLSocketFactory sslSocketFactory) {
            builder.sslSocketFactory(sslSocketFactory);
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            return this;
        }

        /**
         * A null controller leaves OkHttp's default resolver in place.
         */
        public OKHttpTask.Builder dns(final DnsController dnsController) {
            if (dnsController != null){
                builder.dns(new Dns(){
                    @Override
                    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                        List<InetAddress> inetAddresses = dnsController.lookup(hostname);
                        // A null list from the controller falls back to system DNS; an empty list
                        // is returned as is.
                        if (inetAddresses == null){
                            return Dns.SYSTEM.lookup(hostname);
                        }
                        return inetAddresses;
                    }
                });
            }
            return this;
        }

        public OKHttpTask.Builder followRedirects(boolean isAllow) {
            builder.followRedirects(isAllow);
            return this;
        }

        public OKHttpTask.Builder hostnameVerifier(HostnameVerifier hostnameVerifier){
            builder.hostnameVerifier(hostnameVerifier);
            return this;
        }

        public OKHttpTask.Builder readTimeout(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        /**
         * Each call wraps a freshly built OkHttpClient in a new task.
         */
        public OKHttpTask build() {
            return new OKHttpTask(builder.build());
        }
    }

}

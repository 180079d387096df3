/*
 * Sends requests through one shared OkHttpClient with no connection retry and 10/20/10-second
 * connect/read/write timeouts. enqueue turns an IRequest into an OkHttp Request through
 * buildRequest. For method 1, prepareOptions first rewraps the params, and the result is
 * serialized, AES-encrypted with the session key, put in a small JSON envelope and gzipped as the
 * body. The blocking call then runs through AsyncExecutor, whose producer yields either the
 * response bytes or a NetFrameworkError, and the result callback routes that value to onPost or
 * onError.
 */
package app.net.okhttp;

import android.text.TextUtils;

import app.net.error.NetErrorFactory;
import app.security.codec.AesUtil;
import app.security.crypto.SessionManager;
import app.util.async.AsyncExecutor;
import app.util.async.ResultCallback;

import com.alibaba.fastjson.JSONObject;
import com.te.base.utils.async.Producer;
import com.te.framework.net.error.NetFrameworkError;
import com.te.framework.net.request.IRequest;
import com.te.framework.netmid.request.RequestOption;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.GzipSource;
import okio.Okio;

public class OkHttpNetwork {

    public OkHttpClient client;

    public OkHttpNetwork() {
        client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile OkHttpNetwork instance;

    /**
     * get OkHttpNetwork instance(single)
     *
     * @return 单例
     */
    public static OkHttpNetwork getInstance() {
        if (instance == null) {
            synchronized (OkHttpClient.class) {
                if (instance == null) {
                    instance = new OkHttpNetwork();
                }
            }
        }
        return instance;
    }

    public final Request buildRequest(final IRequest request) {
        Request.Builder builder = new Request.Builder().url(request.getReqOption().getUrl());
        // Method code 1 is sent as POST with an encoded body; any other code keeps OkHttp's
        // default GET with no body.
        if (request.getReqOption().getMethod() == 1) {
            try {
                // prepareOptions must run before build(), because it moves params into the
                // head/body envelope and replaces the HTTP headers read when the request headers
                // are built below.
                prepareOptions((RequestOption) request.getReqOption());
                String json = ((RequestOption) request.getReqOption()).build();
                String sessionKey = SessionManager.getSessionKey(request.getReqOption());
                // 先加密出 R 出来
                String desData = AesUtil.encrypt(json, sessionKey);
                JSONObject postData = new JSONObject();
                postData.put("ct", "3");
                postData.put("v", "9.52.0");
                postData.put("r", desData);
                // 再压缩为gzip
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                gzipOutputStream.write(postData.toString().getBytes());
                gzipOutputStream.flush();
                // close() writes the gzip trailer, so the byte array is only complete after it and
                // must not be read before.
                gzipOutputStream.close();
                // 设置请求体
                builder.method("POST", RequestBody.create(MediaType.parse("application/x-gzip"), byteArrayOutputStream.toByteArray()));
            } catch (Exception e) {
                // Any failure, including encryption, is wrapped as IllegalStateException, which
                // enqueue catches to report error -1.
                throw new IllegalStateException(e);
            }
        }
        // Headers are read after prepareOptions has replaced them, so a POST sends at most the
        // three common entries, and any with an empty value is dropped.
        return builder.headers(buildHeaders(request.getReqOption().getHttpHeader())).build();
    }

    /**
     * judge the specific call is running or finshed
     *
     * @param call the call judged
     * @return true就是正在执行，false就是执行完成
     */
    public boolean isCallRunning(final Call call) {
        // call.execute() in enqueue registers the call with the dispatcher as a running
        // synchronous call, so it is listed here until it finishes; a finished call returns false.
        return this.client.dispatcher().runningCalls().contains(call);
    }

    public Call enqueue(final IRequest request) {
        // onReady and onDoing fire on the caller's thread before the network call starts. A POST
        // body that cannot be built is reported as error code -1, and no call is made.
        final Call call;
        try {
            call = client.newCall(buildRequest(request));
        } catch (IllegalStateException e) {
            request.getIResponseCallback().onError(request, NetErrorFactory.create(-1, e.getMessage()));
            return null;
        }
        request.getIResponseCallback().onReady(request);
        request.getIResponseCallback().onDoing(request);
        // The producer does the blocking call and returns either a byte[] or a NetFrameworkError,
        // and the ResultCallback tells the two apart by type.
        AsyncExecutor.execute(new Producer() {
            @Override
            public Object run() {
                Object responseBytes;
                Response response = null;
                try {
                    response = call.execute();
                    if (response != null) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // Decompression depends on the option's compress value, not on the
                                // response's Content-Encoding header.
                                if ("gzip".equals(request.getReqOption().getCompress())) {
                                    // okio 解压 gzip压缩的流
                                    responseBytes = Okio.buffer(new GzipSource(response.body().source())).readByteArray();
                                } else {
                                    responseBytes = response.body().bytes();
                                }
                            } else {
                                // A successful response with no body becomes error code 300; a
                                // non-2xx response keeps its HTTP code and message.
                                responseBytes = NetErrorFactory.create(300, "server response data is null");
                            }
                        } else {
                            responseBytes = NetErrorFactory.create(response.code(), response.message());
                        }
                    } else {
                        responseBytes = NetErrorFactory.create(-1, "okhttp response is null");
                    }
                } catch (Exception e) {
                    responseBytes = NetErrorFactory.create(-1, e.getMessage());
                    e.printStackTrace();
                } finally {
                    // Closing the body releases the connection on every path, including after an
                    // exception.
                    if (response != null && response.body() != null) {
                        response.body().close();
                    }
                }
                return responseBytes;
            }
        },new ResultCallback(){
            @Override
            public void onResult(Object result) {
                if (result instanceof NetFrameworkError) {
                    // handle error
                    request.getIResponseCallback().onError(request, (NetFrameworkError) result);
                } else {
                    // handle response bytes[]
                    request.getIResponseCallback().onPost(request, (byte[]) result);
                }
            }
        });
        return call;
    }


    /**
     * With a null header map nothing changes. Otherwise non-empty headers, minus the three common
     * keys, go into "head" and params into "body": headers {token:a, compress:x} give
     * {"head":{"token":"a"},"body":{...}}. Params already wrapped (a request started again) stay as
     * they are.
     */
    public final void prepareOptions(RequestOption option) {
        try {
            Map<String, String> header = option.getHttpHeader();
            JSONObject bigData = new JSONObject();
            JSONObject head = new JSONObject();
            JSONObject sendData = new JSONObject();
            if (header != null && !option.getJsonParam().containsKey("head")) {
                final Map<String, String> commonVal = new HashMap<>();
                commonVal.put("Content-Type", "application/x-gzip");
                commonVal.put("Accept-Charset", "utf-8");
                commonVal.put("compress", option.getCompress());
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                        if (commonVal.containsKey(entry.getKey())) {
                            continue;
                        }
                        head.put(entry.getKey(), entry.getValue());
                    }
                }
                for(Map.Entry<String, Object> entry : option.getJsonParam().entrySet()){
                    sendData.put(entry.getKey(),entry.getValue());
                }
                bigData.put("head", head);
                bigData.put("body", option.getJsonParam());
                option.setJsonParam(bigData);
                // The original headers are dropped: the client then sends only Content-Type,
                // Accept-Charset and compress, and any other header travels inside the encrypted
                // head object.
                option.setHttpHeader(commonVal);
            }
        } catch (Exception e) {
            // Errors here are printed and swallowed, and buildRequest goes on with the option as
            // it stands.
            e.printStackTrace();
        }

    }


    /**
     * Entries with an empty key or value are skipped; a null or empty map gives no headers.
     */
    public final Headers buildHeaders(Map<String, String> headerMap) {
        Headers.Builder headerBuilder = new Headers.Builder();
        if (headerMap != null && headerMap.size() > 0) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    headerBuilder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return headerBuilder.build();
    }
}

/*
 * Collects tracking data for one Requester: the request and response objects, any error, and a
 * string-keyed property map of timings, sizes and a result code. The constructor fills every known
 * key with a default, and the setters overwrite entries as the request proceeds, so readers find
 * those keys present. Whichever of setSuccess, setError or setCanceled runs last decides the
 * result entry.
 */
package com.qualerel.netframe.track;

import com.qualerel.net.RealRequest;
import com.qualerel.net.RealRequestBody;
import com.qualerel.net.RealResponse;
import com.qualerel.net.RealResponseBody;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.engine.Callback;

import java.util.HashMap;
import java.util.Set;

/**
 * Request请求流程
 */
public class RequestFlow {

    /**
     * Result
     */
    public static final String KEY_RESULT = "ret";

    /**
     * 请求构建时间
     */
    public static final String KEY_TIME_BUILD = "time-build";

    /**
     * RTT
     */
    public static final String KEY_TIME_RTT = "time-rtt";

    /**
     * 解析时间
     */
    public static final String KEY_TIME_PARSE = "time-parse";

    /**
     * 服务端时间
     */
    public static final String KEY_TIME_SERVER = "time-server";

    /**
     * 请求大小
     */
    public static final String KEY_SIZE_REQUEST = "size-request";

    /**
     * 响应大小
     */
    public static final String KEY_SIZE_RESPONSE = "size-response";

    /**
     * 返回成功
     */
    public static final int RET_SUCCESS = 0x0008;

    /**
     * 返回失败
     */
    public static final int RET_FAILED = 0x0016;

    /**
     * 返回取消
     */
    public static final int RET_CANCELED = 0x0026;

    /**
     * 未知
     */
    public static final int RET_UNKNOWN = 0x0036;

    /**
     * 返回业务掩码
     */
    public static final int RET_BIZ_MASK = 0x0004;

    /**
     * 默认时间
     */
    public static final long DEFAULT_TIME = -1L;

    /**
     * 默认大小
     */
    public static final int DEFAULT_SIZE = -1;

    private final Requester mRequester;

    private final HashMap<String, Object> mProperties;

    private RealRequest mRealRequest;

    private RealResponse mRealResponse;

    private HttpException mException;

    public RequestFlow(Requester requester) {

        mRequester = requester;
        mProperties = new HashMap<>();

        // default.
        mProperties.put(KEY_TIME_BUILD, DEFAULT_TIME);
        mProperties.put(KEY_TIME_RTT, DEFAULT_TIME);
        mProperties.put(KEY_TIME_PARSE, DEFAULT_TIME);
        // Unlike the other time keys, this starts as the wall-clock time of construction rather
        // than -1. setSuccess may replace it with the value from the parse result.
        mProperties.put(KEY_TIME_SERVER, System.currentTimeMillis());

        mProperties.put(KEY_SIZE_REQUEST, DEFAULT_SIZE);
        mProperties.put(KEY_SIZE_RESPONSE, DEFAULT_SIZE);

        // The result stays RET_UNKNOWN until one of the outcome setters runs.
        mProperties.put(KEY_RESULT, RET_UNKNOWN);
    }

    public Requester requester() {
        return mRequester;
    }

    public RealRequest realRequest() {
        return mRealRequest;
    }

    public RealResponse realResponse() {
        return mRealResponse;
    }

    public HttpException error() {
        return mException;
    }

    public Object getProperties(String key) {
        return mProperties.get(key);
    }

    public void setRealRequest(RealRequest request) {

        mRealRequest = request;

        // A null request or body records DEFAULT_SIZE (-1) rather than failing.
        addProperties(KEY_SIZE_REQUEST, requestSize(request));
    }

    public void setRealResponse(RealResponse response) {
        mRealResponse = response;

        addProperties(KEY_SIZE_RESPONSE, responseSize(response));
    }

    public void setSuccess(Callback.ResponseRet responseRet) {

        int ret = RET_SUCCESS;

        if (responseRet != null) {

            // Copied as-is, so a missing entry in responseRet stores null in place of the -1
            // default.
            addProperties(KEY_TIME_PARSE, responseRet.get(KEY_TIME_PARSE));
            addProperties(KEY_TIME_SERVER, responseRet.get(KEY_TIME_SERVER));

            Object obj = responseRet.get(KEY_RESULT);
            if (obj != null) {
                // The business result is ORed into the success flag: RET_SUCCESS 0x0008 with an
                // entry of 0x0004 gives 0x000C. A non-Integer entry throws ClassCastException.
                ret |= (Integer) obj;
            }
        }

        addProperties(KEY_RESULT, ret);
    }

    public void setError(HttpException e) {

        mException = e;

        // Discards any size recorded by setRealResponse, so a failed request reports -1 for the
        // response size.
        addProperties(KEY_SIZE_RESPONSE, DEFAULT_SIZE);
        addProperties(KEY_RESULT, RET_FAILED);
    }

    public void setCanceled(HttpException e) {

        mException = e;

        // Same size reset as in setError; only the result code differs.
        addProperties(KEY_SIZE_RESPONSE, DEFAULT_SIZE);
        addProperties(KEY_RESULT, RET_CANCELED);
    }


    public void addProperties(String key, Object obj) {
        mProperties.put(key, obj);
    }

    private int requestSize(RealRequest request) {

        RealRequestBody body = request == null ? null : request.body();
        // The size is the length of the body's string() value.
        return body == null ? DEFAULT_SIZE : body.string().length();
    }

    private int responseSize(RealResponse response) {

        RealResponseBody body = response == null ? null : response.body();
        return body == null ? DEFAULT_SIZE : body.string().length();
    }

    @Override
    public String toString() {

        StringBuffer buffer = new StringBuffer();

        buffer.append("url : ");
        buffer.append(mRequester.service().url());

        buffer.append("\n");

        // HashMap keys come out in no fixed order, so the property lines may appear in any order.
        // The url line above needs the requester and its service to be non-null.
        Set<String> keys = mProperties.keySet();
        for (String key : keys) {
            buffer.append(key);
            buffer.append(" : ");
            buffer.append(mProperties.get(key));
            buffer.append("\n");
        }

        return buffer.toString();
    }
}

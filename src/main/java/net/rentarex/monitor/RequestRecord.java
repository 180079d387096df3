/*
 * Collects metrics for one request in a string-keyed map: build time, request and response sizes,
 * and a result code under "ret". recordMetrics measures the request side. setResponse,
 * setException and failRequest record the outcome, each storing its own "ret" value. toString
 * prints the URL and every entry.
 */
package net.rentarex.monitor;

import com.qualerel.net.RealRequest;
import com.qualerel.net.RealRequestBody;
import com.qualerel.net.RealResponse;
import com.qualerel.net.RealResponseBody;
import com.qualerel.net.exception.HttpException;

import java.util.HashMap;
import java.util.Set;

public class RequestRecord {
    public final RealRequest request;
    public RealResponse response;
    public final HashMap<String, Object> params;

    public RequestRecord(RealRequest request) {
        this.request = request;
        this.params = new HashMap<>();
        // Every key is seeded with -1 so toString lists it before it is measured. The seeds are
        // Long and Integer to match the boxed types stored later: a long time difference and int
        // sizes.
        this.params.put("validTime-build", -1L);
        this.params.put("validTime-rtt", -1L);
        this.params.put("size-request", -1);
        this.params.put("size-response", -1);
        this.params.put("ret", 54);
    }

    public void recordMetrics() {
        // Build time is the wall-clock milliseconds spent producing the body string.
        long startBT = System.currentTimeMillis();
        RealRequestBody requestBody = request.body();
        if (requestBody != null) {
            // builds the body so that its cost is measured
            requestBody.string();
        }
        this.putParam("validTime-build", (System.currentTimeMillis() - startBT));
        this.putParam("size-request", getRequestSize(request));
    }

    public RealRequest getRequest() {
        return request;
    }

    public RealResponse getResponse() {
        return response;
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    public void putParam(String key, Object val) {
        params.put(key, val);
    }

    public HttpException exception;

    public HttpException getException() {
        return exception;
    }

    /**
     * Size is the body string's length in UTF-16 chars, not bytes, and is -1 when there is no
     * request or body.
     */
    public final int getRequestSize(RealRequest request) {
        RealRequestBody body = request == null ? null : request.body();
        if (body != null) {
            String requestBodyData = body.string();
            return requestBodyData.length();
        }
        return -1;
    }


    public final int getResponseSize(RealResponse response) {
        RealResponseBody body = response == null ? null : response.body();
        if (body != null) {
            String responseBodyData = body.string();
            return responseBodyData.length();
        }
        return -1;
    }

    /**
     * Reads the whole response body as a string in order to measure it.
     */
    public void setResponse(RealResponse response) {
        this.response = response;
        this.putParam("size-response", getResponseSize(response));
        this.putParam("ret", 8);
    }

    public void setException(HttpException e) {
        exception = e;
        this.putParam("size-response", -1);
        this.putParam("ret", 38);
    }

    public void failRequest(HttpException e) {
        exception = e;
        this.putParam("size-response", -1);
        this.putParam("ret", 22);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("url : ").append(request.url()).append("\n");
        Set<String> keys = this.params.keySet();
        // HashMap iteration order is unspecified, so the order of the lines can change.
        for (String key : keys) {
            sb.append(key);
            sb.append(" : ");
            sb.append(this.params.get(key)).append("\n");
        }

        return sb.toString();
    }
}

/*
 * Volley request with a byte[] result that bridges Volley's lifecycle to a NetRequest and its
 * callback. The constructor wraps the caller's callback in a TimingCallback and copies the
 * option's headers, plus session headers from SessionManager, into this request. Parsing records
 * the HTTP status on the timing callback and returns the raw bytes. Delivery checks the response
 * with SessionManager and either posts it or calls c with "BadAesSession", resets the option and
 * resends the NetRequest. Errors are converted to NetFrameworkError for onError.
 */
package app.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.elong.volley.ParseError;
import com.elong.volley.Request;
import com.elong.volley.Response;
import com.elong.volley.VolleyError;
import com.elong.volley.toolbox.VolleyErrorConverter;
import com.te.framework.net.request.BaseRequestOption;
import com.te.framework.net.request.IRequest;
import com.te.framework.net.request.callback.INetworkCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import app.net.callback.TimingCallback;
import app.security.crypto.SessionManager;

public class NetVolleyRequest extends Request<byte[]> {
    public final NetRequest netRequest;
    public final INetworkCallback callback;
    public Map<String, String> headers;

    /**
     * Throws IllegalArgumentException for a null netRequest, after the superclass constructor has
     * already run; errorListener may be null, as VolleyRequestFactory passes it.
     */
    public NetVolleyRequest(int method, String url, Response.ErrorListener errorListener, NetRequest netRequest) {
        super(method, url, errorListener);
        this.netRequest = netRequest;
        if (netRequest == null) {
            throw new IllegalArgumentException("netRequest cannot be null!!!");
        }
        // callback is always a TimingCallback, so the instanceof checks below always hold; the
        // wrapped callback may itself be null, which TimingCallback tolerates.
        this.callback = new TimingCallback(netRequest.getIResponseCallback());
        applyRequestOption(netRequest.getReqOption());
    }

    public IRequest getNetRequest() {
        return netRequest;
    }

    @Override
    public VolleyError b(VolleyError volleyError) {
        // Records the error response's status before the superclass handles the error, so the
        // later error report carries it; an error without a network response leaves the earlier
        // status in place.
        if (volleyError != null && volleyError.networkResponse != null && callback instanceof TimingCallback) {
            ((TimingCallback) callback).setStatusCode(volleyError.networkResponse.statusCode);
        }
        super.b(volleyError);
        return volleyError;
    }

    @Override
    public void c() {
        if (callback != null) {
            callback.onCancel(netRequest);
        }

    }

    @Override
    public void d() {
        if (callback != null) {
            callback.onDoing(netRequest);
        }
    }

    @Override
    public void e() {
        if (callback != null) {
            callback.onReady(netRequest);
        }
    }

    @Override
    public void a(boolean isSucceed, byte[] response) {

        if (callback != null) {
            byte[] decryptResponse = null;
            if (response instanceof byte[])
                decryptResponse = response;

            // Validation sees the raw bytes, and the callback receives the same array, or null
            // when response is null.
            boolean isValidResponse = SessionManager.isResponseValid(netRequest.getReqOption(), response);

            if (isValidResponse){
                callback.onPost(netRequest, decryptResponse);
            }
            else {
                // The option is reset and the same NetRequest is resent; send builds a fresh
                // Volley request unless B() on the current one returns true.
                c("BadAesSession");

                netRequest.getReqOption().reset();
                netRequest.retry();
            }
        }
    }

    @Override
    public void a(VolleyError volleyError) {
        if (callback != null) {
            callback.onError(netRequest, VolleyErrorConverter.toNetFrameworkError(volleyError));
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The body is read from the option's post data each time Volley asks for it.
        return netRequest.getReqOption().getPostData();
    }

    @Override
    public Response<byte[]> a(NetworkResponse response) {
        try {

            // Stores the status of a parsed response so that the onPost report carries it.
            if (callback instanceof TimingCallback) {
                ((TimingCallback) callback).setStatusCode(response.statusCode);
            }

            // The raw bytes pass through unchanged, with cache metadata taken from the headers;
            // any exception becomes a ParseError response instead.
            return Response.a(response.data, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.a(new ParseError(e));
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Created lazily and insertion-ordered, so headers keep the order they were added in;
        // applyRequestOption fills it during construction.
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        return headers;
    }

    public final void applyRequestOption(BaseRequestOption option) {

        // Skipped entirely when the option has no headers, so session headers are added only
        // alongside at least one option header.
        if (option.getHttpHeader() != null && option.getHttpHeader().size() != 0) {
            try {
                final Map<String, String> headers = getHeaders();
                headers.putAll(option.getHttpHeader());
                SessionManager.putSessionHeaders(option, headers);
            } catch (AuthFailureError e) {
                e.printStackTrace();
            }
        }
    }

}

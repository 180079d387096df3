/*
 * Framework request that owns one Volley request at a time. send builds a NetVolleyRequest through
 * VolleyRequestFactory and hands it, together with the request option, to VolleyQueueManager.
 * execute and retry both go through send, and cancel and cancelNow both cancel the current Volley
 * request, doing nothing before the first send. The option and callback are fixed at construction,
 * while volleyRequest is replaced on each accepted send.
 */
package app.net.request;

import com.elong.volley.Request;
import com.te.framework.net.request.BaseRequestOption;
import com.te.framework.net.request.IRequest;
import com.te.framework.net.request.callback.INetworkCallback;

import app.net.queue.VolleyQueueManager;

public class NetRequest implements IRequest {

    public int requestId;
    public final BaseRequestOption requestOption;
    public final INetworkCallback responseCallback;

    public Request<?> volleyRequest;

    public NetRequest(int id, BaseRequestOption requestOption, INetworkCallback responseCallback) {
        this.requestOption = requestOption;
        this.responseCallback = responseCallback;
        this.requestId = id;
    }

    public final void send() {
        // A new Volley request is built only when none exists yet or when B() on the current one
        // returns false.
        if (volleyRequest == null || !volleyRequest.B()) {

            // Method 1: redirect to the test facade, passing the original URL as a header
            if (requestOption.getMethod() == 1) {
                // The header and URL changes are written into the shared option, so they persist
                // for any later send of the same request.
                requestOption.getHttpHeader().put("url", requestOption.getUrl());
                // The host comes from the server.host system property, falling back to the
                // built-in default.
                requestOption.setUrl(System.getProperty("server.host", "http://203.0.113.10:8080/") + "sample/inner/testMsgFacade");
            }

            // Building the Volley request copies the option's headers at this moment, so any
            // header edits must come before this line.
            volleyRequest = VolleyRequestFactory.create(this);

            VolleyQueueManager.getInstance().addRequest(requestOption, volleyRequest);
        }
    }

    @Override
    public void cancel() {
        if (volleyRequest != null) {
            volleyRequest.cancel();
        }
    }

    @Override
    public void cancelNow() {
        if (volleyRequest != null) {
            volleyRequest.cancel();
        }
    }

    @Override
    public int getId() {
        return requestId;
    }

    @Override
    public BaseRequestOption getReqOption() {
        return requestOption;
    }

    @Override
    public INetworkCallback getIResponseCallback() {
        return responseCallback;
    }

    @Override
    public void execute() {
        send();
    }

    @Override
    public void retry() {
        send();
    }

    @Override
    public boolean isInNetworkProcess() {
        // Both status queries return false until the first send creates a Volley request.
        if (volleyRequest != null) {
            return volleyRequest.A();
        }
        return false;
    }

    @Override
    public boolean isProcess() {
        if (volleyRequest != null) {
            return volleyRequest.B();
        }
        return false;
    }
}

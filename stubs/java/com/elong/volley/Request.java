/*
 * Thin class under the name of the app's Volley fork (com.elong.volley.Request, R8-renamed members) handing on to
 * the served Volley 1.2.1 (com.android.volley.Request): A()/B() tell whether the request is on the network /
 * queued, e()/d()/c() are the ready/doing/cancel hooks (delivered on the main thread from the queue's events,
 * EVENTS), a(NetworkResponse) parses, a(boolean, T)/a(VolleyError) deliver, b(VolleyError) parses an error,
 * c(String) a marker.
 */
package com.elong.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;

public abstract class Request<T> extends com.android.volley.Request<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The served queue's events turned into the fork's hooks and states. */
    public static final RequestQueue.RequestEventListener EVENTS = (request, event) -> {
        if (!(request instanceof Request)) {
            return;
        }
        Request<?> r = (Request<?>) request;
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
            r.state = 1;
            MAIN.post(r::e);
        } else if (event == RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_STARTED) {
            r.state = 2;
            MAIN.post(r::d);
        } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
            r.state = 0;
            if (r.isCanceled()) {
                MAIN.post(r::c);
            }
        }
    };

    private final Response.ErrorListener errorListener;
    private volatile int state;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, null);
        this.errorListener = errorListener;
    }

    public boolean A() {
        return state == 2;
    }

    public boolean B() {
        return state != 0;
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void c(String tag) {
        addMarker(tag);
    }

    public abstract Response<T> a(NetworkResponse response);

    public abstract void a(boolean isSucceed, T response);

    public void a(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    public VolleyError b(VolleyError error) {
        return error;
    }

    @Override
    protected com.android.volley.Response<T> parseNetworkResponse(NetworkResponse response) {
        return a(response).served;
    }

    @Override
    protected void deliverResponse(T response) {
        a(true, response);
    }

    @Override
    public void deliverError(com.android.volley.VolleyError error) {
        a(VolleyError.of(error));
    }

    @Override
    protected com.android.volley.VolleyError parseNetworkError(com.android.volley.VolleyError error) {
        return b(VolleyError.of(error));
    }
}

/*
 * Thin class under the name of the app's Volley fork (com.elong.volley.VolleyError): a served Volley 1.2.1 error
 * wrapping another; its networkResponse is the wrapped error's (the served field of that name stays null).
 */
package com.elong.volley;

import com.android.volley.NetworkResponse;

public class VolleyError extends com.android.volley.VolleyError {
    public final NetworkResponse networkResponse;

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = cause instanceof com.android.volley.VolleyError
                ? ((com.android.volley.VolleyError) cause).networkResponse : null;
    }

    static VolleyError of(com.android.volley.VolleyError error) {
        return error instanceof VolleyError ? (VolleyError) error : new VolleyError(error);
    }
}

/*
 * Thin class under the name of the app's Volley fork (com.elong.volley.VolleyError): a served Volley 1.2.1 error
 * whose networkResponse is the renamed response type (net.rentarex.g_2).
 */
package com.elong.volley;

import net.rentarex.g_2;

public class VolleyError extends com.android.volley.VolleyError {
    public final g_2 networkResponse;

    public VolleyError(Throwable cause) {
        super(cause);
        com.android.volley.NetworkResponse r = cause instanceof com.android.volley.VolleyError
                ? ((com.android.volley.VolleyError) cause).networkResponse : null;
        networkResponse = r == null ? null : new g_2(r);
    }

    static VolleyError of(com.android.volley.VolleyError error) {
        return error instanceof VolleyError ? (VolleyError) error : new VolleyError(error);
    }
}

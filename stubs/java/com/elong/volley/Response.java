/*
 * Thin class under the name of the app's Volley fork (com.elong.volley.Response, R8-renamed members) holding the
 * served Volley 1.2.1 response: a(result, entry) a success, a(error) a failure.
 */
package com.elong.volley;

import com.android.volley.Cache;

public class Response<T> {
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    final com.android.volley.Response<T> served;

    private Response(com.android.volley.Response<T> served) {
        this.served = served;
    }

    public static <T> Response<T> a(T result, Cache.Entry entry) {
        return new Response<>(com.android.volley.Response.success(result, entry));
    }

    public static <T> Response<T> a(VolleyError error) {
        return new Response<>(com.android.volley.Response.<T>error(error));
    }
}

/*
 * Under the name, given by its use, of the Volley fork's error converter (R8-renamed c.g.a.i.f_2, in the package of
 * the fork's HttpHeaderParser): a Volley error as the network framework's error, by its HTTP status (a timeout as
 * 408) through app.net.error.NetErrorFactory.
 */
package com.elong.volley.toolbox;

import app.net.error.NetErrorFactory;

import com.android.volley.TimeoutError;
import com.elong.volley.VolleyError;
import com.te.framework.net.error.NetFrameworkError;

import java.net.HttpURLConnection;

public class VolleyErrorConverter {
    public static NetFrameworkError toNetFrameworkError(VolleyError error) {
        int status = error.networkResponse != null ? error.networkResponse.statusCode
                : error.getCause() instanceof TimeoutError ? HttpURLConnection.HTTP_CLIENT_TIMEOUT : -1;
        return NetErrorFactory.create(status, error.getMessage());
    }
}

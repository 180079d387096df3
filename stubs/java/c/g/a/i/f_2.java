/*
 * Under the R8-renamed name of the Volley fork's error converter (c.g.a.i.f_2): a Volley error as the network
 * framework's error, by its HTTP status (a timeout as 408) through app.net.error.NetErrorFactory.
 */
package c.g.a.i;

import app.net.error.NetErrorFactory;

import com.android.volley.TimeoutError;
import com.elong.volley.VolleyError;
import com.te.framework.net.error.NetFrameworkError;

public class f_2 {
    public static NetFrameworkError a(VolleyError error) {
        int status = error.networkResponse != null ? error.networkResponse.statusCode
                : error.getCause() instanceof TimeoutError ? 408 : -1;
        return NetErrorFactory.create(status, error.getMessage());
    }
}

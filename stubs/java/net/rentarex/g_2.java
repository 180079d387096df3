/*
 * Thin class under the R8-renamed name of the Volley fork's NetworkResponse (net.rentarex.g_2): a is the status,
 * b the body, c the headers of the served Volley 1.2.1 response it holds.
 */
package net.rentarex;

import java.util.Map;

public class g_2 {
    public final int a;
    public final byte[] b;
    public final Map<String, String> c;
    public final com.android.volley.NetworkResponse served;

    public g_2(com.android.volley.NetworkResponse served) {
        this.served = served;
        this.a = served.statusCode;
        this.b = served.data;
        this.c = served.headers;
    }
}

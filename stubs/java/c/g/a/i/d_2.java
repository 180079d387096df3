/* Thin class under the R8-renamed name of the Volley fork's HttpHeaderParser (c.g.a.i.d_2): the served Volley 1.2.1's. */
package c.g.a.i;

import com.android.volley.Cache;
import com.android.volley.toolbox.HttpHeaderParser;

import net.rentarex.g_2;

public class d_2 {
    public static Cache.Entry a(g_2 response) {
        return HttpHeaderParser.parseCacheHeaders(response.served);
    }
}

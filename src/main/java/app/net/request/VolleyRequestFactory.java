/*
 * Builds a NetVolleyRequest from the current method and URL of the NetRequest's option, with no
 * separate Volley error listener.
 */
package app.net.request;

import com.elong.volley.Request;

public class VolleyRequestFactory {
    public static Request<byte[]> create(NetRequest netRequest) {
        return new NetVolleyRequest(netRequest.getReqOption().getMethod(),
                netRequest.getReqOption().getUrl(), null, netRequest);
    }
}

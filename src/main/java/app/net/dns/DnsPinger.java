/*
 * Probes an IP by fetching /dnstest.html over plain HTTP with the Host header set to the domain.
 * Returns the HTTP status code, or -1 when the request throws.
 */
package app.net.dns;

import java.net.HttpURLConnection;
import java.net.URL;

public class DnsPinger {
    public int checkHttpStatus(String ip, String domain) {

        int statusCode = -1;

        try {
            String www = "http://" + ip + "/dnstest.html";
            statusCode = HttpProbe.requestStatusCode(www, domain);

            String msg = "IP:" + ip + ",status:" + statusCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusCode;

    }

    public static class HttpProbe {

        public static int requestStatusCode(String urlStr, String domain) throws Exception {

            URL url = new URL(urlStr);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            // The same 10 seconds applies to connecting and to reading, so one probe can take
            // about 20 seconds.
            int timeout = 10000;
            conn.setConnectTimeout(timeout);
            // The Host header lets the server behind the IP answer for the domain, even though the
            // URL names only the IP.
            conn.addRequestProperty("Host", domain);

            conn.setReadTimeout(timeout);
            conn.setUseCaches(false);
            conn.setDoOutput(false);
            conn.setDoInput(true);

            conn.setRequestMethod("GET");
            conn.connect();

            int code = conn.getResponseCode();
            conn.disconnect();

            return code;
        }

    }

}

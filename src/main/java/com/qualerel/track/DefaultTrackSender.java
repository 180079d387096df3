/*
 * Sends track data with HttpURLConnection as one POST of the UTF-8 text, with 15-second connect
 * and read timeouts. The whole reply is then read back as UTF-8. Non-2xx codes and any exception
 * give null, and the connection is disconnected on every path.
 */
package com.qualerel.track;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Posts the data as the request body; any 2xx reply body counts as delivered. */
public class DefaultTrackSender implements ITrackSender {

    private static final int TIMEOUT = 15 * 1000;

    @Override
    public String send(String url, String data) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "text/plain;charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(data.getBytes(StandardCharsets.UTF_8));
            }
            // Integer division groups the status: 204 / 100 = 2 passes, while 304 or 500 give 3 or
            // 5 and return null.
            if (conn.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[1024];
                int n;
                // read returns -1 at the end; a blocking read into a non-empty buffer does not
                // return 0.
                while ((n = in.read(chunk)) > 0) {
                    buffer.write(chunk, 0, n);
                }
                return buffer.toString("UTF-8");
            }
        } catch (Exception e) {
            // Malformed urls, timeouts and I/O errors all count as not delivered.
            return null;
        } finally {
            // conn stays null only when new URL or openConnection threw.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

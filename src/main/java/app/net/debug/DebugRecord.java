/*
 * Holds one captured network request as a plain entity: URL parts, method, headers, body, status,
 * response or error text, plus a start time and duration in milliseconds. Builders use the
 * no-argument constructor and the setters, while the full constructor takes every column at once.
 */
package app.net.debug;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DebugRecord {

    /**
     * Boxed Long so it can stay null until a key is assigned.
     */
    public Long id;

    public String protocol;
    public String host;
    public String path;
    public String method;
    /**
     * DebugReporter stores the RequestOption.build() text here, while the HTTP header map goes
     * into body as JSON.
     */
    public String headers;
    public String body;
    /**
     * DebugReporter sets this to "Ok", "Error" or a caller-given text such as "canceled".
     */
    public String status;
    public String result;
    /**
     * Epoch milliseconds when the request started; toString unboxes it, so it must be set before
     * the record is printed.
     */
    public Long timestamp;
    public Long duration;
    public String error;

    public DebugRecord() {
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBody() {
        return this.body;
    }

    public String getHost() {
        return this.host;
    }

    public Long getId() {
        return this.id;
    }

    public String getMethod() {
        return this.method;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getPath() {
        return this.path;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getProtocol() {
        return this.protocol;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return this.result;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return this.status;
    }

    public Long getDuration() {
        return this.duration;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public String getHeaders() {
        return this.headers;
    }

    public String getError() {
        return this.error;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    public String toString() {
        // Example: a timestamp of 3,723,000 ms in a UTC default time zone formats as 01:02:03,
        // giving "01:02:03  /api/x  GET  Ok".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
        String timer = sdf.format(new Date(timestamp.longValue()));
        return timer + "  " + path + "  " + method + "  " + status;
    }

    /**
     * The parameter order differs from the field order: timestamp and duration come before status,
     * result and error.
     */
    public DebugRecord(Long id, String protocol, String host, String path,
                       String method, String headers, String body, Long timestamp,
                       Long duration, String status, String result, String error) {
        this.id = id;
        this.protocol = protocol;
        this.host = host;
        this.path = path;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.timestamp = timestamp;
        this.duration = duration;
        this.status = status;
        this.result = result;
        this.error = error;
    }

}

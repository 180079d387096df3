/*
 * Holds one HTTP result (status code, body bytes, header map and a not-modified flag) and stores
 * the array and map references as given.
 */
package net.rentarex;

import java.util.Map;

public class NetworkResponse {
    public final byte[] data;
    public final int statusCode;
    public final boolean notModified;
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean isNotModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.notModified = isNotModified;
    }
}

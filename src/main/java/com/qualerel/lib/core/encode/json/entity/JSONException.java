/*
 * This json library's checked error carries only a message; JSONObject fills it from org.json's
 * exception.
 */
package com.qualerel.lib.core.encode.json.entity;

public class JSONException extends Exception {

    public JSONException(String message) {
        super(message);
    }
}

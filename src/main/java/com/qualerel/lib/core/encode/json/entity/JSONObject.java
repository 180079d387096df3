/*
 * Wraps one org.json.JSONObject and passes each call through to it. Nested objects are rewrapped,
 * and org.json's parse error becomes this package's JSONException, which keeps the message but not
 * the cause.
 */
package com.qualerel.lib.core.encode.json.entity;

/** JSON object of the project's json library, on the platform's org.json. */
public class JSONObject {

    private final org.json.JSONObject mObject;

    public JSONObject(String json) throws JSONException {
        try {
            mObject = new org.json.JSONObject(json);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    private JSONObject(org.json.JSONObject object) {
        mObject = object;
    }

    public Object remove(String name) {
        return mObject.remove(name);
    }

    public JSONObject optJSONObject(String name) {
        org.json.JSONObject child = mObject.optJSONObject(name);
        // A missing key or a non-object value gives null rather than an empty wrapper.
        return child == null ? null : new JSONObject(child);
    }

    public String optString(String name) {
        // For a missing key, org.json returns an empty string, not null.
        return mObject.optString(name);
    }

    @Override
    public String toString() {
        return mObject.toString();
    }
}

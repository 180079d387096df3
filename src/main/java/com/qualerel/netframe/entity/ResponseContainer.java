/*
 * Gson model of a whole gateway reply; fromJson parses the JSON into it with the body typed by
 * bodyClazz.
 */
package com.qualerel.netframe.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * A whole gateway reply, {"response":{"header":{...},"body":{...}}}.
 */
public class ResponseContainer<T> {

    private ResponseContent<T> response;

    public ResponseContent<T> getResponse() {
        return response;
    }

    public static <T> ResponseContainer<T> fromJson(String json, Class<T> bodyClazz) {
        // A parameterized type is needed because ResponseContainer.class alone erases T, and Gson
        // would then read the body as a map.
        return new Gson().fromJson(json, TypeToken.getParameterized(ResponseContainer.class, bodyClazz).getType());
    }
}
